/*
 * Keeps one shared interstitial ad helper that picks phone or tablet ad ids once, then loads and
 * shows a full-screen ad on request. createMopubFull must run first, because it stores the
 * activity and the chosen regular and cross-promotion ids that showad uses later. Each showad call
 * destroys any previous interstitial, builds a new one on the UI thread and starts loading it. The
 * loaded callback then shows the ad at once. The shown and dismissed callbacks, and the loaded
 * callback when it shows the ad, set Application.IS_SHOW_ADS to true.
 */
package com.zalranex.android_milkshakethreekf.advertisement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalranex.android_milkshakethreekf.Application;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.wiyun.engine.nodes.Director;

/**
 * this is a interstitial ad
 */
public class MoPubViewFull implements MoPubInterstitial.InterstitialAdListener {
	private MoPubInterstitial mInterstitial;
	private String id;
    private String crossId;
    private Context context;
	/**
	 * Created when the class loads; the private constructor makes this the only instance.
	 */
	private static MoPubViewFull mopubFull = new MoPubViewFull();

	private MoPubViewFull() {
	}

	public static MoPubViewFull getInstance() {
		return mopubFull;
	}

	public void createMopubFull(Activity activity, String phoneAdid,
			String tabletAdid,String crossPhone,String crossTable) {
        context=activity;

		if (Application.isTablet(activity)) {
            id=tabletAdid;
            crossId=crossTable;
		} else {
            id=phoneAdid;
            crossId=crossPhone;
		}
	}

    /**
     *
     * @param type 0 uses the regular ad id, any other value the cross-promotion id
     */
	public void showad(final int type) {
		// Like the banner, no full-screen ad once billing has switched the ads off.
		if (!InAppBilling.isShowADs())
			return;
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable() {
					public void run() {
                        // The old interstitial is destroyed before it is replaced, so only one
                        // stays alive at a time.
                        if(mInterstitial!=null){
                            mInterstitial.destroy();
                        }
						// For example, type 0 loads the regular id and type 1 loads the
						// cross-promotion id.
						if(type==0){
                            mInterstitial = new MoPubInterstitial((Activity) context, id);
                        }else{
                            mInterstitial = new MoPubInterstitial((Activity) context,crossId);
                        }
						mInterstitial.setInterstitialAdListener(MoPubViewFull.this);
						if (mInterstitial != null) {
							mInterstitial.load();
						}
					}
				});
	}

	public MoPubInterstitial getMopubInterstitial() {
		return mInterstitial;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial arg0) {

	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial arg0) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewFull", "onInterstitialDismissed");
		}
		Application.IS_SHOW_ADS=true;
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial arg0,

			MoPubErrorCode arg1) {
		if (BaseApplication.DEBUG_INFO) {
			Log.e("MoPubViewFull", "onInterstitialFailed" + arg1);
		}
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial arg0) {

		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewFull", "onInterstitialLoaded:" + arg0);
		}

		// only show ad when the ad loaded
		if (arg0.isReady()) {
			// Showing the ad inside the load callback means a requested ad appears as soon as it
			// is ready, with no separate show call.
			mInterstitial.show();
			Application.IS_SHOW_ADS=true;
		}

	}

	@Override
	public void onInterstitialShown(MoPubInterstitial arg0) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewFull", "onInterstitialShown");
		}
		Application.IS_SHOW_ADS=true;
	}

}
