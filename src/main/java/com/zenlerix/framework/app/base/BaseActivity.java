/*
 * Hosts the game engine's drawing surface as the abstract base activity of the app. onCreate fits
 * the surface to a fixed base resolution, loads settings, starts billing setup and starts the
 * background music. The first onSurfaceChanged whose size matches the requested orientation builds
 * the home scene and runs it. A static list mirrors the engine's scene stack; changeScene,
 * replaceScene and popScene keep that list, currentScene and the engine in step. Lifecycle
 * callbacks pause and resume the engine, the current scene and the music together. Sizes, flags
 * and paths are shared through BaseApplication's static fields.
 */
package com.zenlerix.framework.app.base;

import static com.zenlerix.framework.app.base.BaseApplication.*;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.common.android.IapResult;
import com.common.android.LaunchActivity;
import com.common.android.OnSetupListener;
import com.common.android.gcm.GCMInstance;
import com.common.android.newsblast.NewsBlast;
import com.common.android.newsblast.NewsBlastListener;
import com.zenlerix.framework.R;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.audio.MKAudioManager;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.scene.BaseScene;
import com.zenlerix.framework.scene.HomeScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BaseActivity
 * 
 * @Description: 工程入口类
 */
public abstract class BaseActivity extends LaunchActivity implements Director.IDirectorLifecycleListener
{
    /**
     * Platform codes; BaseApplication.PLATFORM holds one of them, and initNewsBlast passes it to
     * NewsBlast.
     */
    public static final int PLATFORM_GOOGLE_PLAY = 32;
    public static final int PLATFORM_AMAZON = 33;
    public static final int PLATFORM_SAMSUNG = 34;
    public static Music bgMusic;

    public static NewsBlast mNewsBlast;
    /**
     * Music and sound levels, each 1 by default; playBgMusic reloads both from the "voice"
     * preferences, and the play helpers use them.
     */
    public static float musicVoice = 1f;
    public static float soundVoice = 1f;
    public static boolean isIabSetupFinished = false;
    /**
     * Set when billing setup fails in a non-debug build, which marks restore as finished without
     * running doRestore.
     */
    public static boolean restoreFinish = false;

    static
    {
        // Runs once, when the class is first initialized, so the native engine and sound libraries
        // are loaded before any engine object is created; they load in the order listed.
        System.loadLibrary( "wiskia" );
        System.loadLibrary( "xml2" );
        System.loadLibrary( "wiengine" );
        System.loadLibrary( "wiengine_binding" );
        System.loadLibrary( "wisound" );
    }

    protected Audio mAudio;
    /**
     * Subclasses are expected to set these two in initNecessaryInfo, which onCreate calls before
     * passing them to InAppBilling.getInstance.
     */
    protected Class<?> stringArrayClass;
    protected String[] showPackageNames;
    protected SharedPreferences mSharedPreferences;

    /**
     * Mirror of the engine's scene stack; the last element is the top scene. It is static and so
     * shared by every activity instance in the process.
     */
    public static ArrayList<BaseScene> scenes = new ArrayList<BaseScene>();

    public static void registerScene( BaseScene scene )
    {
        // Duplicates are ignored. Registering a scene that is already listed leaves the list as it
        // was, so the previous top stays current.
        if ( !scenes.contains( scene ) )
        {
            scenes.add( scene );
        }
    }

    public static void unRegisterTopScene()
    {
        // Removing from an empty list is a no-op, so popping past the bottom leaves the list
        // empty, and getCurrentScene then returns null.
        if ( scenes.size() > 0 )
        {
            scenes.remove( scenes.size() - 1 );
        }
    }

    public static BaseScene getCurrentScene()
    {
        return scenes.size() > 0 ? scenes.get( scenes.size() - 1 ) : null;
    }

    public static BaseScene currentScene = null;

    /**
     * Pauses the scene being left, pushes the new one on the engine's stack, and resumes whatever
     * scene is top of the list afterwards. Resuming passes false, unlike the lifecycle resume,
     * which passes true.
     */
    public static void changeScene( BaseScene scene )
    {
        currentScene.onPause();
        Director.getInstance().pushScene( scene );
        registerScene( scene );
        currentScene = getCurrentScene();
        if ( currentScene != null )
        {
            currentScene.onResume( false );
        }
    }

