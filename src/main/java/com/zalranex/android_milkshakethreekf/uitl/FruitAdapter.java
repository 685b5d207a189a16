/*
 * Supplies rows for a scrolling list. Each row is a Button whose background is the shared item
 * texture, with the texture for that position centred on it. Tapping calls onItemClick(int) on
 * mMKScrollView with the row's position.
 */
package com.zalranex.android_milkshakethreekf.uitl;

import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.widget.MKSimpleAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * 滑动列表FruitAdapter
 */
public class FruitAdapter extends MKSimpleAdapter{

	public FruitAdapter(ArrayList<Texture2D> texList, Texture2D lock_texture,Texture2D item_bg,   
			Category category) {
		super(texList,lock_texture,item_bg,category);
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		// A row is only built when none is passed in; a reused button is returned unchanged,
		// keeping the texture and position it was created with.
		if (null == convertView) {
			Sprite sprite = Sprite.make(texList.get(position));
			Sprite spriteBg = Sprite.make(itemBg);
			// Centres the picture in the background sprite's own coordinates, since it is added as
			// the button's child.
			sprite.setPosition(spriteBg.getWidth() / 2, spriteBg.getHeight() / 2);
			convertView = Button.make(spriteBg, null, null, null, new TargetSelector(
					mMKScrollView, "onItemClick(int)", new Object[] { position }));
			convertView.addChild(sprite, 0);
		}
		return convertView;
	}
}
