/*
 * Pop-up for the favourites screen that puts a strip background behind the inherited pop-up
 * buttons. Its delete action only closes the pop-up and re-enables the favourites layer's
 * bottomLayer.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import com.zenlerix.framework.layers.BaseFavoriteLayer;
import com.zenlerix.framework.layers.PopLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.opengl.Texture2D;

public class MPopLayer extends PopLayer {
	private BaseFavoriteLayer mFavoriteLayer;

	public MPopLayer(BaseFavoriteLayer layer, String[] btnIds, float[] pointX,
			float[] pointY) {
		super(layer, btnIds, pointX, pointY);
		this.mFavoriteLayer = layer;
	}

	@Override
	public void initPopLayer() {
		MKSprite btn_bg = new MKSprite(
				Texture2D.make("images/ingredients/ui/ui_item_bg.png"));
		btn_bg.setPosition(240, 23);
		addChild(btn_bg, 1);
		super.initPopLayer();
	};

	@Override
	public void closePopLayer() {
		super.closePopLayer();
	}

	@Override
	public void deletePic() {
		// The pop-up is closed before bottomLayer is enabled again.
		closePopLayer();
		mFavoriteLayer.bottomLayer.setEnabled(true);
	}
}
