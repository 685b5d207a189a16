// Stand-in for the MoPub ad SDK's full-screen ad (com.mopub.mobileads): loads nothing, shows nothing.
package com.mopub.mobileads;

import android.app.Activity;

/**
 * Unlike MoPub, this fetches no ad: load reports NO_FILL at once, and isReady and show give false.
 */
public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private InterstitialAdListener listener;

	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
	}

	public boolean isReady() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
		listener = null;
	}
}
