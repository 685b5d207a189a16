/*
 * Manages one shared bottom banner ad and the game sprites that must move around it. createad
 * picks the phone or tablet ad id, builds the banner view with an ad-size hint for the Amazon
 * banner, and adds it on top of the activity content. It also stores the activity, which showAd
 * and hideAd use to post view changes to the UI thread. showAd loads and reveals the banner only
 * while billing still allows ads, and hides it otherwise. When a banner loads, the ad height on
 * BaseApplication is recomputed from screen density and the registered sprites are repositioned.
 */
package com.zalranex.android_milkshakethreekf.advertisement;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdSize;
import com.common.android.utils.Utils;
import com.zalranex.android_milkshakethreekf.Application;
import com.zenlerix.framework.Ad.AdSpritePositionManager;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public class MoPubViewManager implements MoPubView.BannerAdListener {
	private MoPubView moPubView;
	private FrameLayout.LayoutParams layoutParams;
	private static MoPubViewManager mopview = new MoPubViewManager();
	private AdSpritePositionManager positionManager = AdSpritePositionManager
			.getInstance();
	private Activity act;

	private MoPubViewManager() {

	}

	public static MoPubViewManager getInstance() {
		return mopview;
	}

	public void createad(Activity activity, String phoneAdid, String tabletAdid) {
		String adid = phoneAdid;
		if (Application.isTablet(activity)) {
			adid = tabletAdid;
		}
		act = activity;
		moPubView = new MoPubView(activity);

		moPubView.setAdUnitId(adid);
		moPubView.setBannerAdListener(this);

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Log.i("DisplayMetrics", "DisplayMetrics  dpi = " + dm.densityDpi);

		// Height is in dp and is scaled by density below. For example, a tablet at density 2.0
		// gets 90 × 2 = 180 pixels, and a phone at 1.5 gets 75.
		int height = 50;
		if (Utils.isTablet(activity)) {
			height = 90;
		}
		// The banner spans the full width and sits at the bottom centre of the activity content.
		layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, (int) (dm.density
						* height), Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM);
		
		// The ad size passed through local extras uses the same tablet test as the ad id.
		Map<String,Object> localExtras = new HashMap<String,Object>();
		if (Application.isTablet(activity)) {
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_600x90);
		} else {
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_300x50);
		}
		moPubView.setLocalExtras(localExtras);

		// addContentView places the banner on top of the existing content instead of replacing it.
		activity.addContentView(moPubView, layoutParams);

	}


	public void showAd() {
		// Both showAd and hideAd do nothing until createad has built the view.
		if (moPubView != null) {
			if (InAppBilling.isShowADs()) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						moPubView.loadAd();
						moPubView.setVisibility(View.VISIBLE);
					}
				});
			}else{
                hideAd();
            }
		}
	}

	public void hideAd() {
		if (moPubView != null) {
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					moPubView.setVisibility(View.GONE);
				}
			});

		}
	}

	public void destroy() {
		if (moPubView != null)
			moPubView.destroy();
		
	}

	/**
	 * you should call it in your layer constructor which has banner botton
	 * 
	 * @param node
	 */
	public void addNeedChangePositionSprite(Node node) {
		// Registered nodes are the ones that updateAdSpritePosition moves when the ad height
		// changes.
		positionManager.addAdSprite(node);
	}

	/**
	 * you should call it beffore you swap layer
	 * 
	 * @param node
	 */
	public void removeNeedChangePositionSprite(Node node) {
		positionManager.removAdSprite(node);
	}

	public void updateAdSpritePosition() {
		positionManager.updateAdSpritePosition();
		
	}

	@Override
	public void onBannerClicked(MoPubView arg0) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewManager", "onBannerClicked:" + arg0);

		}

	}

	@Override
	public void onBannerCollapsed(MoPubView arg0) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewManager", "onBannerCollapsed:" + arg0);
		}

	}

	@Override
	public void onBannerExpanded(MoPubView arg0) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewManager", "onBannerExpanded:" + arg0);
		}
	}

	@Override
	public void onBannerFailed(MoPubView arg0, MoPubErrorCode arg1) {
		if (BaseApplication.DEBUG_INFO) {
			Log.w("MoPubViewManager", "onBannerFailed:" + arg0 + "       arg1:"
					+ arg1);
		}

	}

	@Override
	public void onBannerLoaded(MoPubView arg0) {

		DisplayMetrics dm = act.getResources().getDisplayMetrics();

		// Lower densities get larger values. For example, 240 dpi falls in the 220 to 249 band and
		// gets 75, and a tablet adds 10 to make 85.
		if (dm.densityDpi < 160) {
			BaseApplication.AD_HEIGHT = 90;
		} else if (dm.densityDpi < 220) {
			BaseApplication.AD_HEIGHT = 80;
		} else if (dm.densityDpi < 250) {
			BaseApplication.AD_HEIGHT = 75;
		} else {
			BaseApplication.AD_HEIGHT = 50;
		}
		if (Application.isTablet(act)) {
			 BaseApplication.AD_HEIGHT += 10;
		}
		// Sprites are repositioned only after AD_HEIGHT has been updated, so they use the new
		// height.
		positionManager.updateAdSpritePosition();

	}
}
