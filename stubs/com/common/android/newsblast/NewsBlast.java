// Stand-in for the vendor SDK's cross-promotion (com.common.android.newsblast): shows nothing.
package com.common.android.newsblast;

import android.content.Context;

public class NewsBlast {
	private final Context context;
	private final int platform;
	private NewsBlastListener listener;
	private boolean brokenOff;

	public NewsBlast(Context context, int platform) {
		this.context = context;
		this.platform = platform;
	}

	public void registerListener(NewsBlastListener listener) {
		this.listener = listener;
	}

	public void breakOff() {
		brokenOff = true;
	}

	public void continueNews() {
		brokenOff = false;
	}

	public void doNewsBalst() {
	}

	public void doNewsBlast_always() {
	}
}
