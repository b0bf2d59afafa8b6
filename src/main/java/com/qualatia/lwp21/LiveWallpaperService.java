/*
 * Runs an animated live wallpaper on the AndEngine live wallpaper base. b() fills three textures,
 * d() sizes a world whose long side is 1000 units and registers for preference changes, a() builds
 * the scene and sprites from b()'s regions, and f() lays out the background and calls
 * populateScene to attach 50 particles and 10 birds with their motions. loadSettings copies shared
 * preferences into the static *Setting fields, and applySettings turns them into live state; both
 * run on population and on each preference change. Six day-part themes swap the background and
 * particle images, with one *Active flag marking the current one, and the clock, swipes and double
 * taps move between them.
 */
package com.qualatia.lwp21;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import b.a.c.d.g;
import b.a.c.d.h;
import b.a.c.d.i;

import java.util.Calendar;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Theme code shared by the theme methods, applySettings and loadSettings: 0 dawn, 1 morning, 2
	 * day, 3 afternoon, 4 evening, 6 night. Each apply*Theme method writes its own code here, and
	 * the default 8 matches none of those six.
	 */
	public static String backgroundTheme = "8";
	/**
	 * loadSettings overwrites all twelve static *Setting fields with stored values or its
	 * defaults, so these initializers hold only until its first run.
	 */
	public static String themeInterval = "0";
	public static String birdSpeedSetting = "1";
	public static String birdCountSetting = "1";
	public static String particleTypeSetting = "0";
	public static boolean particleVisibleSetting = true;
	public static boolean doubleTapSetting = false;
	public static boolean swipeSetting = true;
	public static boolean birdsSetting = true;
	public static boolean clockSyncSetting = false;
	public static boolean autoThemeSetting = false;
	public static boolean fixedThemeSetting = false;
	long autoThemeStartTime,animationOffset;
	int currentHour,lastHour;
	/**
	 * Set only by d(): 1 when the display was wider than tall, else 0. f() and
	 * onConfigurationChanged branch on it, and later rotations do not change it.
	 */
	private static int screenOrientation;
	
	private b.a.b.b.a_2 camera;
    b.a.b.c.f.b_2 autoThemeTimer;
    SharedPreferences prefs;
	float touchX,swipeDeltaX,screenWidth,screenHeight,touchDownX;
	/**
	 * Replaced in d(). A 1920x1080 display gives worldWidth 1000 and worldHeight 562.5 in either
	 * orientation, because both branches scale by the longer side.
	 */
	float worldWidth = 1000;
	float worldHeight = 600;
	
	org.andengine.opengl.c.j.b_2 backgroundTextureRegion,particleTextureRegion;
	org.andengine.opengl.c.j.c birdTextureRegion;
	org.andengine.opengl.c.h.c.a_2 particleTexture,backgroundTexture,birdTexture;
	b.a.c.g.c backgroundSprite=null;
	b.a.c.e.c gameScene = null;
	/**
	 * Stays true until populateScene finishes, and gates the camera step in onConfigurationChanged
	 * and the clock resync in p().
	 */
	boolean needsInit=true;
	
	/**
	 * The sizes 50 and 10 are repeated as hard-coded loop bounds in a(), applySettings and
	 * populateScene, so they must change together.
	 */
	b.a.c.g.c[] particleSprites = new b.a.c.g.c[50];
	b.a.c.g.a_2[] birdSprites = new b.a.c.g.a_2[10];
	b.a.c.d.d.a_2[] particleInitializers = new b.a.c.d.d.a_2[50];
	b.a.c.d.d.a_2[] birdInitializers = new b.a.c.d.d.a_2[10];
	
	int secondsInTheme=0;

	boolean autoThemeActive = false;
	/**
	 * applySettings sets this from BIRDSPEED to 8, 5 or 3, and populateScene adds a random 0..3 to
	 * it for each bird motion.
	 */
	float birdSpeedScale = 5; //Base speed
	
	/**
	 * Exactly one of these seven flags is true: drift starts true, and each particle-type branch
	 * in applySettings sets one flag and clears the other six.
	 */
	boolean particleModeDrift = true;
	boolean	particleModeSideA = false;
    boolean particleModeSideB = false;
	boolean particleModeArcA = false;
	boolean particleModeArcB = false;
	boolean particleModeSpray = false;
	boolean particleModeRise = false;
	
	//AUTO THEME START TIMES
	int dawnStart = 4;
	/**
	 * Hours 0-23, compared with Calendar.HOUR_OF_DAY in updateThemeByClock. Each value marks where
	 * its range begins, and the next field's value ends it.
	 */
	int morningStart = 7;
	int noonStart = 11;
	int afternoonStart = 14;
	int eveningStart = 17;
	int duskStart = 18;
	int nightStart = 20;
	int midnightStart = 22;
	
	/**
	 * applySettings sets this so updateThemeByClock applies a theme even when the hour has not
	 * changed; that method clears it when it finishes.
	 */
	boolean clockSyncPending = false;
	
	
	boolean dawnActive = false;
	boolean morningActive = false;
	boolean dayActive = false;
	boolean afternoonActive = false;
	boolean eveningActive = false;
	/**
	 * Night starts active to match the Night images loaded in b(). The theme methods keep exactly
	 * one of these six flags true.
	 */
	boolean nightActive = true;
	
	/**
	 * Seconds since the last accepted double tap. The callback in a() advances it each frame, and
	 * r() resets it to 0. Starting at 1.5, above the 0.8 threshold, lets the first double tap
	 * change the theme.
	 */
	float tapElapsed=1.5f;
	long lastTouchTime=0;
	/**
	 * Milliseconds allowed between two ACTION_UP events for them to pair as a double tap.
	 */
	long doubleTapWindow=300;
	boolean doubleTapActive = false;
	boolean swipeActive = true;
	
	/**
	 * All six apply*Theme methods follow this pattern: reset both textures, reload them with this
	 * theme's images at origin 0,0, then clear every *Active flag before setting one. The regions
	 * returned by these loads are discarded, and the sprites keep the regions created in b().
	 */
	public void applyAfternoonTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Afternoon.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Dayparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "3";
		afternoonActive = true;
	}
	
	public void applyDawnTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Dawn.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Nightparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "0";
		dawnActive = true;
	}
	
	public void applyEveningTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Evening.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Eveningparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "4";
		eveningActive = true;
	}
	
	public void applyMorningTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Morning.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Dayparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "1";
		morningActive = true;
	}
	
	public void applyNightTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Night.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Nightparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "6";
		nightActive = true;
	}
	
	public void applyDayTheme()
	{
		resetBackgroundTexture();
		org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Day.jpg", 0, 0);
		org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Dayparticle.png", 0, 0);
		clearThemeFlags();
		backgroundTheme = "2";
		dayActive = true;
	}
	
	/**
	 * Each theme method calls this between loading images and setting its own flag. Called alone,
	 * it leaves no flag set, and advanceTheme and the swipe code would then change nothing.
	 */
	public void clearThemeFlags()
	{
		dawnActive = false;
		morningActive = false;
		dayActive = false;
		afternoonActive = false;
		eveningActive = false;
		nightActive = false;
	}
	
	/**
	 * Centers the sprite by subtracting half of the region's b() and c() values from the area's
	 * center. With scrWidth 1000 and b() 1200, x is 500 - 600 = -100. Before a() creates the
	 * sprite, this does nothing.
	 */
	public void positionBackground(float scrWidth,float scrHeight)
	{
		if(backgroundSprite != null)
			backgroundSprite.x(scrWidth/2 - backgroundTextureRegion.b()/2, scrHeight/2 - backgroundTextureRegion.c()/2);
	}
	
    /**
     * Reads all three texture regions, so b() must have run first. The background, particle and
     * bird sprites are created here, but populateScene attaches them to the scene.
     */
    @Override
    public void a(final b.a.e.a_2.b_2 pOnCreateSceneCallback) {
        org.andengine.opengl.d.a_2 drawType = org.andengine.opengl.d.a_2.STATIC;

        // The callback passed here adds each frame's elapsed seconds to tapElapsed while double
        // tap is on and the value is under 2.0. Once the value passes 2.0 it stops growing: 1.99
        // plus a 0.02 s frame gives 2.01, which then stays.
        b_4.i(new b.a.c.h.b_2()
        {
        	@Override
        	public void C(float pSecondsElapsed)
        	{
        		if(doubleTapActive)
        		{
	        		if(tapElapsed == 0 || tapElapsed < 2.0f)
	        		{
	        			tapElapsed+=pSecondsElapsed; //Increment touch timer by seconds elapsed
	        		}
        		}
            
        	}}); 
        
        gameScene = new b.a.c.e.c();
        backgroundSprite = new b.a.c.g.c(
    			0, 0,
    			backgroundTextureRegion.b(),backgroundTextureRegion.c(),								// dimensions
    			backgroundTextureRegion, 
    			new b.a.c.g.e.a_2(h(), 20, drawType, true, b.a.c.g.c.N),
    			org.andengine.opengl.b.b_2.f());
    	// A single vertex buffer object is created here and shared by all 50 particle sprites.
    	b.a.c.g.e.e particleVertexBuffer =  new b.a.c.g.e.e(h(), 20, drawType, true, b.a.c.g.c.N);
    	// Drawn once in 0..49 and shared by all ten birds, so every frame entry gets the same
    	// value, between 50 and 99.
    	animationOffset = (long) (Math.random()*50);
	    for (int i=0; i < 50; i++)
	    {
	    	particleSprites[i]=(new b.a.c.g.c(0, 0, particleTextureRegion.b(), particleTextureRegion.c(), particleTextureRegion,particleVertexBuffer, org.andengine.opengl.b.b_2.f()));
	    }
    	for (int i=0; i < 10; i++)
	    {
	    	birdSprites[i] = new b.a.c.g.a_2(0,0,birdTextureRegion,h());
	    	
	    	// Frame indices run 0,1,2,3,2,1, so the sequence plays forward and then back. All six
	    	// long values are equal.
	    	birdSprites[i].j0(new long[]{50+animationOffset,50+animationOffset,50+animationOffset,50+animationOffset,50+animationOffset,50+animationOffset}, new int[]{0,1,2,3,2,1});
	    }
        
        // The scene is handed back while still empty; f() fills it through populateScene.
        pOnCreateSceneCallback.a(gameScene);
    }

    /**
     * Each apply*Theme method calls this first. It uses the same 1000x1000 and 25x25 sizes as b(),
     * and it leaves the bird texture untouched.
     */
    public void resetBackgroundTexture()
    {
    	backgroundTexture.q(0, 0, 1000,1000);
    	backgroundTexture.o();
    	particleTexture.o();
    	particleTexture.q(0, 0, 25, 25);
    }
    
    
    /**
     * Sets the asset base path, then creates and fills the three textures. The initial Night
     * images match the default nightActive flag. a() builds its sprites from the regions stored
     * here, and the theme methods later load into the same textures without replacing these
     * fields.
     */
    @Override
    public void b(final b.a.e.a_2.a_3 pOnCreateResourcesCallback)
    {
    	//gfx is root of assets folder
    	org.andengine.opengl.c.h.c.b_2.c("gfx/");
    	//create background texture
    	backgroundTexture = new org.andengine.opengl.c.h.c.a_2(this.g(),1000,1000,org.andengine.opengl.c.f.g);
    	particleTexture = new org.andengine.opengl.c.h.c.a_2(this.g(), 25, 25, org.andengine.opengl.c.f.g);
    	birdTexture =  new org.andengine.opengl.c.h.c.a_2(this.g(), 200, 50, org.andengine.opengl.c.f.g);
    	
    	backgroundTexture.q(0, 0, 1000,1000);
    	particleTexture.q(0, 0, 25, 25);
    	birdTexture.q(0, 0, 200, 50);
        //Load background texture
    	this.backgroundTextureRegion = org.andengine.opengl.c.h.c.b_2.a(backgroundTexture, this, "Night.jpg", 0, 0);
    	this.particleTextureRegion = org.andengine.opengl.c.h.c.b_2.a(particleTexture, this, "Nightparticle.png", 0, 0);
    	// The values 4 and 1 are passed with bird.png; a() animates frame indices 0 to 3 of this
    	// region.
    	this.birdTextureRegion = org.andengine.opengl.c.h.c.b_2.b(birdTexture, this, "bird.png", 0, 0,4,1);
        backgroundTexture.l();
        particleTexture.l();
        birdTexture.l();
        pOnCreateResourcesCallback.a();
    }
    
    
    /**
     * Reads the display size, registers this service for preference changes (onDestroy undoes
     * that) and chooses the world and camera size. In portrait, the camera and engine options
     * receive the pair swapped, as worldHeight, worldWidth.
     */
    @Override
	public b.a.b.d.b_2 d()
    {
    	//Set remember to set screenOrientation variable in portrait or landscape
    	DisplayMetrics dm = new DisplayMetrics();
    	((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
    	
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefs.registerOnSharedPreferenceChangeListener(this);
	    
	    //The world is 1000 units along the longer screen side
	    if(screenWidth > screenHeight)
	    {
	    	// For a 1920x1080 display, worldWidth is 1000/1920*1920 = 1000 and worldHeight is
	    	// 1000/1920*1080 = 562.5.
	    	worldWidth = 1000/screenWidth*screenWidth;
	    	worldHeight = 1000/screenWidth*screenHeight;
			screenOrientation = 1; //Set orientation to landscape
			this.camera = new b.a.b.b.a_2(0,0,worldWidth,worldHeight);
			this.camera.l(true);
			b.a.b.d.b_2 engineOptions = new b.a.b.d.b_2(true, b.a.b.d.e.LANDSCAPE_FIXED, new b.a.b.d.i.c(worldWidth, worldHeight), this.camera);
			engineOptions.c().c(true);
			return engineOptions;
	    }
	    else
	    {
	    	// Here the longer side is the height: a 1080x1920 display gives worldWidth 1000 and
	    	// worldHeight 562.5, and the camera below is 562.5 wide by 1000 tall.
	    	worldWidth = 1000/screenHeight*screenHeight;
	    	worldHeight = 1000/screenHeight*screenWidth;
			//When working in portrait mode, we have to treat the orientation like it is landscape
			//switch w and h back and forth in relation to landscape
			screenOrientation = 0;
			this.camera = new b.a.b.b.a_2(0,0,worldHeight,worldWidth);
			this.camera.l(true);
			b.a.b.d.b_2 engineOptions = new b.a.b.d.b_2(true,b.a.b.d.e.PORTRAIT_FIXED, new b.a.b.d.i.c(worldHeight, worldWidth), this.camera);
			engineOptions.c().c(true);
			return engineOptions;
	    }
	}

    
    
    
    /**
     * Lays out the background for the orientation picked in d(), fills the scene, then signals the
     * callback. screenOrientation only ever holds 0 or 1, so exactly one branch runs.
     */
    @Override
	public void f(final b.a.c.e.c pScene, final b.a.e.a_2.c pOnPopulateSceneCallback)
    {
    	if(screenOrientation==1)
    	{
    		applyLandscapeLayout();
    		populateScene();
    	}
    	if(screenOrientation==0)
    	{
    		applyPortraitLayout();
    		populateScene();
    	}
    	
    	pOnPopulateSceneCallback.a();
	}
    
	/**
	 * Centers the background in a worldWidth by worldHeight area, such as 1000x562.5;
	 * applyPortraitLayout passes the same pair swapped.
	 */
	public void applyLandscapeLayout()
	{
		positionBackground(worldWidth,worldHeight);
		onLayoutChanged();
	}
	
	public void applyPortraitLayout()
	{
		positionBackground(worldHeight,worldWidth);
		onLayoutChanged();
	}

	public void onLayoutChanged()
	{
	}
    
    /**
     * Rescales the scene when the device turns away from the orientation chosen in d(). Turning
     * away passes the two reciprocal world ratios to T and U, and turning back passes 1 to S. With
     * a 1000x562.5 world the ratios are 0.5625 and about 1.778.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Until populateScene has run, the camera step is skipped.
    	if(!needsInit)
	    {
		    if (this.camera.e())
		    {
		    	this.camera.l(false);
		    }
	    }
    	
	    if(screenOrientation == 0)
	    {
	    	
	    		if(gameScene != null)
	    		{
	    			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	    			{
		    			gameScene.S(1);
		    			applyPortraitLayout();
	    			
		    			}
	    			else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
	                {
	    				// In the portrait-started case T gets the small ratio and U the large one;
	    				// the landscape-started branch below swaps them.
	    				gameScene.T(worldHeight/worldWidth);
	    				gameScene.U(worldWidth/worldHeight);
	    				applyLandscapeLayout();
	                }
	    			
	    		}	
	    }

	    if(screenOrientation == 1)
	    {
	    	if(gameScene != null)
    		{
	    		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			gameScene.U(worldHeight/worldWidth);
	    			gameScene.T(worldWidth/worldHeight);
	    			applyPortraitLayout();

	    		}
	    		else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
	    		{
	    			gameScene.S(1);
	    			applyLandscapeLayout();
	    		}
    		
    		}	 
	    }
    		
    }
    
    
    
    @Override
    public void onDestroy(){
      // Undoes the registration made in d(). prefs is assigned there, so d() must have run before
      // this.
      prefs.unregisterOnSharedPreferenceChangeListener(this);
      super.onDestroy();
    }
    
    
    
    /**
     * A change to any key reloads every setting and reapplies all of them, not only the changed
     * one.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key)
    {
    	loadSettings();
    	applySettings();
    }
    
    /**
     * Calls the base implementation first. Then, if the scene is populated and clock sync is on,
     * it checks the hour again; a theme loads only if the hour changed since the last check.
     */
    @Override
    public void p()
    {
    	super.p();
    	//Resync the theme with the clock once the scene exists
    	if(clockSyncSetting && !needsInit)
    	{
    		updateThemeByClock();
    	}
    }
    
    
    /**
     * Turns the loaded *Setting fields into live state. It calls into gameScene and all sprite
     * arrays without null checks, so a() must have built them first. populateScene runs it before
     * attaching the sprites, and each preference change runs it again.
     */
    public void applySettings()
    {
    	
    	if(clockSyncSetting == true)
	    {
	    	// Makes updateThemeByClock apply the current hour's theme at once, even when the hour
	    	// has not changed.
	    	clockSyncPending = true;
	    	updateThemeByClock();
	    }
    	
        if(clockSyncSetting == false)
        {
    		if(autoThemeSetting == true)
	        {
	        	autoThemeActive = true;
	        	autoThemeStartTime = System.currentTimeMillis();
	        	// The old timer is removed before a new one is registered, so only one stays on
	        	// the scene.
	        	gameScene.W(autoThemeTimer);
	        	autoThemeTimer = new b.a.b.c.f.b_2(5.0f,new RefreshTimerListener(this));
	        	gameScene.R(autoThemeTimer);
	        }
	        if(autoThemeSetting == false)
	        {
	        	autoThemeActive = false;
	        	// Removes whichever timer the field holds; the field itself keeps its reference.
	        	gameScene.W(autoThemeTimer);
	        }
    		if(fixedThemeSetting == true)
	        {
	        	// Codes 0-4 and 6 reload that theme. Codes 5 and 7-10, and unknown values such as
	        	// the "NULL" default, leave the current images and flags in place.
	        	if(backgroundTheme.equals("0"))
	        	{
	        		applyDawnTheme();
	        	}
	        	else if(backgroundTheme.equals("1"))
	        	{
	        		applyMorningTheme();
	        	}
	        	else if(backgroundTheme.equals("2"))
	        	{
	        		applyDayTheme();
	        	}
	        	else if(backgroundTheme.equals("3"))
	        	{
	        		applyAfternoonTheme();
	        	}
	        	else if(backgroundTheme.equals("4"))
	        	{
	        		applyEveningTheme();
	        	}
	        	else if(backgroundTheme.equals("5"))
	        	{
	        	}
	        	else if(backgroundTheme.equals("6"))
	        	{
	        		applyNightTheme();
	        	}
	        	else if(backgroundTheme.equals("7"))
	        	{
	        	}        		
	        	else if(backgroundTheme.equals("8"))
	        	{
	        		
	        	}        			
	        	else if(backgroundTheme.equals("9"))
	        	{
	        		
	        	}        				        		
	        	else if(backgroundTheme.equals("10"))
	        	{
	        		
	        	}		        		
	        }
        }

    	// This block runs unless clock sync, auto theme and fixed theme are all on; in that case
    	// swipeActive and doubleTapActive keep their old values.
    	if(!(clockSyncSetting && autoThemeSetting && fixedThemeSetting))
    	{
	    	if(swipeSetting == true)
	        {
	        	swipeActive = true;
	        	doubleTapActive = false;
	        }
	        else if(swipeSetting == false)
	        {
	        	swipeActive = false;
	        }
	       // This is checked after swipe, so when both settings are on, double tap wins:
	       // doubleTapActive ends true and swipeActive false.
	       if(doubleTapSetting == true)
	       {
	        	doubleTapActive = true;
	        	swipeActive = false;
	       }
	       else if(doubleTapSetting == false)
	       {
	        	doubleTapActive = false;
	       }
    	}
       
        // Particle Visibility Interpreter
        
        if(particleVisibleSetting == false)
        {
        	//set visibility of all particleSprites
        	for (int i=0; i < 50; i++)
				particleSprites[i].V(false);
        }
        else if(particleVisibleSetting == true)
        {
        	//set visibility of all particleSprites
        	for (int i=0; i < 50; i++)
				particleSprites[i].V(true);
        }
        
        //Bird Visibility interpreter
        if(birdsSetting == true)
        {
        	//set visibility of all birdSprites
        	for (int i=0; i < 10; i++)
				birdSprites[i].V(true);
        }
        
        if(birdsSetting == false)
        {
        	//set visibility of all birdSprites
        	for (int i=0; i < 10; i++)
				birdSprites[i].V(false);
        }        
        
        //Particle Type Settings interpreter
        if(particleTypeSetting.equals("0"))
        {
        	// Values 0 to 6 each select one motion flag. Any other value, such as the "NULL"
        	// default, leaves the flags as they were. populateScene and SpriteSpawnHandler read them.
        	particleModeDrift = true;
    		particleModeSideA = false;
            particleModeSideB = false;
    		particleModeArcA =false;
    		particleModeArcB = false;
    		particleModeSpray = false;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("1"))
        {
        	particleModeDrift = false;
    		particleModeSideA = true;
            particleModeSideB = false;
    		particleModeArcA =false;
    		particleModeArcB = false;
    		particleModeSpray = false;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("2"))
        {
        	particleModeDrift = false;
    		particleModeSideA = false;
            particleModeSideB = true;
    		particleModeArcA =false;
    		particleModeArcB = false;
    		particleModeSpray = false;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("3"))
        {
        	particleModeDrift = false;
    		particleModeSideA = false;
            particleModeSideB = false;
    		particleModeArcA =true;
    		particleModeArcB = false;
    		particleModeSpray = false;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("4"))
        {
        	particleModeDrift = false;
    		particleModeSideA = false;
            particleModeSideB = false;
    		particleModeArcA =false;
    		particleModeArcB = true;
    		particleModeSpray = false;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("5"))
        {
        	particleModeDrift = false;
    		particleModeSideA = false;
            particleModeSideB = false;
    		particleModeArcA =false;
    		particleModeArcB = false;
    		particleModeSpray = true;
    		particleModeRise = false;
        }
        else if(particleTypeSetting.equals("6"))
        {
        	particleModeDrift = false;
    		particleModeSideA = false;
            particleModeSideB = false;
    		particleModeArcA =false;
    		particleModeArcB = false;
    		particleModeSpray = false;
    		particleModeRise = true;
        }        
        
        //Bird Settings interpreter
	    if(birdsSetting == true)
		{
			//set visibility of all birdSprites
			for (int i=0; i < 10; i++)
			birdSprites[i].V(true);
		
		    // The loop above first shows all ten birds, then this hides from index 0 upward.
		    // Setting 0 leaves 2 birds visible, 1 leaves 4, 2 leaves 6, and any other value keeps
		    // all 10.
		    if(birdCountSetting.equals("0"))
		    {
		    	for (int i=0; i < 8; i++)
        		birdSprites[i].V(false);
		    }
		    else if(birdCountSetting.equals("1"))
		    {
		    	for (int i=0; i < 6; i++)
        		birdSprites[i].V(false);
		    }
		    else if(birdCountSetting.equals("2"))
		    {
	        	for (int i=0; i < 4; i++)
	        	birdSprites[i].V(false);
		    }   
		
		    // Values other than 0, 1 or 2 keep the previous birdSpeedScale.
		    if(birdSpeedSetting.equals("0"))
		    {
		    	//Slow
		    	birdSpeedScale = 8;
		    }
		    else if(birdSpeedSetting.equals("1"))
		    {
		    	//Normal
		    	birdSpeedScale = 5;
		    }
		    else if(birdSpeedSetting.equals("2"))
		    {
		    	//Fast
		    	birdSpeedScale = 3;
		    }
		}
	
    }
    
    /**
     * Copies preferences into the static fields, using defaults where a key is missing. BACKGROUND
     * and PARTICLE_TYPE default to "NULL", which no branch in applySettings matches, so the
     * current theme and particle mode stay as they are.
     */
    public void loadSettings()
    {
        fixedThemeSetting = prefs.getBoolean("FIXED_THEME", false);
    	backgroundTheme =  prefs.getString("BACKGROUND", "NULL");
        autoThemeSetting = prefs.getBoolean("AUTO_THEME_CHANGE", false);
        themeInterval =  prefs.getString("INTERVAL", "NULL");
        clockSyncSetting = prefs.getBoolean("CLOCK_SYNC", false);

        prefs.getString("DAWNSTART", "NULL");
        prefs.getString("MORNINGSTART", "NULL");
        prefs.getString("NOONSTART", "NULL");
        prefs.getString("AFTERNOONSTART", "NULL");
        prefs.getString("EVENINGSTART", "NULL");
        prefs.getString("DUSKSTART", "NULL");
        prefs.getString("NIGHTSTART", "NULL");
        prefs.getString("MIDNIGHTSTART", "NULL");

        doubleTapSetting = prefs.getBoolean("DOUBLE_TAP", false);
        swipeSetting = prefs.getBoolean("SWIPE", true);

        particleVisibleSetting =  prefs.getBoolean("PARTICLE_VISIBILITY",true);
        particleTypeSetting =  prefs.getString("PARTICLE_TYPE", "NULL");
        
        birdSpeedSetting =  prefs.getString("BIRDSPEED", "1");
        birdCountSetting =  prefs.getString("BIRDCOUNT", "1");
        birdsSetting = prefs.getBoolean("BIRDS",true);
    }
    
    
    /**
     * Applies a theme only when the hour differs from lastHour. During a forced sync lastHour is
     * 25, which no hour equals, so a theme always loads. For example, hour 15 falls in 14..16 and
     * loads afternoon, hour 19 loads evening through the dusk range, and hour 2 loads night.
     */
    public void updateThemeByClock()
    {
    	if(clockSyncSetting == true)
	    {
    		
    		if(clockSyncPending == true)
	    	{
	    		lastHour = 25;
	    		currentHour = 1;
	    	}
	    	//Update the timers
    		if(clockSyncPending == false)
	    	{
	    		// Outside a forced sync, the previous hour becomes lastHour, so repeated calls
	    		// within the same hour do not reload its theme.
	    		lastHour = currentHour;
	    	}
	    	currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	    	
	    	//Apply change for current hour
	    	if(currentHour >= dawnStart && currentHour< morningStart && lastHour !=  currentHour)
		    {
		      applyDawnTheme();
		    }
		    else if(currentHour >= morningStart && currentHour < noonStart && lastHour !=  currentHour)
		    {
		        applyMorningTheme();
		    }
		    else if(currentHour >= noonStart && currentHour < afternoonStart && lastHour !=  currentHour)
		    {
		    	applyDayTheme();
		    }
		    else if(currentHour >= afternoonStart && currentHour < eveningStart && lastHour !=  currentHour)
		    {
		        	applyAfternoonTheme();
		    }
		    else if(currentHour >= eveningStart && currentHour < duskStart && lastHour !=  currentHour)
		    {
		        	applyEveningTheme();
		    }
		    else if(currentHour >= duskStart && currentHour < nightStart && lastHour !=  currentHour)
		    {
		        	applyEveningTheme();
		    }
		    else if(currentHour >= nightStart && currentHour < midnightStart && lastHour !=  currentHour)
		    {
		    	applyNightTheme();
		    }
		    else if(currentHour >= midnightStart && lastHour !=  currentHour)
		    {
		       applyNightTheme();
		    }
		    else if(currentHour < dawnStart && lastHour !=  currentHour)
		    {
		    	applyNightTheme();
		    }
	    	clockSyncPending = false;
	    }
    }
    
    //Moves on to the next theme in the day cycle
    public void advanceTheme()
	{
		if(dawnActive)
		{
			applyMorningTheme();
		}
		else if(morningActive)
		{
			applyDayTheme();
		}
		else if(dayActive)
		{
			applyAfternoonTheme();
		}
		else if(afternoonActive)
		{
			applyEveningTheme();
		}
		else if(eveningActive)
		{
			applyNightTheme();
		}
		else if(nightActive)
		{
			applyDawnTheme();
		}
	}
    
    /**
     * Handles double taps and horizontal swipes. applySettings clears swipeActive when double tap
     * is on, so normally only one of the two paths acts.
     */
    @Override
    protected void r(MotionEvent touchEvent) 
    {
    	
    	if (touchEvent.getAction() == MotionEvent.ACTION_UP)
        {
    		if (doubleTapActive == true)
    		{
    			// The gap between this ACTION_UP and the previous one: ups at 1000 and 1250 ms
    			// give 250, which is inside the 300 ms window. After a reset, lastTouchTime is 0,
    			// so the next gap is huge and cannot pair.
    			long tapLength = System.currentTimeMillis() - lastTouchTime;
    	        //Set current time as last touch time
    	        lastTouchTime = System.currentTimeMillis();

    	        if (tapLength <= doubleTapWindow)
    	        {
    	        	// Requires more than 0.8 s since the last accepted double tap, so rapid
    	        	// tapping changes the theme at most once per 0.8 s. The resets below run
    	        	// whether or not the theme changed.
    	        	if (tapElapsed > 0.8)
	    	        {
    		        	advanceTheme();
		        	}
    	        	
    	        	tapElapsed=0.0f;
		        	
		            // Clearing lastTouchTime stops the second tap of this pair from also pairing
		            // with a third.
		            lastTouchTime = 0L;
    	        			
    	        }
        	}
        }
    	if (touchEvent.getAction() == MotionEvent.ACTION_DOWN && swipeActive)
        {
        	touchDownX = touchEvent.getX();
        	lastTouchTime = System.currentTimeMillis();
        }
    	
    	if (touchEvent.getAction() == MotionEvent.ACTION_MOVE  && swipeActive)
        {
        	touchX = touchEvent.getX();
        	swipeDeltaX = touchX-touchDownX; 
        }
		if (touchEvent.getAction() == MotionEvent.ACTION_UP  && swipeActive)
        {
				// touchX and swipeDeltaX come from the last ACTION_MOVE, and the drag must be more
				// than 30 and less than 400. A down at 100 and a last move at 250 give 150, which
				// counts as a left-to-right swipe.
				if(touchX > touchDownX && swipeDeltaX < 400 && swipeDeltaX > 30)
    			 {
    				//Swipe Left to Right - go back a theme
    				if(dawnActive)
    				{
    					applyNightTheme();
    				}
    				else if(morningActive)
    				{
    					applyDawnTheme();
    				}
    				else if(dayActive)
    				{
    					applyMorningTheme();
    				}
    				else if(afternoonActive)
    				{
    					applyDayTheme();
    				}
    				else if(eveningActive)
    				{
    					applyAfternoonTheme();
    				}
    				else if(nightActive)
    				{
    					applyEveningTheme();
    				}
    	        }
    			// The mirror case: a down at 300 and a last move at 100 give -200, which advances
    			// the theme.
    			if(touchX < touchDownX && swipeDeltaX > -400 && swipeDeltaX < -30)
    			{
    				//Swipe Right to Left - go forward a theme
					advanceTheme();
    			
    			}
            	
        	// Zeroing swipeDeltaX stops a later tap with no move from reusing this gesture's
        	// delta.
        	touchDownX = touchX;
        	swipeDeltaX = 0;
        	lastTouchTime = 0;	
        }

    }
    

	/**
	 * The settings are loaded and applied first, so the particle mode flags and birdSpeedScale
	 * shape the first runs too.
	 */
	public void populateScene()
	{
	    loadSettings();
		applySettings();
        // The background is attached first, then each particle and each bird in index order, and
        // every sprite gets a newly built motion.
        gameScene.H(backgroundSprite);
    	float xMinStart,yMinStart,xMaxStart,yMaxStart,xMinEnd,yMinEnd;
    	
    	//initialies and adds particles to scenegraph
	    for (int i=0; i < 50; i++)
	    {
	    	// Particles start at a random x and at y = -worldWidth/5, which is -200 for a world
	    	// 1000 wide.
	    	particleSprites[i].x(worldWidth * (float)Math.random(),-worldWidth/5);
	    	// SpriteSpawnHandler takes the index before the sizes, while LeafSpawnHandler below
	    	// takes it last.
	    	particleInitializers[i] = new SpriteSpawnHandler(this,i,worldWidth,worldWidth);
			//Pulsing scale between 0.5 and a random peak
			float xFactor = (float) Math.random();
			float xyScaleSpeed = (float)Math.random()+0.8f;
			// peakScale falls in 0.5..1.5, and both scale rates fall in 0.8..1.8.
			float peakScale = xFactor+0.5f;
			h shrinkModifier = new h(xyScaleSpeed, peakScale, 0.5f);
			float xyScaleSpeed2 = (float)Math.random()+0.8f;
			h growModifier = new h(xyScaleSpeed2, 0.5f, peakScale);
			
			// Only the branch for the single true mode flag runs, and each mode's speed is 10..20.
			// Drift starts from the sprite's current K() and L() values. The other modes place the
			// fixed points -worldWidth/5 and worldWidth+worldWidth/5 (-200 and 1200 for a 1000
			// world) in different argument slots.
			if(particleModeDrift == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = particleSprites[i].K();
				yMinStart = particleSprites[i].L();			
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = worldWidth*(float)Math.random();
				yMinEnd = worldWidth*(float)Math.random();
				g particleMotion = new g(randomSpeed,xMinStart,yMinStart,xMaxStart,yMaxStart,xMinEnd,yMinEnd,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			else if(particleModeSideA == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = (float) Math.random()*worldWidth;
				g particleMotion = new g(randomSpeed,xMinStart,-worldWidth/5,xMaxStart,yMaxStart,xMinEnd,worldWidth+worldWidth/5,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}		
			else if(particleModeSideB == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = worldWidth*(float)Math.random();
				g particleMotion = new g(randomSpeed,xMinStart,worldWidth+worldWidth/5,xMaxStart,yMaxStart,xMinEnd,-worldWidth/5,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			else if(particleModeArcA == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = (float) Math.random()*worldWidth;
				g particleMotion = new g(randomSpeed,xMinStart,-worldWidth/5,xMaxStart,yMaxStart,-(worldWidth/5),xMinEnd,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			else if(particleModeArcB == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = (float) Math.random()*worldWidth;
				g particleMotion = new g(randomSpeed,xMinStart,-worldWidth/5,xMaxStart,yMaxStart,worldWidth+worldWidth/5,xMinEnd,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			else if(particleModeSpray == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = worldWidth*(float)Math.random();
				g particleMotion = new g(randomSpeed,-worldWidth/5,xMinStart,xMaxStart,yMaxStart,worldWidth+worldWidth/5,xMinEnd,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			else if(particleModeRise == true)
			{
				float randomSpeed = (float) Math.random();
				randomSpeed = randomSpeed*10+10;
				xMinStart = worldWidth*(float)Math.random();
				xMaxStart = worldWidth*(float)Math.random();
				yMaxStart = worldWidth*(float)Math.random();
				xMinEnd = worldWidth*(float)Math.random();
				g particleMotion = new g(randomSpeed,worldWidth+worldWidth/5,xMinStart,xMaxStart,yMaxStart,-worldWidth/5,xMinEnd,b.a.f.l.i.b_2.b(),particleInitializers[i]);
				particleSprites[i].Q(particleMotion);
			}
			
			
			// Added after the motion, with the two scale modifiers wrapped in shrink-then-grow
			// order.
			particleSprites[i].Q(new b.a.c.d.e(new i(shrinkModifier,growModifier)));
			
			gameScene.H(particleSprites[i]);
	    }
	    
	    for (int i=0; i < 10; i++)
	    {
	    	// Birds start at x = worldWidth*1.25 (1250 for a 1000 world) with y below worldWidth/3
	    	// (about 333). Their motion below runs from 1250 to -250.
	    	float birdRange = worldWidth/3;
	    	birdSprites[i].x(worldWidth+worldWidth/4, (float)Math.random()*birdRange);
	    	
	    	birdInitializers[i] = new LeafSpawnHandler(this,worldWidth,worldWidth,i);
	    	
	    	// Gives each bird a scale between 0.5 and 0.8.
	    	float birdScale = (float)Math.random()*(0.3f)+0.5f;
	    	birdSprites[i].S(birdScale);
	    	
			float randomSpeed = (float) Math.random();
			// At normal speed (5), values fall in 5..8.
			randomSpeed = randomSpeed*3+birdSpeedScale;
			xMinStart = birdRange*(float)Math.random();
			yMinStart = birdRange*(float)Math.random();
			
			b.a.c.d.f birdMotion = new b.a.c.d.f(randomSpeed,worldWidth+worldWidth/4,-worldWidth/4,xMinStart,yMinStart,birdInitializers[i],b.a.f.l.i.b_2.b());
			birdSprites[i].Q(birdMotion);
			gameScene.H(birdSprites[i]);
	    }    
		   
		// From here on, onConfigurationChanged and p() act on the populated scene.
		needsInit=false;
    	
	}
}
