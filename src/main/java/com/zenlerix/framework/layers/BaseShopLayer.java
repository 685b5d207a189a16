/*
 * Base of the shop screens: buys a package through the shared InAppBilling and shows a dialog when
 * the purchase fails.
 */
package com.zenlerix.framework.layers;

import com.zenlerix.framework.R;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;

public abstract class BaseShopLayer extends BaseLayer implements InAppBilling.IABPurchaseListener {
	protected String[] packagePurchaseInfo;
	protected String[] showPackageNames;

	public BaseShopLayer() {
		initNecessaryInfo();
	}

	// Must set packagePurchaseInfo and showPackageNames.
	public abstract void initNecessaryInfo();

	// Buys the package at index.
	protected void onItemClick(int index, Button button) {
		// The listener is set first, so this layer is the one told of the outcome, replacing any
		// listener set before.
		InAppBilling.getInstance().setPurchaseListener(this);
		InAppBilling.getInstance().purchase(index);
	}

	// The purchase went through.
	@Override
	public void IAB_Succeeded() {
	}

	@Override
	public void IAB_Failed() {
		// Built fresh on each failure, with one button that only closes it.
		Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.purchase_failed));
		d.addButton(btnYes, Label.make(" "), null);
		d.show(true);
	}

}
