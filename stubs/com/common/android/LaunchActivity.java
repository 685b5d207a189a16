// Stand-in for the vendor SDK's launch activity: billing that sets up and answers unpaid, session, rate-us.
package com.common.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LaunchActivity extends Activity {
	/** The store's answer to a purchase or a restore: the result and the purchases owned. */
	public interface OnIapListener {
		void onIapFinished(IapResult result, List<PurchaseBean> owned);
	}

	private static final Set<String> owned = new HashSet<String>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnSetupListener setupListener;
	private boolean debugMode;
	private int platformCode;

	/** For tests only: marks an item as owned in the store (or not). Nothing else owns anything. */
	public static void setOwnedForTest(String sku, boolean isOwned) {
		if (isOwned)
			owned.add(sku);
		else
			owned.remove(sku);
	}

	public void setSetupBillingListener(OnSetupListener listener) {
		setupListener = listener;
	}

	public void onStartSetupBilling() {
		main.post(new Runnable() {
			@Override
			public void run() {
				setupListener.onIabSetupFinished(new IapResult(IapResult.OK));
			}
		});
	}

	/** The store sells nothing here: every purchase is refused. */
	public void purchase(String sku, final OnIapListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onIapFinished(new IapResult(IapResult.ITEM_UNAVAILABLE), new ArrayList<PurchaseBean>());
			}
		});
	}

	/** Answers with the items owned (none unless a test marked some). */
	public void restore(final OnIapListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				List<PurchaseBean> list = new ArrayList<PurchaseBean>();
				for (String sku : owned)
					list.add(new PurchaseBean(sku));
				listener.onIapFinished(new IapResult(IapResult.OK), list);
			}
		});
	}

	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public boolean getDebugMode() {
		return debugMode;
	}

	public void setPublicKey(String key) {
	}

	public void setPlatformCode(int code) {
		platformCode = code;
	}

	public int getPlatformCode() {
		return platformCode;
	}

	public boolean enableEvent() {
		return false;
	}

	protected void onStartSession() {
	}

	public void endSession() {
	}

	protected void init_RateUs() {
	}

	public void showRateUsDialog() {
		Log.i("LaunchActivity", "rate-us dialog (not shown)");
	}
}
