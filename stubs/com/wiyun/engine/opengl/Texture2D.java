// Stand-in for the WiEngine engine: a texture. Nothing is uploaded or drawn; it keeps the
// image's size, read from the asset (or taken from a Bitmap).
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String path;
	private final float width;
	private final float height;

	private Texture2D(String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(String assetPath) {
		return TextureManager.getInstance().get(assetPath);
	}

	static Texture2D load(String assetPath) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("no texture asset " + assetPath, e);
		}
		return new Texture2D(assetPath, o.outWidth, o.outHeight);
	}

	public static Texture2D make(Bitmap bitmap) {
		return new Texture2D(null, bitmap.getWidth(), bitmap.getHeight());
	}

	public String getPath() {
		return path;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	// Nothing is drawn, so the flip is not kept.
	public void setFlipY(boolean flipY) {
	}
}
