// Stand-in for the MoPub ad SDK's error codes (com.mopub.mobileads).
package com.mopub.mobileads;

public enum MoPubErrorCode {
	/**
	 * Only NO_FILL here; the real enum has many more codes.
	 */
	NO_FILL
}
