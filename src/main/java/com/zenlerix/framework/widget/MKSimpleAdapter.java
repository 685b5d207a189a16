package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.zenlerix.framework.app.iap.Category;

import java.util.ArrayList;

/** Icons on a cell background, with a lock on the items the category does not give free. */
public class MKSimpleAdapter extends MKBaseAdapter {
	protected ArrayList<Texture2D> texList;
	protected Texture2D itemBg;
	private Texture2D lockTexture;
	// null: every item is free
	private Category category;

	public MKSimpleAdapter(ArrayList<Texture2D> texList, Texture2D lock_texture, Texture2D item_bg,
			Category category) {
		this.texList = texList;
		lockTexture = lock_texture;
		itemBg = item_bg;
		this.category = category;
	}

	/** Shows other items; the view builds its buttons again. */
	public void changeContent(ArrayList<Texture2D> texList, Category category) {
		// Both are swapped before a full reload, which makes new buttons, so old icons and locks
		// do not stay on reused cells.
		this.texList = texList;
		this.category = category;
		if (mMKScrollView != null)
			mMKScrollView.reload(false);
	}

	@Override
	int getCount() {
		return texList.size();
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		// A handed-back button is returned as it is, with its old icon and lock.
		if (convertView == null) {
			convertView = makeButton(itemBg, position);
			addCentred(convertView, texList.get(position));
			// A lock shows only when there is both a lock picture and a category.
			if (lockTexture != null && category != null && !category.isFree(position))
				addCentred(convertView, lockTexture);
		}
		return convertView;
	}

	private static void addCentred(Button b, Texture2D tex) {
		Sprite s = Sprite.make(tex);
		// Placed by the button's size, so the icon sits in the middle of its background.
		s.setPosition(b.getWidth() / 2, b.getHeight() / 2);
		b.addChild(s);
	}
}
