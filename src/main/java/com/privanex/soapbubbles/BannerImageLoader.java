/*
 * Downloads one banner PNG in the background, then installs it on the UI thread as the banner's
 * new sprite. downloadBanner builds the URL from baseUrl, the first argument and ".png", keeps the
 * second argument as the package name, and decodes the bitmap. onPostExecute replaces the texture
 * atlas and region, swaps the HUD sprite for an AdImageSprite, updates homePackage and the loaded
 * and reported flags, and shows the banner. A null bitmap leaves the old banner in place.
 */
package com.privanex.soapbubbles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URL;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegionFactory;

final class BannerImageLoader extends AsyncTask<String, Void, Bitmap>
{
    final AdBanner owner;
    private String packageName = "com.example.illusion";
	
    
	public BannerImageLoader(final AdBanner banner)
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
	protected final Bitmap doInBackground(final String... urls)
	{ 
        return downloadBanner(urls);
    }
   
     
    @Override
	protected final void onPostExecute(final Bitmap bitmap)
    {
		if(bitmap != null)
		{
			try
			{
            	owner.adImage = new BitmapTextureSource(bitmap);
                
            	if(owner.atlas != null)
                {
            		// Unloads the previous texture before a new atlas, sized exactly to the
            		// bitmap, replaces it.
            		owner.atlas.unload();
            		owner.atlas = null;
                }               
            	owner.atlas = new BitmapTextureAtlas(owner.activity.getEngine().getTextureManager(), bitmap.getWidth(), bitmap.getHeight());			
                owner.atlas.addTextureAtlasSource(owner.adImage, 0, 0);
                owner.atlas.load();
                
                owner.region = TextureRegionFactory.createFromSource(owner.atlas, owner.adImage, 0, 0);
                
                Log.d("MYLOG", "home ads banner loaded");
        
				// The old sprite is detached and disposed before its replacement is attached and
				// registered for touches, so only one banner sprite remains on the HUD.
				owner.bannerSprite.detachSelf();
				owner.bannerSprite.dispose();
				owner.bannerSprite = new AdImageSprite(this, MainActivity.screenWidth/2 - owner.bannerWidth/2, 0, owner.bannerWidth, owner.bannerHeight, owner.region, owner.activity.vertexBufferObjectManager);
				owner.hud.attachChild(owner.bannerSprite);
				owner.hud.registerTouchArea(owner.bannerSprite);
				owner.bannerSprite.setZIndex(21);
				owner.hud.sortChildren();
				
                
                // баннер загружен
                owner.homePackage = packageName;
                // With homePackage set just before this, taps and tracking now refer to the new
                // banner; clearing reported lets showBanner report it once.
                owner.loaded = true;
                owner.reported = false;
                

                owner.showBanner();
				
			}
			catch(Exception e){ }
		}
    }
	 
	
    ///'''''''''''''''''''''''''''''
    ///''' PRIVATE METHODS
    ///'''''''''''''''''''''''''''''
     
    private Bitmap downloadBanner(final String... param)
    {
        	// Example: baseUrl followed by "com.example.x_hor.png".
        	owner.imageUrl = owner.baseUrl + param[0] + ".png";
        	packageName = param[1];
            
        	owner.bitmap = null;
        	
            try
            {
            	owner.imageStream = new URL(owner.imageUrl).openStream();
            	owner.bitmap = BitmapFactory.decodeStream(owner.imageStream);
            	owner.imageStream.close();
            }
            catch(Exception e)
            {
            	// On failure, bitmap stays null, so onPostExecute does nothing.
            	e.printStackTrace();
            }
            
        return owner.bitmap;
    }
    
    
    
}
