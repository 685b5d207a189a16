// Stand-in for the vendor SDK's push registration (com.common.android.gcm): registers nothing.
package com.common.android.gcm;

import android.content.Context;

public class GCMInstance {
	public GCMInstance(Context context, String senderId, Class<?> target) {
	}

	public void registerGCM() {
	}

	public void onDestory() {
	}
}