    public static void replaceScene( BaseScene scene )
    {
        /* stack中的操作,先从 stack中移除,再注册 */
        unRegisterTopScene();
        Director.getInstance().replaceScene( scene );
        registerScene( scene );
        currentScene = getCurrentScene();
        if ( currentScene != null )
        {
            currentScene.onResume( false );
        }
    }

    public static void popScene()
    {
        // The engine pops first; the list is then trimmed to match, and the scene below, if any,
        // becomes current and is resumed.
        Director.getInstance().popScene();
        unRegisterTopScene();
        currentScene = getCurrentScene();
        if ( currentScene != null )
        {
            currentScene.onResume( false );
        }
    }

    protected HomeScene homeScene;
    protected WYGLSurfaceView mSurfaceview;
    protected String[] mCategoriesNames;
    protected GCMInstance mGCM;
    private boolean mStarted;

    protected boolean isFirstInstall = false;
    protected AppSettings mAppSettings;
    protected InAppBilling mInAppBilling;

    public abstract void initNecessaryInfo();

    public abstract void createHomeScene();

    public abstract void doRestore();

    /**
     * Hook called once billing setup reports back, after isIabSetupFinished is set; it does
     * nothing by default.
     */
    public void IabSetupFinished()
    {};

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        mSurfaceview = new WYGLSurfaceView( this, true );
        // setContentView must come before programBaseSizeInit, which reads the surface's parent in
        // order to request a new layout.
        setContentView( mSurfaceview );
        setDebugMode( IAP_TEST );
        Director.getInstance().setDisplayFPS( DEBUG_INFO );
        Director.getInstance().setMaxFrameRate( 50 );
        Director.getInstance().addLifecycleListener( this );

        // 适配问题
        programBaseSizeInit();
        if ( VERSION == KF )
        {
            if ( BASE_HEIGHT == 800 )
            {
                THUMBNAIL_IMAGE_HEIGHT = 400;
                THUMBNAIL_IMAGE_WIDTH = 300;
            }
            else if ( BASE_HEIGHT == 480 || BASE_HEIGHT == 640 )
            {
                THUMBNAIL_IMAGE_HEIGHT = 247;
                THUMBNAIL_IMAGE_WIDTH = 351;
            }
            else if ( BASE_HEIGHT == 960 )
            {
                THUMBNAIL_IMAGE_HEIGHT = 520;
                THUMBNAIL_IMAGE_WIDTH = 410;
            }
        }
        else if ( VERSION == FM )
        {
            if ( BASE_HEIGHT == 800 )
            {
                THUMBNAIL_IMAGE_HEIGHT = 380;
                THUMBNAIL_IMAGE_WIDTH = 280;
            }
            else if ( BASE_HEIGHT == 480 || BASE_HEIGHT == 640 )
            {
                THUMBNAIL_IMAGE_HEIGHT = 247;
                THUMBNAIL_IMAGE_WIDTH = 351;
            }
        }
        // Read after setBaseSize has been applied in programBaseSizeInit.
        WYSize s = Director.getInstance().getWindowSize();
        SCREEN_WIDTH = s.width;
        SCREEN_HEIGHT = s.height;

        // Subclass setup runs here, after sizing and before settings, billing and music, so the
        // values it sets are in place for them.
        initNecessaryInfo();

        mAppSettings = AppSettings.getInstance();
        mSharedPreferences = getSharedPreferences( "myCustomSharedPrefs", Activity.MODE_PRIVATE );
        AppSettings.getInstance().load( mSharedPreferences );
        // Applies the saved sound on/off setting to the audio channels before any music starts.
        judgeVolume();
        // 初始化iab
        mInAppBilling = InAppBilling.getInstance( this, stringArrayClass, showPackageNames );
        mCategoriesNames = InAppBilling.getCategoryNamesFromXML();

        setSetupBillingListener( new OnSetupListener()
        {

            @Override
            public void onIabSetupFinished( IapResult result )
            {

                // A null result skips restore but still marks setup finished and calls the hook.
                // In debug builds restore runs whether setup succeeded or not.
                if ( result != null )
                {

                    if ( DEBUG_INFO )
                    {
                        // debug版本不验证可直接恢复
                        doRestore();
                    }
                    else
                    {
                        if ( result.isSuccess() )
                        {
                            doRestore();
                        }
                        else
                        {
                            restoreFinish = true;
                        }
                    }

                }

                isIabSetupFinished = true;

                IabSetupFinished();
            }
        } );

