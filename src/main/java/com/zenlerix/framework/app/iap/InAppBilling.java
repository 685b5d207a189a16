package com.zenlerix.framework.app.iap;

import android.app.Activity;
import android.util.Xml;

import com.common.android.IapResult;
import com.common.android.LaunchActivity;
import com.common.android.PurchaseBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The framework's billing over the launch activity's store. A package counts as bought only once
 * the store confirms it, by a purchase or a restore.
 */
public class InAppBilling {
	public interface IABQueryListener {
		void Query_Succeeded(List<PurchaseBean> list);

		void Query_Failed(int errorCode);
	}

	public interface IABPurchaseListener {
		void IAB_Succeeded();

		void IAB_Failed();
	}

	public static final String CATEGORIES_FILE = "categories.xml";
	// Index in showPackageNames of the unlock-all package, which also removes the ads.
	public static final int UNLOCK_ALL = 0;

	private static InAppBilling instance;
	/**
	 * Shared by all instances and refilled on each construction. Insertion order keeps the file's
	 * order for getCategoryNamesFromXML.
	 */
	private static final LinkedHashMap<String, Category> categories = new LinkedHashMap<String, Category>();

	private final LaunchActivity activity;
	private final String[] showPackageNames;
	/**
	 * SKUs the store confirmed. It starts empty, so every package counts as not bought until a
	 * restore or purchase succeeds.
	 */
	private final Set<String> owned = new HashSet<String>();
	private IABQueryListener mQueryListener;
	private IABPurchaseListener mPurchaseListener;

	private InAppBilling(Activity activity, String[] showPackageNames) {
		this.activity = (LaunchActivity) activity;
		this.showPackageNames = showPackageNames;
		loadCategories(activity);
	}

	/**
	 * Called from the launch activity's onCreate: the billing of that activity replaces any
	 * earlier one.
	 */
	public static InAppBilling getInstance(Activity activity, Class<?> stringArrayClass, String[] showPackageNames) {
		// A new instance starts with nothing owned, so the caller restores again to learn what was
		// bought.
		instance = new InAppBilling(activity, showPackageNames);
		return instance;
	}

	public static InAppBilling getInstance() {
		return instance;
	}

	private static void loadCategories(Activity activity) {
		categories.clear();
		try {
			InputStream in = activity.getAssets().open(CATEGORIES_FILE);
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && "category".equals(p.getName())) {
					// A missing free or package attribute makes parseInt throw, which ends
					// loading. A repeated name replaces the earlier category but keeps its first
					// place in the order.
					categories.put(p.getAttributeValue(null, "name"), new Category(Integer.parseInt(p.getAttributeValue(null, "free")),
							Integer.parseInt(p.getAttributeValue(null, "package"))));
				}
			}
			in.close();
		} catch (Exception e) {
			// The file ships with the app; without it every item would count as free.
			throw new RuntimeException("cannot read assets/" + CATEGORIES_FILE, e);
		}
	}

	public static String[] getCategoryNamesFromXML() {
		return categories.keySet().toArray(new String[0]);
	}

	/** Returns null for a name that the file does not list. */
	public static Category getCategory(String name) {
		return categories.get(name);
	}

	public static boolean isShowADs() {
		// Ads show while unlock-all is not bought. Needs the activity form of getInstance to have
		// run first.
		return instance.isPackageAvailable(UNLOCK_ALL);
	}

	/** True while the package has not been bought. */
	public boolean isPackageAvailable(int index) {
		// An index outside showPackageNames throws.
		return !owned.contains(showPackageNames[index]);
	}

	public void setmQueryListener(IABQueryListener listener) {
		mQueryListener = listener;
	}

	public void setPurchaseListener(IABPurchaseListener listener) {
		mPurchaseListener = listener;
	}

	/**
	 * Asks the store for the packages owned; they replace the ones known. The debug flag unlocks
	 * nothing: only the store's answer counts.
	 */
	public void restore(boolean debug) {
		activity.restore(new LaunchActivity.OnIapListener() {
			@Override
			public void onIapFinished(IapResult result, List<PurchaseBean> list) {
				if (result.isSuccess()) {
					// Only a successful answer replaces the set: a package missing from it counts
					// as not bought again. A failed restore leaves the set as it was.
					owned.clear();
					for (PurchaseBean bean : list)
						owned.add(bean.getSku());
				}
				// owned is updated before the listener runs, so the listener already sees the new
				// state.
				if (mQueryListener == null)
					return;
				if (result.isSuccess())
					mQueryListener.Query_Succeeded(list);
				else
					mQueryListener.Query_Failed(result.getResponse());
			}
		});
	}

	/** Starts buying showPackageNames[index]; the outcome goes to the purchase listener. */
	public void purchase(int index) {
		final String sku = showPackageNames[index];
		activity.purchase(sku, new LaunchActivity.OnIapListener() {
			@Override
			public void onIapFinished(IapResult result, List<PurchaseBean> list) {
				// A failed purchase leaves owned unchanged.
				if (result.isSuccess())
					owned.add(sku);
				if (mPurchaseListener == null)
					return;
				if (result.isSuccess())
					mPurchaseListener.IAB_Succeeded();
				else
					mPurchaseListener.IAB_Failed();
			}
		});
	}
}
