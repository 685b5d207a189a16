// Stand-in for the MoPub adapter for Amazon banners (com.mopub.mobileads): only its size key.
package com.mopub.mobileads;

public class AmazonAdBanner {
	public static String STR_ADSIZE = "amazon_ad_size";
}
