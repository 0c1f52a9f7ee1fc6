/*
 * Hosts the soap-bubble game as an AndEngine activity and ties its engine, scenes, ads, analytics,
 * microphone and saved settings together. AndEngine drives startup through onCreateEngineOptions,
 * onCreateResources (logo only), onCreateScene (loading scene) and onPopulateScene, which starts a
 * background load thread and a one- or three-second timer. loadTextures and createGameObjects then
 * build the textures, fonts, sounds, bubble pool and scenes. Scene changes go through
 * mEngine.setScene with currentSceneName kept in step, and onBackPressed branches on that name.
 * consentMode, read from preferences, decides whether ad requests are built and which
 * personalisation extras they carry.
 */
package com.privanex.soapbubbles;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MainActivity extends BaseGameActivity {

	
	/**
	 * A new AdView is created on each showBannerAd call and placed over the render surface inside
	 * renderLayout.
	 */
	AdView bannerAd;
	private AdRequest bannerRequest;
	/**
	 * Replaced by a new instance on each loadInterstitialAd call; showInterstitialAd shows it only
	 * once it reports itself loaded.
	 */
	private InterstitialAd interstitialAd;
	private AdRequest interstitialRequest;
	FirebaseAnalytics analytics;
	com.google.firebase.remoteconfig.a remoteConfig;
	AdBanner adBanner;
	FrameLayout renderLayout; 
	private EngineOptions engineOptions;
	VertexBufferObjectManager vertexBufferObjectManager;
	Camera camera;
	/**
	 * Logical scene size in pixels; the camera is created with these values and onBackPressed
	 * resets it to them.
	 */
	static int screenWidth=480;
	static int screenHeight=800;
	MicrophoneRecorder soundMeter;
	
	
	/**
	 * Static, so every instance and the static helpers share one pool; it is assigned only near
	 * the end of loadTextures.
	 */
	static BubblePool bubblePool;
	Random random = new Random();
	private Sound popSound;
	Sound foamSound;
	
	public ITextureRegion logoRegion; //splash screen
	public ITextureRegion bubbleTextureRegion;
	public ITextureRegion resetTextureRegion;
	public ITextureRegion soundTextureRegion;
	public ITextureRegion bannerTextureRegion;
	public ITextureRegion region5;
	public ITextureRegion region6;
	public ITextureRegion region7;
	public ITextureRegion region8;
	public ITextureRegion region9;
	public ITextureRegion region10;
	public ITextureRegion region11;
	public ITextureRegion region12;
	public ITextureRegion region13;
	public ITextureRegion region14;
	public ITextureRegion region15;
	public ITextureRegion region16;
	public ITextureRegion region17;
	public ITextureRegion region18;
	public ITextureRegion foamTextureRegion;
	public ITextureRegion region20;
	public ITextureRegion region21;
	
	IFont font;
	private IFont smallFont;
	
	/**
	 * Persisted as soundEnabled; defaults to true when no preference exists.
	 */
	private boolean soundEnabled =true;
	
	
	BaseGameActivity activity;
	
	StartScene startScene;
	GameScene gameScene;
	BubbleScene bubbleScene;
	OptionsScene optionsScene; //options screen
	SplashScene splashScene; //splash screen
	private LoadingScene loadingScene;

	
	/**
	 * Persisted under the key alertShowen.
	 */
	int alertShownCount = 0;
	SharedPreferences preferences;
	boolean feedbackShown = false;
	private String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Incremented by maybeShowAd before its ad check; starts at 1.
	 */
	int sessionCount = 1;
	boolean interstitialPending = false;
	/**
	 * Set in onPause and cleared in onResume; showInterstitialAd does nothing while it is true.
	 */
	private boolean paused = false;
	String startSceneName = "startScene";
	private String gameSceneName = "gameScene";
	private String optionsSceneName = "optionsScene";
	
	private IEaseFunction backEase = EaseBackOut.getInstance();
	IEaseFunction easeCubicOut = EaseCubicOut.getInstance();

	String packageName = "com.example.illusion";
	private String mainMenuSceneName="mainMenuScene";
	private String levelSceneName="levelScene";
	private String resultSceneName="resultScene";
	private String loadingSceneName="loadingScene";
	private String promoSceneName="promoScene";
	
	/**
	 * Names the scene now on screen; onBackPressed compares it against the scene-name fields, so
	 * every setScene call needs a matching update here. Starts as the loading scene's name.
	 */
	String currentSceneName = loadingSceneName;
	private String appName = "soap_bubbles";
	private String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";

	float defaultScale = 160.0f;

	/**
	 * Timestamp and minimum gap in milliseconds used by maybeShowAd: an ad is attempted only when
	 * at least adIntervalMs (30 000 ms) have passed since lastAdTime. While lastAdTime is still 0,
	 * the gap equals the current epoch time, so the first check passes.
	 */
	long lastAdTime = 0;
	long adIntervalMs = 30000;
	private String loadingInGameSceneName = "loadingInGameScene";
	
	/**
	 * Raw list filled by the constructor with five entries, matching colorCount; the first entry
	 * is the same object as bubbleColor.
	 */
	ArrayList colors = new ArrayList();
	int colorCount = 5;
	private int backgroundMode = 0;


	/**
	 * Persisted under the key colorMode.
	 */
	int colorIndex = 0;

	int bubbleLimit = 10;

	private boolean bannerShown = false;

	private boolean bannerLoaded = false;

	private int interstitialCounter = 1;

	Color bubbleColor;
	float maxLoadDelay = 1000;

	/**
	 * Persisted under the key microphoneEnabled.
	 */
	boolean microphoneMode = false;

	/**
	 * showScene returns to bubbleScene when this equals gameSceneName and to startScene otherwise.
	 */
	String lastSceneName = gameSceneName;

	private String homeAdsSceneName = "homeAdsScene";

	/**
	 * 0 means no choice stored; 1, 2 and 3 select the ad request extras in
	 * buildInterstitialRequest and buildBannerRequest, and any value above 0 lets the ad setup
	 * methods build a request.
	 */
	int consentMode = 0;

	boolean adLoaded = false;

	boolean adShown = false;

	/**
	 * Turns a hex channel string into a 0 to 1 float: "ff" gives 255 / 255 = 1.0 and "80" gives
	 * 128 / 255 ≈ 0.502. Strings above "ff" give values over 1, and non-hex input throws
	 * NumberFormatException.
	 */
	public static float parseHexColor(String color) {
		return Integer.parseInt(color, 16) / 255.0f;
	}

	/**
	 * Defaults to true; checkRecordPermission and the permission result overwrite it, and the
	 * lifecycle methods start or stop the recorder only while it is true.
	 */
	boolean micPermissionGranted = true;

	boolean recordPermissionChecked = false;

	/**
	 * Persisted; once true, requestRecordPermission no longer asks.
	 */
	private boolean permissionNeverAskAgain = false;

	private String continueSceneName = "continueScene";

	private String alertDialogSceneName = "alertDialogScene";

	String maxAdContentRating = "G";

	boolean exitDialogEnabled = false;

	private boolean homeShown = false;

	boolean gameReady = true;

	/**
	 * createGameObjects shows the banner only when this is already true.
	 */
	boolean adsReady = false;

	boolean adsPaused = false;

	/**
	 * Built during field initialisation, before the constructor body runs, with this activity
	 * passed in.
	 */
	final DrawSurface drawSurface = new DrawSurface(this);

	private boolean trackingEnabled = false;

	/**
	 * Builds the five palette colours from hex channel pairs; for example "ae" gives 174 / 255 ≈
	 * 0.682 for each channel of the first colour.
	 */
	public MainActivity() {
		bubbleColor = new Color(parseHexColor("ae"), parseHexColor("ae"), parseHexColor("ae"));
		colors.add(bubbleColor);
		colors.add(new Color(parseHexColor("80"), parseHexColor("d8"), parseHexColor("ff")));
		colors.add(new Color(parseHexColor("ff"), parseHexColor("8a"), parseHexColor("d8")));
		colors.add(new Color(parseHexColor("ff"), parseHexColor("e0"), parseHexColor("5a")));
		colors.add(new Color(parseHexColor("8c"), parseHexColor("f0"), parseHexColor("8c")));
	}

	/**
	 * Each of these four static helpers sets one flag on the given activity to a fixed value and
	 * returns that same value; the boolean argument does not change the outcome.
	 */
	static boolean markAdLoaded(MainActivity activity, boolean loaded) {
		activity.adLoaded = true;
		return true;
	}

	static boolean markLoadingDone(MainActivity activity, boolean done) {
		activity.loadingDone = true;
		return true;
	}

	static boolean enableExitDialog(MainActivity activity, boolean enabled) {
		activity.exitDialogEnabled = true;
		return true;
	}

	static boolean clearGameReady(MainActivity activity, boolean ready) {
		activity.gameReady = false;
		return false;
	}

	/**
	 * Builds a 480x800 camera, a fixed portrait orientation and a ratio policy taken from the real
	 * display, with music, sound and multi-touch enabled.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		
		// Stores the activity in the shared field that the permission rationale and consent dialog
		// code reach through.
		activity=this;
		// create a camera for displaying graphics
		camera = new Camera(0, 0, screenWidth, screenHeight);
		
		ScreenOrientation so = ScreenOrientation.PORTRAIT_FIXED;
		// for ratio screen calculation
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int realWidth = dm.widthPixels;
				int realHeight = dm.heightPixels;
				// The policy uses the display's own ratio rather than the camera's 480 / 800 =
				// 0.6; on a 1080x1920 display the ratio is 0.5625, so the scene fills that shape
				// instead of being letterboxed.
				float ratioTemp = (float) realWidth / (float) realHeight;
		
				RatioResolutionPolicy resolution = new RatioResolutionPolicy(ratioTemp);
				
		// The first argument true requests full screen.
		engineOptions = new EngineOptions(true,so, resolution, camera);
		
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		 engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		return engineOptions;
		
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		vertexBufferObjectManager = getVertexBufferObjectManager();
		// Only the logo is loaded here; a failed load is logged and leaves logoRegion null, and
		// the callback below still runs either way.
		try {
	//logo
	final ITexture logoTexture = new BitmapTexture(this.getTextureManager(), new LogoTextureOpener(this));
	 logoTexture.load(); 
	 this.logoRegion = TextureRegionFactory.extractFromTexture(logoTexture); 
	} catch (final IOException e) {
		 Debug.e(e); 
	} 
			pOnCreateResourcesCallback.onCreateResourcesFinished();
			
	}
	

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {

		// consentMode is read directly here because the startup delay below depends on it.
		preferences = getPreferences(MODE_PRIVATE);
		
		consentMode = preferences.getInt("consentMode", 0);

		//background load thread
		Thread loadThread = new LoadThread(this);
		// Runs alongside the timer registered below; nothing here waits for it.
		loadThread.start();
		
		// Example: a stored consentMode of 0 gives a one-second timer, while any other value shows
		// the loading animation and waits three seconds before StartupTimerCallback runs.
		int delaySecs = 0;
		if(consentMode==0){
			delaySecs=1;
		}else{
			// AndEngine calls onCreateScene before onPopulateScene, so loadingScene is already set
			// here.
			loadingScene.showLoading();
			delaySecs=3;
		}
		
		// The TimerHandler fires once, on the engine's update thread, after delaySecs seconds.
		mEngine.registerUpdateHandler(new TimerHandler(delaySecs,new StartupTimerCallback(this)));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		
	}

	/**
	 * The loading scene becomes the engine's first scene; onPopulateScene relies on loadingScene
	 * being assigned here.
	 */
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		//draw screens
				loadingScene = new LoadingScene(this);
				pOnCreateSceneCallback.onCreateSceneFinished(loadingScene);
		
	}

	/**
	 * Creates all 21 bitmap textures, loads them, then cuts one full-size region from each in
	 * matching order: t1 becomes bubbleTextureRegion and t19 foamTextureRegion. An IOException
	 * anywhere in the first try block skips everything after it there, so later regions, the
	 * bubble pool and both fonts stay unassigned, while sounds are still attempted in their own
	 * block.
	 */
	public final void loadTextures(){
		
		//load textures from assets
		
		try{
				final ITexture t1 = new BitmapTexture(this.getTextureManager(), new Region1TextureOpener(this));
				final ITexture t2 = new BitmapTexture(this.getTextureManager(), new Region2TextureOpener(this));
				final ITexture t3 = new BitmapTexture(this.getTextureManager(), new Region3TextureOpener(this));
				final ITexture t4 = new BitmapTexture(this.getTextureManager(), new Region4TextureOpener(this));
				final ITexture t5 = new BitmapTexture(this.getTextureManager(), new Region5TextureOpener(this));
				final ITexture t6 = new BitmapTexture(this.getTextureManager(), new Region6TextureOpener(this));
				final ITexture t7 = new BitmapTexture(this.getTextureManager(), new Region7TextureOpener(this));
				final ITexture t8 = new BitmapTexture(this.getTextureManager(), new Region8TextureOpener(this));
				final ITexture t9 = new BitmapTexture(this.getTextureManager(), new Region9TextureOpener(this));
				final ITexture t10 = new BitmapTexture(this.getTextureManager(), new Region10TextureOpener(this));
				final ITexture t11 = new BitmapTexture(this.getTextureManager(), new Region11TextureOpener(this));
				final ITexture t12 = new BitmapTexture(this.getTextureManager(), new Region12TextureOpener(this));
				final ITexture t13 = new BitmapTexture(this.getTextureManager(), new Region13TextureOpener(this));
				final ITexture t14 = new BitmapTexture(this.getTextureManager(), new Region14TextureOpener(this));
				final ITexture t15 = new BitmapTexture(this.getTextureManager(), new Region15TextureOpener(this));
				final ITexture t16 = new BitmapTexture(this.getTextureManager(), new Region16TextureOpener(this));
				final ITexture t17 = new BitmapTexture(this.getTextureManager(), new Region17TextureOpener(this));
				final ITexture t18 = new BitmapTexture(this.getTextureManager(), new Region18TextureOpener(this));
				final ITexture t19 = new BitmapTexture(this.getTextureManager(), new Region19TextureOpener(this));
				final ITexture t20 = new BitmapTexture(this.getTextureManager(), new Region20TextureOpener(this));
				final ITexture t21 = new BitmapTexture(this.getTextureManager(), new Region21TextureOpener(this));

				t1.load();
				t2.load();
				t3.load();
				t4.load();
				t5.load();
				t6.load();
				t7.load();
				t8.load();
				t9.load();
				t10.load();
				t11.load();
				t12.load();
				t13.load();
				t14.load();
				t15.load();
				t16.load();
				t17.load();
				t18.load();
				t19.load();
				t20.load();
				t21.load();

				bubbleTextureRegion = TextureRegionFactory.extractFromTexture(t1);
				resetTextureRegion = TextureRegionFactory.extractFromTexture(t2);
				soundTextureRegion = TextureRegionFactory.extractFromTexture(t3);
				bannerTextureRegion = TextureRegionFactory.extractFromTexture(t4);
				region5 = TextureRegionFactory.extractFromTexture(t5);
				region6 = TextureRegionFactory.extractFromTexture(t6);
				region7 = TextureRegionFactory.extractFromTexture(t7);
				region8 = TextureRegionFactory.extractFromTexture(t8);
				region9 = TextureRegionFactory.extractFromTexture(t9);
				region10 = TextureRegionFactory.extractFromTexture(t10);
				region11 = TextureRegionFactory.extractFromTexture(t11);
				region12 = TextureRegionFactory.extractFromTexture(t12);
				region13 = TextureRegionFactory.extractFromTexture(t13);
				region14 = TextureRegionFactory.extractFromTexture(t14);
				region15 = TextureRegionFactory.extractFromTexture(t15);
				region16 = TextureRegionFactory.extractFromTexture(t16);
				region17 = TextureRegionFactory.extractFromTexture(t17);
				region18 = TextureRegionFactory.extractFromTexture(t18);
				foamTextureRegion = TextureRegionFactory.extractFromTexture(t19);
				region20 = TextureRegionFactory.extractFromTexture(t20);
				region21 = TextureRegionFactory.extractFromTexture(t21);
				
				// The pool is built only after foamTextureRegion exists, because every pooled bubble
				// uses that region.
				bubblePool = new BubblePool(MainActivity.this, foamTextureRegion);

				
				// Each font gets its own 1024x1024 atlas; both come from the same TTF asset, at
				// sizes 100 and 30.
				BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
				//impact font
				font = FontFactory.createFromAsset(
								this.getFontManager(),
								fontTexture,
								getAssets(),
								"gfx/IMPACT.TTF",
								100,
								true,
								android.graphics.Color.WHITE);

					 font.load();
					 
					 
					 BitmapTextureAtlas smallFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
						//impact font
						smallFont = FontFactory.createFromAsset(
										this.getFontManager(),
										smallFontTexture,
										getAssets(),
										"gfx/IMPACT.TTF",
										30,
										true,
										android.graphics.Color.WHITE);

							 smallFont.load();	
					 
		        } catch (final IOException e) {
			       Debug.e(e);
		        }
		
		//sound
		try {
			// An IOException is printed and any other exception ignored, leaving the sound fields
			// null in both cases.
			popSound = SoundFactory.createSoundFromAsset(getSoundManager(), this.getApplicationContext(), "mfx/bubble1.ogg");
			foamSound = SoundFactory.createSoundFromAsset(getSoundManager(), this.getApplicationContext(), "mfx/bubble3.ogg");

		} catch (final IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
			
		}
		

	}
		/**
		 * Builds all scenes, then the banner helper; the splash is shown only if it has neither
		 * been shown nor dismissed, and the banner only if adsReady is already set.
		 */
		public final void createGameObjects(){
			
			//create all game objects
			startScene = new StartScene(this);
			bubbleScene= new BubbleScene(this);
			optionsScene = new OptionsScene(this);
			splashScene = new SplashScene(this);
			gameScene = new GameScene(this);
			
			//if splash screen do not disappear and was not disappeared
			if(splashScene!=null && !splashScene.shown && !splashScene.isDismissed()){
				splashScene.show();
			}
				
			adBanner= new AdBanner(this);
			if(adsReady){
				adBanner.showBanner();
			}
		}
		/**
		 * Creates a new recorder on each call; start failures are swallowed, so soundMeter can be
		 * non-null while not recording.
		 */
		public final void startMicrophone(){
			soundMeter = new MicrophoneRecorder();
			try {
				soundMeter.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception g) {
			}
		}

		public static void logDebug(final String message) {

			Log.d("MYLOG", message);
		}
		@Override
		protected void onCreate(final Bundle sis) {

			super.onCreate(sis);

			// The layout must contain the FrameLayout rlp; the engine's render surface goes into
			// it, and showBannerAd later stacks the banner on top in the same container.
			setContentView(R.layout.activity_main);

			renderLayout = this.findViewById(R.id.rlp);
			renderLayout.addView(mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
			MyApplication application = (MyApplication) getApplication();
			// The returned tracker is not stored; trackEvent fetches it again when sending.
			application.getTracker(TrackerName.APP_TRACKER);
		}
		@Override
		protected void onStart() {
			super.onStart();
			Log.d("MYLOG", "onStart(): Connecting to Google APIs");
			// Matched by reportActivityStop in onStop.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}
		@Override
		protected void onStop() {
			super.onStop();
			Log.d("MYLOG", "onStop(): Disconnecting from Google APIs");
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}


		/**
		 * Writes every persisted setting with commit(), which blocks until the write finishes.
		 * Keys must match loadPreferences exactly: alertShownCount lives under alertShowen and
		 * colorIndex under colorMode, so renaming a key here loses the stored value.
		 */
		final void savePreferences(){
			// save user results

			preferences = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("feedbackShown", feedbackShown);
			editor.putBoolean("soundEnabled", soundEnabled);
			editor.putInt("alertShowen", alertShownCount);
			editor.putInt("backgroundMode", backgroundMode);
			editor.putInt("colorMode", colorIndex);
			editor.putBoolean("microphoneEnabled", microphoneMode);
			editor.putInt("consentMode", consentMode);
			editor.putBoolean("permissionNeverAskAgain", permissionNeverAskAgain);
			

			editor.commit();

		}

		/**
		 * Defaults when a key is absent: counts and modes 0, sound on, feedback and microphone
		 * mode off, and permissionNeverAskAgain false.
		 */
		final void loadPreferences(){
			//load user results
			preferences = getPreferences(MODE_PRIVATE);

			alertShownCount = preferences.getInt("alertShowen", 0);
			feedbackShown = preferences.getBoolean("feedbackShown", false);
			soundEnabled = preferences.getBoolean("soundEnabled", true);
			
			backgroundMode = preferences.getInt("backgroundMode", 0);
			colorIndex = preferences.getInt("colorMode", 0);
			
			microphoneMode = preferences.getBoolean("microphoneEnabled", false);
			consentMode = preferences.getInt("consentMode", 0);
			permissionNeverAskAgain = preferences.getBoolean("permissionNeverAskAgain", false);
			
		}




		@Override
		public void onDestroy() {

			super.onDestroy();
			// Settings are saved after the engine teardown in super.onDestroy.
			savePreferences();
			try{
				// The recorder is stopped only while permission is held; any stop failure is
				// ignored.
				if(soundMeter!=null && micPermissionGranted){
					soundMeter.stop();
				}
			}catch(Exception g){
				
			}
			
			try{
				// Empties the app cache on every destroy, the cache folder itself included; errors
				// are ignored.
				File dir = getCacheDir();
				if (dir != null && dir.isDirectory()) {
					deleteRecursively(dir);
				}
				
			}catch(Exception g){
				
			}
			

		}
		/**
		 * Depth first: children go before their parent, and the first failed delete stops the walk
		 * and returns false. A plain file skips the loop and is deleted directly. Example:
		 * cache/a/b.txt is deleted, then cache/a, then cache.
		 */
		private static boolean deleteRecursively(File dir) {
			if (dir != null && dir.isDirectory()) {
					String[] children = dir.list();
					// recursively delete everything in the directory
					for (int i = 0; i < children.length; i++) {
						boolean success = deleteRecursively(new File(dir, children[i]));
						if (!success) {
							return false;
						}
					}
			}

			// now delete the file or empty directory
			return dir.delete();
		}
		
		
		/**
		 * Shows advertisement (if ready)
		 */
		public final void showInterstitialAd() {

			// Does nothing while paused. A loaded ad is shown and interstitialPending cleared;
			// otherwise an open splash scene is hidden instead. Any exception is swallowed.
			try {

			if (!paused) {
				
				if (interstitialAd != null && interstitialAd.isLoaded()) {

					interstitialAd.show();
					
					interstitialPending = false;
					
				}else{
					if(splashScene!=null && splashScene.shown){
						//hide splash screen
						splashScene.hide();
					}
					
				}

			}

			} catch (Exception e) {
			}

		}

		/**
		 * Loads advertisement
		 */
		public final void loadInterstitialAd() {
		
			// A new ad object and listener are set up on each call. With consentMode 0 no request
			// is built, so nothing loads here until consent is recorded.
			interstitialAd= new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialUnitId);

			if(consentMode>0){
				
				buildInterstitialRequest();
			}
			
			interstitialAd.setAdListener(new InterstitialAdListener(this));

		}
		/**
		 * Every mode carries max_ad_content_rating; modes 2 and 3 add npa and rdp, and mode 3 also
		 * the under-age tag. For any other mode the previous interstitialRequest is kept, and
		 * loadAd runs only when both the ad and a request exist.
		 */
		public final void buildInterstitialRequest(){
			Bundle extras = new Bundle();
			extras.putString("max_ad_content_rating", maxAdContentRating);
			// consent mode 1: personalized ads, 2: non-personalized ads, 3: non-personalized ads for under-age users
	        if(consentMode==1){
	        	interstitialRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        	
	        }else if(consentMode==2){
	        	extras.putString("npa", "1");
	        	extras.putInt("rdp", 1);
	        	interstitialRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        }else if(consentMode==3){
	        	extras.putString("npa", "1");
	        	extras.putInt("rdp", 1);
	        	extras.putBoolean("tag_for_under_age_of_consent", true);
	        	interstitialRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        	
	        }
	        
	        if(interstitialAd!=null && interstitialRequest!=null){
	        	interstitialAd.loadAd(interstitialRequest);
	        }
		}


		final void maybeShowAd(){
			
		
		 
		 long now = System.currentTimeMillis();
		 long elapsedSinceLast = now - lastAdTime;
		
			  sessionCount++;

			  // Example: with lastAdTime 10 000 and now 25 000 the gap is 15 000 ms, under 30 000,
			  // so showScene runs directly; at now 40 000 the gap is 30 000 and ShowAdThread
			  // starts with that time.
			  if (sessionCount > 0 && elapsedSinceLast >= adIntervalMs) {
				
				  new ShowAdThread(this, now).start();
				   
				  
			  }else{
				 //no ads 
				  showScene();
				  
			  }
		
		
			  
		
		}

		    
		/**
		 * Does nothing before the engine exists; only the start-scene branch hides the loading
		 * screen.
		 */
		public final void showScene(){
			if(mEngine!=null){
		  	 //show back normal scene
	    	  if(lastSceneName.equals(gameSceneName)){
	    		  mEngine.setScene(bubbleScene);
	    		  currentSceneName = gameSceneName;
	    	  }else{
	    		  mEngine.setScene(startScene);
	    		  currentSceneName = startSceneName;
	    		 hideLoadingScreen();
	    		 
	    	  }
	    	 
	    	  
	          
			}
		}
		@Override
		public void onResume() {
			
			 paused = false;
			super.onResume();
			try{
				// Restarts the existing recorder on each resume; it is not created here, so there
				// is one only after startMicrophone has run.
				if(soundMeter!=null && micPermissionGranted){
					soundMeter.start();
				}
			}catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception g) {
			}
			
		}
		@Override
		public void onPause() {
			 // Set first so showInterstitialAd stops showing ads; bubble spawning is then halted
			 // before the engine pauses in super.onPause.
			 paused = true;
			
			try {
				if(bubbleScene!=null){
					bubbleScene.spawning = false;
					
				}
				} catch (Exception e) {
				}
	
				super.onPause();
				try{
					if(soundMeter!=null && micPermissionGranted){
						soundMeter.stop();
					}
				}catch(Exception g){
					
				}
			
		}
		

		/**
		 * Branches on currentSceneName; a name matching no branch, such as the loading or alert
		 * dialog scene, makes Back do nothing. Any exception is swallowed, so a failed branch also
		 * does nothing.
		 */
		@Override
		public void onBackPressed() {
			try {
				if(currentSceneName.equals(gameSceneName)){
					gameScene.handleBack();
					bubbleScene.spawning = false;
					bubbleScene.mode = 0;
					 // Restores the camera to the full 480x800 view.
					 camera.set(0, 0, screenWidth, screenHeight);
					
				}else{
					
					if(currentSceneName.equals(optionsSceneName)){
						
						mEngine.setScene(startScene);
						currentSceneName = startSceneName;
					}else if(currentSceneName.equals(startSceneName)){
						
						// With the exit dialog enabled and the splash open, Back closes the splash
						// behind a loading screen instead of leaving; otherwise the default Back
						// finishes the activity.
						if(exitDialogEnabled && splashScene != null && splashScene.shown){
							//hide splash screen if present
							showLoadingScreen();
							splashScene.close();
							
						}else{
							super.onBackPressed();
							
						}
						
						
					}else if(currentSceneName.equals(promoSceneName)){
						super.onBackPressed();
					}else if(currentSceneName.equals(continueSceneName)){
						
						// Back from the continue screen returns to the bubble scene.
						currentSceneName = gameSceneName;
						mEngine.setScene(bubbleScene);
					}
					
					
					
				}
				} catch (Exception e) {
				}
		
	}
		/**
		 * True for a connected or connecting network, false when none is active.
		 */
		public final boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		}
		
	
		/**
		 * Sends each event to two analytics services, each in its own try, so a failure in one
		 * still lets the other send. Firebase gets names lowercased with spaces turned into
		 * underscores, so action "Pop Bubble" becomes pop_bubble; the second tracker gets the raw
		 * action and label under the fixed category "Soap bubbles".
		 */
		public final void trackEvent(String action,String label) {
			try{
				Bundle bundle = new Bundle();
				bundle.putString("content_type", "");
				bundle.putString("value", label.replace(" ", "_").toLowerCase());
				// Skipped while analytics is unset.
				if(analytics!=null)
				analytics.logEvent(action.replace(" ", "_").toLowerCase(), bundle);
			}catch(Exception e){
				
			}
			try {
			    Tracker tracker = ((MyApplication)  getApplication()).getTracker(TrackerName.APP_TRACKER);

		        com.google.android.gms.analytics.h hitBuilder = new com.google.android.gms.analytics.h();
			    hitBuilder.a("&ec", "Soap bubbles");
			    hitBuilder.a("&ea", action);
			    hitBuilder.a("&el", label);
			    tracker.send(hitBuilder.a());

			  } catch (Exception e) {
			  
			  }

		}


		/**
		 * runOnUiThread runs the task at once on the UI thread or queues it from any other thread,
		 * so loaders and engine callbacks can call this; failures are ignored.
		 */
		public final void showLoadingScreen(){
			try{
				
			   runOnUiThread(new ShowLoadingScreenRunnable(this));	
			}catch(Exception g){
				
			}
		}

		public final void hideLoadingScreen(){

			
			try{
				runOnUiThread(new HideLoadingScreenRunnable(this));
			}catch(Exception g){
				
			}
			
		}
		/**
		 * Each call adds a new AdView to renderLayout at top centre, invisible at first. As with
		 * interstitials, a request is built and loaded only when consentMode is above 0.
		 */
		public final void showBannerAd() {

			try {

					// The start scene's name is appended to sceneStack on every call.
					sceneStack.add(startSceneName);

					
						bannerAd= new AdView(MainActivity.this);
						bannerAd.setAdUnitId(bannerUnitId);
					

						
						bannerAd.setVisibility(AdView.INVISIBLE);
						bannerAd.setAdSize(AdSize.g);
						
						if(consentMode>0){
							
							buildBannerRequest();
						}

						bannerAd.setAdListener(new BannerAdListener(this));
						
						FrameLayout.LayoutParams mAdViewLayoutParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
								Gravity.TOP| Gravity.CENTER_HORIZONTAL);

						renderLayout.addView(bannerAd, mAdViewLayoutParams);
				

			} catch (Exception e) {
			}

		}
		
		/**
		 * Uses the same extras per consent mode as buildInterstitialRequest, so changes to consent
		 * handling belong in both.
		 */
		public final void buildBannerRequest(){
	        Bundle extras = new Bundle();
	        extras.putString("max_ad_content_rating", maxAdContentRating);	
	        if(consentMode==1){
	        	bannerRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        	
	        }else if(consentMode==2){
	        	
	        	extras.putString("npa", "1");
	        	extras.putInt("rdp", 1);
	        	bannerRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        	
	        }else if(consentMode==3){
	        	
	        	extras.putString("npa", "1");
	        	extras.putInt("rdp", 1);
	        	extras.putBoolean("tag_for_under_age_of_consent", true);
	        	bannerRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
	        	
	        }

	        
	        if(bannerAd!=null && bannerRequest!=null){
	        	bannerAd.loadAd(bannerRequest);
	        }
		}
		
		/**
		 * Only records whether RECORD_AUDIO is granted; it never asks the user and never starts
		 * the recorder.
		 */
		public final void checkRecordPermission(){
			try{
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
				
				micPermissionGranted = true;
				logDebug("Check for permission: granted");
				return;
			} else {
				micPermissionGranted = false;
				logDebug("Check for permission: not granted");
			}
			}catch(Exception g){
				
			}
		}
		/**
		 * Forwards to the engine only once mEngine exists.
		 */
		@Override
		public synchronized void onResumeGame() {
			if(mEngine!=null)
			super.onResumeGame();
		}
		
		/**
		 * Skipped entirely after a permanent refusal. When permission is missing, both branches
		 * send the same request with code 199 and the answer arrives in
		 * onRequestPermissionsResult; when already granted, the microphone starts at once.
		 */
		public final void requestRecordPermission(){

			try{
			if(!permissionNeverAskAgain){
				logDebug("ask for permission");
				
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

			// Permission is not granted
					logDebug("permission in not granted");
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
				logDebug("explain");
				ActivityCompat.requestPermissions(this,
						 new String[] { Manifest.permission.RECORD_AUDIO },
						 199);

			} else {
				ActivityCompat.requestPermissions(this,
						 new String[] { Manifest.permission.RECORD_AUDIO },
						 199);
				logDebug("not explain");

			}
					
				}else{
					
						micPermissionGranted = true;
						logDebug("permission granted");
						startMicrophone();
					
				}
			}
			
				
			}catch(Exception g){
			}
		
		}
		@Override
		public void onRequestPermissionsResult(int requestCode,
		        String permissions[], int[] grantResults) {
		    // Only request code 199 from requestRecordPermission is handled; other codes are
		    // ignored.
		    switch (requestCode) {
		        case 199: {
		            // If request is cancelled, the result arrays are empty.
		            if (grantResults.length > 0
		                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

						micPermissionGranted = true;
						startMicrophone();
		                
		                logDebug("permission is granted");

		            } else {

		                logDebug("permission is denied");
						micPermissionGranted = false;

						try{
		                // After a denial, a false rationale answer is taken as a permanent refusal
		                // and saved at once so later launches stop asking; a true answer shows the
		                // explanation on the UI thread instead.
		                if(!ActivityCompat.shouldShowRequestPermissionRationale(this,
		                        Manifest.permission.RECORD_AUDIO)){
							logDebug("never ask again");
							permissionNeverAskAgain = true;
		                	savePreferences();
		                } else  {
							activity.runOnUiThread(new PermissionRationaleRunnable(this));

		                }

		                }catch(Exception g){
		                	g.printStackTrace();
		                }
		            }
		            return;
		        }
		    }
		}
		
		
		
		protected ArrayList sceneStack = new ArrayList();
		
		/**
		 * Set to true by markLoadingDone.
		 */
		boolean loadingDone = false;
		int launchCount = 0;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only results for CASTLE_WAR_ACTION are handled; they drop the loading screen and
			// mark the start scene current without calling setScene.
			if(requestCode==CASTLE_WAR_ACTION){
				hideLoadingScreen();
				currentSceneName = startSceneName;
			}
		}
		/**
		 * Builds an alert dialog holding a scrolling list of underlined links. The withdraw link
		 * appears only in consent mode 1 and the give link only in mode 2, so modes 0 and 3 show
		 * neither; privacy policy and EULA always appear.
		 */
		public final void showConsentDialog(){
			
			ConsentDialog consentDialog = new ConsentDialog(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(consentDialog.mainActivity.activity);
			builder.setTitle(R.string.information);
			ScrollView scrollView = new ScrollView(consentDialog.mainActivity.getApplicationContext());
			LinearLayout layout = new LinearLayout(consentDialog.mainActivity.getApplicationContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(layout);
			
			TextView descriptionText = new TextView(consentDialog.mainActivity.activity);
			descriptionText.setText(R.string.description);
			layout.addView(descriptionText);
			
			TextView withdrawText = new TextView(consentDialog.mainActivity.activity);
			SpannableString withdrawContent = new SpannableString("\nWithdraw Consent");
			withdrawContent.setSpan(new UnderlineSpan(), 0, withdrawContent.length(), 0);
			withdrawText.setText(withdrawContent);
			withdrawText.setOnClickListener(new WithdrawConsentClickListener(consentDialog));
			if(consentDialog.mainActivity.consentMode==1){
				layout.addView(withdrawText);
			}
			
			TextView giveText = new TextView(consentDialog.mainActivity.activity);
			SpannableString giveContent = new SpannableString("\nGive Consent");
			giveContent.setSpan(new UnderlineSpan(), 0, giveContent.length(), 0);
			giveText.setText(giveContent);
			giveText.setOnClickListener(new GiveConsentClickListener(consentDialog));
			if(consentDialog.mainActivity.consentMode==2){
				layout.addView(giveText);
			}
			
			TextView privacyText = new TextView(consentDialog.mainActivity.activity);
			SpannableString privacyContent = new SpannableString("\nPrivacy Policy");
			privacyContent.setSpan(new UnderlineSpan(), 0, privacyContent.length(), 0);
			privacyText.setText(privacyContent);
			privacyText.setOnClickListener(new PrivacyPolicyClickListener(consentDialog));
			layout.addView(privacyText);
			
			TextView eulaText = new TextView(consentDialog.mainActivity.activity);
			SpannableString eulaContent = new SpannableString("EULA");
			eulaContent.setSpan(new UnderlineSpan(), 0, eulaContent.length(), 0);
			eulaText.setText(eulaContent);
			eulaText.setOnClickListener(new EulaClickListener(consentDialog));
			layout.addView(eulaText);
			
			builder.setView(scrollView);
			builder.setPositiveButton("OK", new ConsentOkClickListener(consentDialog));
			// the dismiss listener needs API 17
			if(Build.VERSION.SDK_INT >= 17){
				builder.setOnDismissListener(new ConsentDismissListener(consentDialog));
				consentDialog.mainActivity.showLoadingScreen();
				// While this name is current, onBackPressed matches no branch; below API 17 the
				// loading screen and scene name are left unchanged.
				consentDialog.mainActivity.currentSceneName = alertDialogSceneName;
			}
			consentDialog.dialog = builder.create();
			consentDialog.dialog.show();
			
		}
		
		
		
		/**
		 * Starts the preload thread, shows the loading animation if the engine and loading scene
		 * exist, then starts the post-load thread; neither thread is joined, so both can run at
		 * the same time.
		 */
		public final void startBackgroundTasks(){
			
			new PreloadThread(this).start();
			
			if(mEngine!=null && loadingScene!=null){
  				loadingScene.showLoading();
			}

			new PostLoadThread(this).start();

		}
		
		/**
		 * Request code checked in onActivityResult.
		 */
		private static final int CASTLE_WAR_ACTION = 672491;

		// takes a bubble from the pool
		static FoamBubble obtainBubble(MainActivity activity) {
			// Precondition: loadTextures has created the pool; the activity argument is not read.
			return bubblePool.obtainPoolItem();
		}

		/**
		 * Lets code off the UI thread post UiUpdateRunnable to it.
		 */
		static void postUiUpdate(MainActivity activity) {
			activity.runOnUiThread(new UiUpdateRunnable(activity));
		}

		// hides a bubble and gives it back to the pool
		static void recycleBubble(MainActivity activity, FoamBubble bubble) {
			// Hidden and excluded from updates before pooling, so a recycled bubble neither draws
			// nor ticks until it is taken out again.
			bubble.setVisible(false);
			bubble.setIgnoreUpdate(true);
			bubblePool.recyclePoolItem(bubble);
		}

		static boolean isDisabled(MainActivity activity) {
			return false;
		}


}
