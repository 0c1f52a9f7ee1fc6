/*
 * Builds and manages an overlay banner that promotes other apps, and handles taps on it. The
 * constructor places a placeholder sprite, an "Ad" label and a badge on a HUD. showBanner and
 * hideBanner attach that HUD to the camera or detach it. startAdsOnce starts AdFetchThread, which
 * either loads the weighted package list through AdListLoader or, once the list is loaded, calls
 * rotateBanner. rotateBanner picks an entry and starts AdRotateThread, which leads to
 * BannerImageLoader swapping in the downloaded image. The package-private fields are state that
 * those helper classes read and write directly.
 */
package com.privanex.soapbubbles;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public final class AdBanner
{
	/**
	 * Source of resources, camera, random numbers, event tracking and the package manager for
	 * every method here.
	 */
	final MainActivity activity;
    
	String homePackage; // Home ad banner package name
	/**
	 * selectedPackage as is in portrait, or with "_hor" appended in landscape; BannerImageLoader
	 * uses it as the image file name stem.
	 */
	String orientedPackage;
	/**
	 * Last entry picked by rotateBanner; it becomes homePackage only after its image has loaded.
	 */
	String selectedPackage;
	boolean loaded; // Home ad banner is loaded from the Internet and ready to show
	Bitmap bitmap;
	String baseUrl;
	/**
	 * Set by AdListLoader after parsing the list; while true, AdFetchThread rotates instead of
	 * downloading the list again.
	 */
	boolean configLoaded;
	/**
	 * Each name appears as many times as its count in the list file, so the random pick is
	 * weighted by those counts.
	 */
	protected ArrayList packageList;	// for user's ads list from Internet
	/**
	 * Fixed at 480 by 60 in portrait, widened to 615 in landscape; placement of the banner, the
	 * label and the badge all derive from these.
	 */
	float bannerWidth, bannerHeight;
	/**
	 * Guards startAdsOnce so the first fetch starts at most once.
	 */
	private boolean started;
	/**
	 * Keeps the "showed" event to one report per loaded banner; BannerImageLoader clears it when a
	 * new image arrives.
	 */
	boolean reported;
	/**
	 * Tracks whether the HUD is currently set on the camera, so show and hide do not set it twice.
	 */
	private boolean visible;
    
	HUD hud;	// HUD is drawn over the scene
 	BitmapTextureAtlas atlas;
 	/**
 	 * Written by BannerImageLoader when a downloaded bitmap is turned into a texture.
 	 */
 	BitmapTextureSource adImage;
 	TextureRegion region;
 	Sprite bannerSprite;
 	private GameText adLabel;
    private Sprite adBadge;
    /**
     * Filled during a download with the image URL and its open stream.
     */
    String imageUrl;
    InputStream imageStream;
 
	public AdBanner(final MainActivity activity)
	{
		this.activity = activity;
		
		homePackage = activity.packageName;
		orientedPackage = "";
		selectedPackage = "";
		loaded = false;
	    bitmap = null;

	 	// The list file name and image names are appended directly, so this must end with a slash.
	 	baseUrl = "https://ads.example/ads-banner/";
	 	configLoaded = false;
	 	packageList = new ArrayList();
	 	
	 	bannerWidth = 480;
	 	bannerHeight = 60;
	 	started = false;
	 	reported = false;
	 	visible = false;
	 	
		hud = new HUD();
        
        // Определяем текущую ориентацию
        int orientation = activity.getResources().getConfiguration().orientation;
        // Orientation is read only here, so the banner size is fixed for the lifetime of this
        // object.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) bannerWidth = 615;
		
		// Баннер для рекламы игр
		bannerSprite = new AdBannerSprite(this, MainActivity.screenWidth/2 - bannerWidth/2, 0, bannerWidth, bannerHeight, activity.bannerTextureRegion, activity.vertexBufferObjectManager, activity);
		this.hud.attachChild(bannerSprite);
		// Z order is banner 21, badge 22, label 23, so the label draws over the badge and the
		// badge over the banner once sortChildren runs.
		bannerSprite.setZIndex(21);
		this.hud.registerTouchArea(bannerSprite);

		
        // "Ad" text indicator
        adLabel = new GameText(activity, MainActivity.screenWidth/2 + bannerWidth/2-9, -52, "Ad", activity.font);
        adLabel.updateText("Ad", 1);
        adLabel.setScale(0.135f);
        adLabel.setColor(MainActivity.parseHexColor("ff"), MainActivity.parseHexColor("ff"), MainActivity.parseHexColor("ff"));
        adLabel.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        adLabel.setAlpha(0.75f);
        this.hud.attachChild(adLabel);
        adLabel.setZIndex(23);				
        
        // "Ad" badge
        adBadge = new Sprite(MainActivity.screenWidth/2 + bannerWidth/2-18, 0, 18, 18, activity.bannerTextureRegion, activity.vertexBufferObjectManager);
        adBadge.setColor(MainActivity.parseHexColor("00"), MainActivity.parseHexColor("00"), MainActivity.parseHexColor("00"));
        adBadge.setAlpha(0.3f);
    	this.hud.attachChild(adBadge);
        adBadge.setZIndex(22);

		
        
        this.hud.sortChildren();
	}	
	
	
	
    
	
	///'''''''''''''''''''''''''''''
	///''' PRIVATE METHODS
	///'''''''''''''''''''''''''''''
			
    private void startAdThread()
    {
        // A failure to start the thread is swallowed, and no ad is fetched.
        try
        {
            AdFetchThread thread = new AdFetchThread(this);
            thread.start();
        }
        catch(Exception e){ }
    }	 
	

    
	
    ///'''''''''''''''''''''''''''''
    ///''' PUBLIC METHODS
    ///'''''''''''''''''''''''''''''
    
    public final void rotateBanner()
    {
        // Picks again while the choice is "com.example.soapbubbles" and the list holds another
        // entry; a list of nothing else keeps that choice. With a null list, selectedPackage keeps
        // its old value.
        do 
        {
        	if(packageList != null)
        	{
        		// nextInt throws on an empty list, because its bound must be positive; the
        		// fallback name then also ends the loop.
        		try { selectedPackage = (String) packageList.get(activity.random.nextInt(packageList.size()));	}
        		catch(Exception e) { selectedPackage = "com.example.illusion"; }
        		
        		// Example: "com.example.x" in landscape gives "com.example.x_hor". Any other
        		// orientation leaves orientedPackage unchanged.
        		if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) orientedPackage = selectedPackage;
        		else if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) orientedPackage = selectedPackage + "_hor";
        	}
        } while(selectedPackage.equals("com.example.soapbubbles") && packageList.size() > Collections.frequency(packageList, selectedPackage));
        
        // The image download is started even when the list is null, using whatever orientedPackage
        // holds.
        new AdRotateThread(this).start();
    }
    
    
    public final void showBanner()
    {
        try
        {
        	if(!visible)
        	{
        		visible = true;
        		activity.camera.setHUD(hud);
        	}
        }
        catch(Exception e) {  }
    	
    	
        // report advertising shown
        if(!reported)
        {
            // The tracked name is homePackage at the time of the call, which is the package of the
            // banner that has just loaded.
            reported = true;
            
            activity.trackEvent("Home ad banner showed", homePackage);
        }
    }
    

    public final void hideBanner()
    {
        try
        {
        	if(visible)
        	{
        		visible = false;
        		activity.camera.setHUD(null);
        	}
        }
        catch(Exception e) {  }
    }
    
    
    /**
     * Clears the activity's pause flag and starts the first fetch; any later call does nothing.
     */
    public final void startAdsOnce()
    {
        if(!started)
        {
            activity.adsPaused = false;
            started = true;
            
            // создаем поток в фоне для получения параметров рекламы
    		startAdThread();
        }
    }

    
    public final void openAdLink()
    {
        // A value starting with "com." is treated as a store package id; any other value is opened
        // as a URL.
        if(homePackage.startsWith("com."))
        {
            // Local home ad banner with Google Play package in config
            try
            {
                // The referrer value is URL-encoded, so its inner & and = stay inside one query
                // parameter.
                Uri marketUri = Uri.parse("market://details?id=" + homePackage + "&referrer=utm_source%3Dapps%26utm_term%3Dsoap_bubbles%26utm_campaign%3Dhome_banner");
                
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // If no installed activity can handle the intent, nothing opens and no click is
                // tracked.
                if(activity.getPackageManager().queryIntentActivities(marketIntent, 0).size() > 0)
                {
                    activity.startActivity(marketIntent);
                    activity.trackEvent("Home ad banner clicked", homePackage);
                }
            }
            catch(Exception e)
            {
                // After any exception, retries with a plain store link that has no referrer.
                Uri marketUri = Uri.parse("market://details?id=" + homePackage);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                if(activity.getPackageManager().queryIntentActivities(marketIntent, 0).size() > 0)
                {
                    activity.startActivity(marketIntent);
                    activity.trackEvent("Home ad banner clicked", homePackage);
                }
            }
        }
        else
        {
            // Home ad banner with URL in config
            try
            {
                // This branch tracks no click event.
                final Uri uri = Uri.parse(homePackage);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            catch(Exception e) {  }
        }
      
      // Start new ad banner in preparation for the next click
      startAdThread();            
    }	   	
	
}
