// Stand-in for the vendor SDK's cross-promotion (com.common.android.newsblast): shows nothing.
package com.common.android.newsblast;

import android.content.Context;

public class NewsBlast {
	public NewsBlast(Context context, int platform) {
	}

	public void registerListener(NewsBlastListener listener) {
	}

	public void breakOff() {
	}

	public void continueNews() {
	}

	public void doNewsBalst() {
	}

	public void doNewsBlast_always() {
	}
}
