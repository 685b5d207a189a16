package com.zenlerix.framework.app.iap;

/**
 * A decoration category from assets/categories.xml: its first items are free, the rest need the
 * package that unlocks it.
 */
public class Category {
	private final int freeCount;
	private final int packageIndex;

	/**
	 * Only InAppBilling's file loader makes categories.
	 */
	Category(int freeCount, int packageIndex) {
		this.freeCount = freeCount;
		this.packageIndex = packageIndex;
	}

	public boolean isFree(int position) {
		// With freeCount 3, positions 0 to 2 are free; every position is free once the package is
		// bought.
		return position < freeCount || !InAppBilling.getInstance().isPackageAvailable(packageIndex);
	}
}
