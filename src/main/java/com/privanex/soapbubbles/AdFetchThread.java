package com.privanex.soapbubbles;

/**
 * Background thread for the first ad step. Without a network it does nothing.
 */
final class AdFetchThread extends Thread
{
	private AdBanner owner;
	
	
	AdFetchThread(final AdBanner banner)
    {
		super();
		owner = banner;
	}
	
	
	@Override
	public final void run()
	{
		// проверяем настроено ли WiFi или Mobile подключение
		if(owner.activity.isNetworkAvailable())
		{
			// create remote banner sprites
			try
			{
				// если конфигурация сервера не загружена, то загрузим её, иначе случайно выберем пакет приложения
		        if(owner.configLoaded) owner.rotateBanner();
		        else
		        {
		        	AdListLoader task = new AdListLoader(owner);
		        	task.execute(owner.baseUrl);
		        }
			}
			catch(Exception e) {  }
		}
	}
	
}
