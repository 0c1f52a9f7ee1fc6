/*
 * On the UI thread, starts BannerImageLoader for the banner's current image name and package when
 * a network is available.
 */
package com.privanex.soapbubbles;

final class AdRotateRunnable implements Runnable
{
	private AdRotateThread owner;
	
	
	AdRotateRunnable(final AdRotateThread thread)
    {
		owner = thread;
	}

	
	@Override
	public final void run()
	{
		// проверяем настроено ли WiFi или Mobile подключение
		if(owner.owner.activity.isNetworkAvailable())
		{
			try
			{
		        if(owner.owner.orientedPackage != null)
		        {
		        	BannerImageLoader task = new BannerImageLoader(owner.owner);
		        	// Arguments are the image file stem and then the package name;
		        	// BannerImageLoader reads them in that order.
		        	task.execute(owner.owner.orientedPackage, owner.owner.selectedPackage);
		        }
			}
			catch(Exception e) {  }
		}		
	}
	
}
