/*
 * Sorts eat sprite entries by ascending z-order, using one shared comparator.
 */
package com.zenlerix.framework.util;

import java.util.Comparator;

import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;

// Orders eat sprites by z-order, lowest first.
public class EatSpriteCompare implements Comparator<EatSpriteInfo> {
	private static EatSpriteCompare instance;

	public static EatSpriteCompare getInstance() {
		if (instance == null)
			instance = new EatSpriteCompare();
		return instance;
	}

	@Override
	public int compare(EatSpriteInfo a, EatSpriteInfo b) {
		// Integer.compare avoids the overflow that subtracting two z-orders could give.
		return Integer.compare(a.getzOrder(), b.getzOrder());
	}
}