        // Setup is started only after the listener is installed, so its result always reaches the
        // listener above.
        onStartSetupBilling();

        playBgMusic();

    }

    private float tempWidth = 0;

    /**
     * Scales the base resolution uniformly to fit the display and centres the surface. Example:
     * base 480x800 on a 720x1280 portrait display gives width scale 1.5 and height scale 1.6;
     * BEST_SCALE is 1.5, so the surface is 720x1200 and is letterboxed vertically.
     */
    public void programBaseSizeInit()
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float disPlaywidth = dm.widthPixels;
        float disPlayHeight = dm.heightPixels;
        isLandSpace = ((Activity) Director.getInstance().getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // This model's reported metrics are replaced with fixed sizes, portrait first and
        // transposed below if in landscape.
        if ( "KFTHWI".equals( Build.MODEL ) )
        {
            disPlaywidth = 1200;
            disPlayHeight = 1920;
        }
        if ( isLandSpace )
        {
            if ( "KFTHWI".equals( Build.MODEL ) )
            {
                disPlaywidth = 1920;
                disPlayHeight = 1200;
            }
            // In landscape the base size is transposed so that width and height match the display
            // axes before the scales are computed; a base already transposed by an earlier
            // activity of this process stays as it is.
            if ( BASE_WIDTH < BASE_HEIGHT )
            {
                swap();
            }
        }
        float widthScale = disPlaywidth / BASE_WIDTH;
        float heightScale = disPlayHeight / BASE_HEIGHT;

        // Using the smaller scale keeps the whole base area visible without distortion.
        BEST_SCALE = Math.min( widthScale, heightScale );
        BEST_WIDTH = (int) ( BEST_SCALE * BASE_WIDTH );
        BEST_HEIGHT = (int) ( BEST_SCALE * BASE_HEIGHT );

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( BEST_WIDTH, BEST_HEIGHT );
        lp.gravity = Gravity.CENTER;
        mSurfaceview.setLayoutParams( lp );
        mSurfaceview.getParent().requestLayout();

        Director.getInstance().setScaleMode( 1 );
        Director.getInstance().setBaseSize( (int) BASE_WIDTH, (int) BASE_HEIGHT );

        if ( isLandSpace )
        {
            THUMBNAIL_IMAGE_WIDTH = 200;
            THUMBNAIL_IMAGE_HEIGHT = 120;
        }
        else
        {
            THUMBNAIL_IMAGE_WIDTH = 120;
            THUMBNAIL_IMAGE_HEIGHT = 200;
        }
        // Either axis is checked because in landscape the 640 side may have been swapped into
        // BASE_WIDTH.
        if ( BASE_HEIGHT == 640 || BASE_WIDTH == 640 )
        {
            if ( isLandSpace )
            {
                THUMBNAIL_IMAGE_WIDTH = 240;
                THUMBNAIL_IMAGE_HEIGHT = 160;
            }
            else
            {
                THUMBNAIL_IMAGE_WIDTH = 160;
                THUMBNAIL_IMAGE_HEIGHT = 240;
            }
        }
    }

    /**
     * Swaps the two static base dimensions in place, using the tempWidth field as scratch space.
     */
    public void swap()
    {
        tempWidth = BASE_WIDTH;
        BASE_WIDTH = BASE_HEIGHT;
        BASE_HEIGHT = tempWidth;
    }

    /**
     * 初始化NewsBlast
     */
    protected void initNewsBlast( NewsBlastListener listener )
    {
        // NewsBlast is created before the listener is registered; the no-argument overload leaves
        // the listener unset.
        initNewsBlast();
        mNewsBlast.registerListener( listener );
    }

    /**
     * 初始化NewsBlast
     */
    protected void initNewsBlast()
    {
        mNewsBlast = new NewsBlast( this, PLATFORM );
    }

    /**
     * 初始化GCM
     */
    protected void initGCM( Context context, String _sendId, Class<?> _targetClass )
    {
        mGCM = new GCMInstance( context, _sendId, _targetClass );
        mGCM.registerGCM();
    }

    /**
     * Pauses the engine, the current scene, NewsBlast and the background music, in that order;
     * music is paused only while it is playing.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        Director.getInstance().pauseUI();
        Director.getInstance().pause();

        if ( currentScene != null )
        {
            currentScene.onPause();
        }
        if ( mNewsBlast != null )
        {
            mNewsBlast.breakOff();
        }
        if ( bgMusic != null && bgMusic.isPlaying() )
        {
            bgMusic.pause();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService( KEYGUARD_SERVICE );
        isLock = keyguardManager.inKeyguardRestrictedInputMode();
        // If initLockScreenReceiver was called and the keyguard is showing, resume work is
        // skipped. LockScreenReceiver calls onResume again once the user unlocks.
        if ( isInitLock && isLock )
        {

        }
        else
        {
            if ( mSurfaceview != null )
            {
                mSurfaceview.requestFocus();
            }
            Director.getInstance().resumeUI();
            Director.getInstance().resume();

            if ( currentScene != null )
            {
                // Tells the current layer whether the keyguard is up before the scene resumes with
                // true, which marks a lifecycle resume.
                currentScene.getCurrentLayer().onLock( isLock );

                currentScene.onResume( true );
            }

            // Paused music is continued. Otherwise playMusic starts it from the saved level,
            // provided sound is enabled.
            if ( bgMusic != null && bgMusic.isPause() )
            {
                bgMusic.play();
            }
            else
            {
                playMusic( bgMusic, true, musicVoice );
            }
        }

    }

    /**
     * 启动新闻轰炸
     */
    public static void doNewsBalst()
    {
        if ( mNewsBlast != null )
        {
            mNewsBlast.doNewsBalst();
        }
    }

    /**
     * 重新启动新闻轰炸
     */
    public static void againDoNewBalst()
    {
        if ( mNewsBlast != null )
        {
            mNewsBlast.continueNews();
            mNewsBlast.doNewsBlast_always();
        }
    }

    @Override
    public void onDestroy()
    {
        Director.getInstance().end();
        // Reset so that onSurfaceChanged would build the home scene again on a later start.
        mStarted = false;
        if ( mGCM != null )
        {
            mGCM.onDestory();
        }

        // The receiver exists only if initLockScreenReceiver was called, so it is unregistered
        // only in that case.
        if ( receiver != null )
        {
            unregisterReceiver( receiver );
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        boolean handled = false;
        if ( keyCode == KeyEvent.KEYCODE_BACK && mSurfaceview != null )
        {
            mSurfaceview.requestFocus();
            mSurfaceview.onKeyDown( keyCode, event );
            handled = true;
        }
        else
        {
            handled = super.onKeyDown( keyCode, event );
        }

        return handled;
    }

    @Override
    public void onDirectorEnded()
    {
        Log.d( "onDirectorEnded", "removeAllTextures" );
        // Clears the cached category icons along with every texture once the engine has ended;
        // type_icons must already be assigned for clear to run.
        type_icons.clear();
        TextureManager.getInstance().removeAllTextures();

    }

    @Override
    public void onDirectorPaused()
    {

    }

    @Override
    public void onDirectorResumed()
    {

    }

    @Override
    public void onDirectorScreenCaptured( String outputFile )
    {

        // Drops the engine's cached texture for the capture file, then hands the file to the
        // current layer.
        TextureManager.getInstance().removeTexture( outputFile );
        getCurrentScene().getCurrentLayer().completeScreenShot( outputFile );
    }

    @Override
    public void onSurfaceChanged( int w, int h )
    {
        boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Starts only once, and only when the surface size matches the requested orientation. With
        // landscape requested, 800x480 starts the game and 480x800 is ignored; createHomeScene
        // must assign homeScene before it is run.
        if ( !mStarted && ( ( isLandscape && w >= h ) || ( !isLandscape && h >= w ) ) )
        {
            mStarted = true;
            createHomeScene();

            Director.getInstance().runWithScene( homeScene );

            registerScene( homeScene );
            currentScene = getCurrentScene();
            currentScene.onResume( true );

        }
    }

    @Override
    public void onSurfaceCreated()
    {

    }

    @Override
    public void onSurfaceDestroyed()
    {

    }

    @Override
    public boolean onPrepareOptionsMenu( Menu menu )
    {
        // The menu is rebuilt each time it opens, so the single item always offers the opposite of
        // the current sound state.
        menu.clear();
        if ( AppSettings.getInstance().getSoundEnabled() )
        {
            menu.add( 0, 1, 1, R.string.str_soundOff ).setIcon( android.R.drawable.ic_lock_silent_mode );
        }
        else
        {
            menu.add( 0, 1, 1, R.string.str_soundOn ).setIcon( android.R.drawable.ic_lock_silent_mode_off );
        }
        return super.onPrepareOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();

        // Item 1 is the sound toggle added in onPrepareOptionsMenu. Toggling updates the channel
        // volumes and tells the current layer the new state.
        if ( id == 1 )
        {
            mAppSettings.toggleSound();
            judgeVolume();
            getCurrentScene().getCurrentLayer().setVoice( AppSettings.getInstance().getSoundEnabled() );
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Maps the sound setting onto both audio channels: full volume when enabled, 0 when disabled.
     */
    public void judgeVolume()
    {
        if ( AppSettings.getInstance().getSoundEnabled() )
        {
            MKAudioManager.setBackgroundVolume( 1.0f );
            MKAudioManager.setEffectVolume( 1.0f );
        }
        else
        {
            MKAudioManager.setBackgroundVolume( 0f );
            MKAudioManager.setEffectVolume( 0f );
        }
    }

    public void initSecurity( String googlePlayPublicKey, String flurryKey )
    {
        setPublicKey( googlePlayPublicKey );

    }

    public void registerPublicKey( String key )
    {
        setPublicKey( key );
    }

    private void playBgMusic()
    {
        // Saved levels default to 1 when absent. BG names the background track loaded here.
        SharedPreferences share = getSharedPreferences( "voice", Activity.MODE_PRIVATE );
        musicVoice = share.getFloat( "musicVoice", 1 );
        soundVoice = share.getFloat( "soundVoice", 1 );

        mAudio = AndroidAudio.getInstance( this );
        bgMusic = mAudio.newMusic( BG );
        playMusic( bgMusic, true, musicVoice );
    }

    public static void playSound( Sound sound, float volume )
    {
        // In the KF version a stored sound level of 0 also suppresses playback. Sounds always play
        // at the stored soundVoice level.
        if ( VERSION == KF )
        {
            if ( soundVoice != 0 && AppSettings.getInstance().getSoundEnabled() )
            {
                sound.play( soundVoice );
            }
        }
        else
        {

            if ( AppSettings.getInstance().getSoundEnabled() )
            {
                sound.play( soundVoice );
            }
        }
    }

    public static void playMusic( Music music, boolean isLoop, float volume )
    {
        // Nothing plays while sound is disabled, so volume and looping are applied only when the
        // music actually starts.
        if ( AppSettings.getInstance().getSoundEnabled() )
        {
            music.setVolume( volume );
            music.setLooping( isLoop );
            music.play();
        }
    }

    protected boolean isInitLock = false;
    private LockScreenReceiver receiver;
    protected boolean isLock = false;

    public boolean isMyApp()
    {
        ComponentName cmpNameTemp = null;
        boolean isMy = false;
        ActivityManager am = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        // Only the most recent task is asked for. The app counts as "mine" when that task's top
        // activity is in this package.
        List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks( 1 );

        if ( runningTaskInfos != null )
        {
            cmpNameTemp = ( runningTaskInfos.get( 0 ) ).topActivity;
        }

        if ( cmpNameTemp == null )
        {
            return isMy;
        }
        if ( cmpNameTemp.getPackageName().equals( getPackageName() ) )
        {

            isMy = true;
        }

        return isMy;
    }



    /**
     * Sets isInitLock so that onResume defers its work while the keyguard is showing. The receiver
     * listens for the user unlocking the device.
     */
    protected void initLockScreenReceiver()
    {
        isInitLock = true;
        receiver = new LockScreenReceiver();
        IntentFilter filter = new IntentFilter( Intent.ACTION_USER_PRESENT );// 屏幕解锁广播
        registerReceiver( receiver, filter );
    }

    class LockScreenReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive( Context context, Intent intent )
        {
            // Reruns onResume on unlock, but only when this app's activity is on top, so the
            // deferred engine, scene and music resume happens then.
            if ( isMyApp() && intent.getAction().equals( Intent.ACTION_USER_PRESENT ) )
            {
                // 解锁
                isLock = false;
                onResume();
            }
        }
    }

}
