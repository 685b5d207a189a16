/*
 * Declares a single no-argument callback, goBack, for implementers to supply.
 */
package com.zalranex.android_milkshakethreekf.uitl;

public interface GoBack {
	public void goBack();
}
