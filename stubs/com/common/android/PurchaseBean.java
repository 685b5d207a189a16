// Stand-in for the vendor SDK's purchase record (com.common.android).
package com.common.android;

public class PurchaseBean {
	private final String sku;

	public PurchaseBean(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
