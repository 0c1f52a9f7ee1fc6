package com.privanex.soapbubbles;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Downloads the ad list and fills packageList, then starts the first rotation.
 */
final class AdListLoader extends AsyncTask<String, Void, String>
{
    private AdBanner owner;
	
    
	public AdListLoader(final AdBanner banner)
    {
		owner = banner;
	}
	
	
	
    ///'''''''''''''''''''''''''''''
    ///''' ASYNCTASK METHODS
    ///'''''''''''''''''''''''''''''
    
    @Override
	protected final void onPreExecute()
    {
    }

	@Override
	protected final String doInBackground(final String... urls)
	{ 
        return downloadAdList(urls);
    }
   
     
    @Override
	protected final void onPostExecute(final String result)
    {
		if(result != null && !result.trim().isEmpty())
		{
			try
			{
		      // Tokens alternate name and count, separated by spaces. For example, "a 2 b 1"
		      // yields a, a, b.
		      String[] tokens = result.split(" +");        

			  // each package name is followed by the number of times it is added to the list
			  int tokenIndex = 0;
			  int tokensCount = tokens.length;
			  
			  int count;
			  
		      while(tokenIndex < tokensCount) 
		      {
			      try  
			      {
				      try  
				      {
				    	  // A non-numeric count skips the pair. A trailing name without a count
				    	  // throws the index exception and ends parsing.
				    	  count = Integer.parseInt(tokens[tokenIndex+1]);
				    	  
						  // A count of 0 or below adds nothing.
						  for(int i = 0; i < count; i++)
						  {
							  try  
						      {
						    	  owner.packageList.add(tokens[tokenIndex]);
							  }
						      catch(Exception e){ }						    	  	  
						  }
					  }
				      // если в конфиге вместо числа записано что-то другое - пропускаем пару
				      catch(NumberFormatException e){ }
					  
				      tokenIndex += 2;
				  }
				  catch(ArrayIndexOutOfBoundsException e)
				  {
					  // ошибка при обращении к несуществующему элементу в массиве - конец файла
					  MainActivity.logDebug("ArrayIndexOutOfBoundsException " + e.toString());
					  break;
				  } 
				  catch(Exception e)
				  {
					  MainActivity.logDebug("Exception " + e.toString());
					  break;
				  } 
		      }
		      
	        // Counts as loaded even when no pair parsed; rotateBanner then falls back on an empty
	        // list.
	        if(owner.packageList != null) owner.configLoaded = true;
	      
	      
	      owner.rotateBanner();	// let's start rotating right now
			}
			catch(Exception e){ }
		}
    }
	 
	
    ///'''''''''''''''''''''''''''''
    ///''' PRIVATE METHODS
    ///'''''''''''''''''''''''''''
     
    private static String downloadAdList(final String... param)
    {
    	// Lines are joined with a space. On failure, returns null, so nothing counts as loaded.
    	String listText = "";
        
        try
        {
            final URL url = new URL(param[0]+"home_ads_banner.txt");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream())); 

            String line;
            
            try { while((line = reader.readLine()) != null) listText = listText + line + " "; }
            finally { reader.close(); }

            return listText;
        }
        catch(Exception e) {  }

        return null;
    }
    
    
    
}
