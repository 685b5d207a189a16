package com.zenlerix.framework.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

// Makes textures from assets, optionally keeping them in a cache list to recycle together.
public class TextureManagerUtil {
	private static TextureManagerUtil instance;

	public static synchronized TextureManagerUtil getInstance() {
		if (instance == null)
			instance = new TextureManagerUtil();
		return instance;
	}

	/**
	 * When a cache list is given, the texture is appended to it, so recycle can later drop the
	 * whole list.
	 */
	public Texture2D createTexture(String assetPath, ArrayList<Texture2D> cache) {
		Texture2D tex = Texture2D.make(assetPath);
		if (cache != null)
			cache.add(tex);
		return tex;
	}

	/**
	 * The textures of the files in the asset folder whose names start with prefix, in the order
	 * of the number after the prefix (icon_cup0.png, icon_cup1.png, ... icon_cup10.png).
	 */
	public ArrayList<Texture2D> getTexturesByFile(String folder, final String prefix) {
		ArrayList<Texture2D> texs = new ArrayList<Texture2D>();
		String[] names;
		try {
			names = Director.getInstance().getContext().getAssets().list(folder);
		} catch (IOException e) {
			// A folder that cannot be listed gives an empty list rather than an error.
			return texs;
		}
		ArrayList<String> files = new ArrayList<String>();
		for (String name : names) {
			if (name.startsWith(prefix))
				files.add(name);
		}
		// Sorted by number, not by name: a name sort would put icon_cup10 before icon_cup2.
		Collections.sort(files, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Integer.compare(number(a, prefix), number(b, prefix));
			}
		});
		for (String name : files)
			createTexture(folder + "/" + name, texs);
		return texs;
	}

	private static int number(String name, String prefix) {
		// Every non-digit after the prefix is dropped, so icon_cup12.png gives 12. A name without
		// digits counts as 0. Digits beyond the int range make parseInt throw.
		String digits = name.substring(prefix.length()).replaceAll("\\D", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	// Removes the textures from the TextureManager; empties the list when clear is true
	public void recycle(ArrayList<Texture2D> list, boolean clear) {
		for (Texture2D tex : list)
			TextureManager.getInstance().removeTexture(tex.getPath());
		if (clear)
			list.clear();
	}
}
