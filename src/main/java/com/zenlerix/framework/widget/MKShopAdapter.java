package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/** The shop's package buttons, one picture each. */
public class MKShopAdapter extends MKBaseAdapter {
	protected String[] normal_texList_path;

	// The pressed pictures: the only caller passes null and no pressed state is shown.
	public MKShopAdapter(String[] normal_texList_path, String[] selected_texList_path) {
		this.normal_texList_path = normal_texList_path;
	}

	@Override
	int getCount() {
		return normal_texList_path.length;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		// A handed-back button keeps its picture. Only a new button loads its texture.
		if (convertView == null)
			convertView = makeButton(Texture2D.make(normal_texList_path[position]), position);
		return convertView;
	}
}
