// Stand-in for the vendor SDK's billing result (com.common.android).
package com.common.android;

public class IapResult {
	public static final int OK = 0;
	public static final int ITEM_UNAVAILABLE = 4;

	private final int response;

	public IapResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public int getResponse() {
		return response;
	}
}
