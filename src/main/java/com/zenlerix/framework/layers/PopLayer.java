/*
 * A row of buttons laid over a favourite, each placed at pointX[i], pointY[i] for its btnIds[i].
 */
package com.zenlerix.framework.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

// Buttons over a favourite: the first deletes it, the others close the layer.
public class PopLayer extends BaseLayer {
	private BaseFavoriteLayer favoriteLayer;
	private String[] btnIds;
	private float[] pointX, pointY;

	public PopLayer(BaseFavoriteLayer layer, String[] btnIds, float[] pointX, float[] pointY) {
		favoriteLayer = layer;
		this.btnIds = btnIds;
		this.pointX = pointX;
		this.pointY = pointY;
		initPopLayer();
	}

	public void initPopLayer() {
		// Button 0 calls deletePic and every other one closePopLayer; pointX and pointY need at
		// least as many entries as btnIds.
		for (int i = 0; i < btnIds.length; i++) {
			Button b = Button.make(Sprite.make(Texture2D.make(btnIds[i])), null, null, null,
					this, i == 0 ? "deletePic" : "closePopLayer");
			b.setPosition(pointX[i], pointY[i]);
			addChild(b, 2);
		}
	}

	public void closePopLayer() {
		// The layer must be in a parent, since it removes itself from it.
		getParent().removeChild(this, true);
	}

	public void deletePic() {
		favoriteLayer.deletePicture();
		closePopLayer();
	}

}
