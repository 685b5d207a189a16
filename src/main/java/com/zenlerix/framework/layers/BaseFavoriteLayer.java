package com.zenlerix.framework.layers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenlerix.framework.app.base.BaseApplication;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// The saved favourites (as BaseEatLayer.addToFavorite writes them), one thumbnail each.
public abstract class BaseFavoriteLayer extends BaseLayer {
	public Layer bottomLayer = Layer.make();
	protected ArrayList<Texture2D> texs = new ArrayList<Texture2D>();
	// file names without folder and suffix, in the order of texs
	protected ArrayList<String> mFavoirteFileNames = new ArrayList<String>();
	protected int currentPicIndex;
	protected String[] btnPaths;
	// texts[2], texts[3]: title and message of the delete dialog
	protected String[] texts;
	protected float[] pointX, pointY, editPoint;
	protected String editPath;

	public BaseFavoriteLayer() {
		// Runs before subclass field initializers, which then overwrite any value those
		// initializers set. Values needed here must be set inside initNecessaryInfo.
		initNecessaryInfo();
		addChild(bottomLayer, 5);
		loadFavorites();
	}

	public abstract void initNecessaryInfo();

	private void loadFavorites() {
		String[] names = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH).list();
		// A missing or unreadable folder leaves no favourites.
		if (names == null)
			return;
		// File.list has no set order; sorting gives a stable one.
		Arrays.sort(names);
		for (String name : names) {
			if (!name.endsWith(BaseApplication.FAVORITE_THUMBNAIL_SUFFIX))
				continue;
			Bitmap bmp = BitmapFactory.decodeFile(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH + File.separator + name);
			// An undecodable file adds neither a texture nor a name, which keeps both lists
			// aligned.
			if (bmp == null)
				continue;
			texs.add(Texture2D.make(bmp));
			// Strips the thumbnail suffix: "x" + suffix gives "x".
			mFavoirteFileNames.add(name.substring(0, name.length() - BaseApplication.FAVORITE_THUMBNAIL_SUFFIX.length()));
		}
	}

	protected void showDeleteDialog() {
		// texts must have at least four entries.
		getDialog(texts[2], texts[3], 3).show(true);
	}

	// Deletes the current favourite: both files and its thumbnail texture.
	public boolean deletePicture() {
		// Out of range removes nothing and returns false.
		if (currentPicIndex < 0 || currentPicIndex >= texs.size())
			return false;
		String name = mFavoirteFileNames.remove(currentPicIndex);
		texs.remove(currentPicIndex);
		// Non-short-circuit | so both deletes always run; the result is true if either file went.
		return new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH + File.separator + name + BaseApplication.FAVORITE_THUMBNAIL_SUFFIX).delete()
				| new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH + File.separator + name + BaseApplication.FAVORITE_SUFFIX).delete();
	}

	@Override
	public void btnOkClick_new(Object data) {
		super.btnOkClick_new(data);
		// Other dialog types only close.
		if (dialogType == 3)
			deletePicture();
	}

	// Base coordinates are already independent of the screen's density.
	protected float DP(int dp) {
		return dp;
	}

}
