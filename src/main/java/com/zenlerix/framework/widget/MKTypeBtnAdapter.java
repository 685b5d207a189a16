/*
 * Supplies one picture button per texture in the list; on a reload with reuse it keeps the old
 * buttons and only swaps their pictures.
 */
package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/** The category buttons, one picture each. */
public class MKTypeBtnAdapter extends MKBaseAdapter {
	private ArrayList<Texture2D> items;

	public MKTypeBtnAdapter(ArrayList<Texture2D> items) {
		this.items = items;
	}

	@Override
	int getCount() {
		return items.size();
	}

	/** The picture the button at this position shows now. */
	Texture2D texture(int position) {
		return items.get(position);
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null)
			return makeButton(texture(position), position);
		// A reused button only has its picture reset through texture, so a subclass override such
		// as MyListAdapter's chosen picture takes effect; the tap tied to its position stays as it
		// was made.
		convertView.setTexture(texture(position), null, null, null);
		return convertView;
	}
}
