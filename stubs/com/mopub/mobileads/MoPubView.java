// Stand-in for the MoPub ad SDK's banner view (com.mopub.mobileads): a plain View that loads no ad.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class MoPubView extends View {
	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private BannerAdListener listener;

	public MoPubView(Context context) {
		super(context);
	}

	/**
	 * The id is ignored; the real view requests ads for it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void setLocalExtras(Map<String, Object> localExtras) {
	}

	/** No ad service here: the listener hears that nothing was filled. */
	public void loadAd() {
		listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
	}

	public void destroy() {
		listener = null;
	}
}
