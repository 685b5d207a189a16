/*
 * Supplies shop rows built from texture paths, one Button per position, which call
 * onItemClick(int) on mMKScrollView. Rows whose package is not available are drawn
 * semi-transparent.
 */
package com.zalranex.android_milkshakethreekf.uitl;

import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.widget.MKShopAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 商店MilkshakeShopAdapter
 */
public class MilkshakeShopAdapter extends MKShopAdapter {

	public MilkshakeShopAdapter(String[] normal_texList_id) {
		super(normal_texList_id, null);
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (null == convertView) {
			convertView = Button.make(Sprite.make(Texture2D
					.make(normal_texList_path[position])), null, null, null,
					new TargetSelector(mMKScrollView, "onItemClick(int)",
							new Object[] { position }));
			// Availability is checked only when the button is created, so a reused button keeps
			// its alpha after a later unlock.
			boolean isFruitAvi = InAppBilling.getInstance().isPackageAvailable(
					position);
			// 未解锁的商品半透明显示
			if (!isFruitAvi)
				convertView.setAlpha(150);
		}
		return convertView;
	}

}
