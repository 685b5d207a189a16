// Stand-in for the vendor SDK's push registration (com.common.android.gcm): registers nothing.
package com.common.android.gcm;

import android.content.Context;

public class GCMInstance {
	private final Context context;
	private final String senderId;
	private final Class<?> target;

	public GCMInstance(Context context, String senderId, Class<?> target) {
		this.context = context;
		this.senderId = senderId;
		this.target = target;
	}

	public void registerGCM() {
	}

	public void onDestory() {
	}
}
