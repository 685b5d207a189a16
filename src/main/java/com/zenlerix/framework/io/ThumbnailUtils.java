package com.zenlerix.framework.io;

import android.graphics.Bitmap;

// Thumbnails: the picture scaled and centre-cropped to the given size.
public class ThumbnailUtils {
	public static Bitmap extractThumbnail(Bitmap source, int width, int height, boolean recycle) {
		// With recycle true, source is recycled and must not be used afterwards.
		return android.media.ThumbnailUtils.extractThumbnail(source, width, height,
				recycle ? android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT : 0);
	}
}
