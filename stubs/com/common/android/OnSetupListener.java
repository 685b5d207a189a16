// Stand-in for the vendor SDK's billing set-up listener (com.common.android).
package com.common.android;

public interface OnSetupListener {
	void onIabSetupFinished(IapResult result);
}
