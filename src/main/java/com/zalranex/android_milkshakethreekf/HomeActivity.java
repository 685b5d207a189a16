/*
 * Runs the main activity, setting up phone and tablet banner and fullscreen ads from manifest
 * metadata, then hiding the banner. Below API 17 it also registers the lock-screen receiver. Each
 * resume schedules a message that calls showDelay five seconds later. The first showDelay in the
 * process starts the news and session, later ones show fullscreen ad 0, and none run while
 * Application.IS_SHOW_ADS is true. The home scene wraps a HomeLayer, and platform and debug mode
 * come from BaseApplication.
 */
package com.zalranex.android_milkshakethreekf;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;

import com.common.android.utils.Utils;
import com.zalranex.android_milkshakethreekf.Layer.HomeLayer;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewFull;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zalranex.android_milkshakethreekf.uitl.RateUsMiddleware;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.scene.HomeScene;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;

public class HomeActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
			initLockScreenReceiver();
		}
		MoPubViewManager.getInstance().createad(this,
				Utils.getMetaData(this, Application.MOPUB_PHONE_BANNER),
				Utils.getMetaData(this, Application.MOPUB_TABLET_BANNER));
		MoPubViewFull.getInstance().createMopubFull(this,
				Utils.getMetaData(this, Application.MOPUB_PHONE_FULLSCREEN),
				Utils.getMetaData(this, Application.MOPUB_TABLET_FULLSCREEN),
				Utils.getMetaData(this, Application.PHONE_CROSSPROMO_FULL),
				Utils.getMetaData(this, Application.TABLET_CROSSPROMO_FULL));
		MoPubViewManager.getInstance().hideAd();
		initNewsBlast();
		setPlatformCode(PLATFORM_GOOGLE_PLAY);
	}
	
	@Override
	protected void init_RateUs() {}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	protected void onStartSession() {
		
	}
	
	@Override
	public void doRestore() {
		// Restores earlier purchases, passing the shared debug flag.
		InAppBilling.getInstance().restore(BaseApplication.DEBUG_INFO);
	}
	
	@Override
	public void initNecessaryInfo() {
		setPlatformCode(BaseApplication.PLATFORM);
		
		registerPublicKey(getString(R.string.security_pub_key));
		
		initNewsBlast();
		
		stringArrayClass = R.array.class;
		showPackageNames = getResources().getStringArray(R.array.showPacakgeNames);
		
		RateUsMiddleware.getSingleton(this);
	}
	
	/**
	 * Static, so it survives new activity instances in the same process; only the first showDelay
	 * after process start takes the session branch.
	 */
	public static boolean isFirstShow = true;
	
	@Override
	public void createHomeScene() {
		homeScene = new HomeScene(new HomeLayer());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Nothing is resumed or scheduled when isInitLock and isLock are both true.
		if(!isInitLock || !isLock){
			DynamicSpriteFactory.getInstance().resume();
			// Message 0 calls showDelay five seconds after resume; onPause removes a pending one.
			mHandler.sendEmptyMessageDelayed(0, 5000);
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0)
			{
				showDelay();
			}
		}
	};
	
	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeMessages(0);
		// Clearing the flag on every pause means the check in showDelay after the next resume is
		// not blocked by a value left from before.
		Application.IS_SHOW_ADS =false;
	}
	
	public void showDelay(){
		if(!Application.IS_SHOW_ADS){
			if(!isFirstShow){
				MoPubViewFull.getInstance().showad(0);
			}else{
				againDoNewBalst();
				// Calls the base onStartSession directly, because this class overrides
				// onStartSession with an empty body.
				super.onStartSession();
				isFirstShow = false;
			}
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public int getPlatformCode() {
		return BaseApplication.PLATFORM;
	}
	
	@Override
	public boolean getDebugMode() {
		return BaseApplication.DEBUG_INFO;
	}
	
	@Override
	public boolean enableEvent() {
		return true;
	}
}
