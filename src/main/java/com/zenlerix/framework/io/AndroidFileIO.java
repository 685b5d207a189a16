package com.zenlerix.framework.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import android.graphics.Bitmap;

// Writes pictures to files, making the folders first; each call says whether it succeeded.
public class AndroidFileIO {
	// Copies the picture file src to destPath
	public static boolean saveJPG(File src, String destPath) {
		File dest = new File(destPath);
		// destPath must name a folder. A folder that cannot be made makes the copy fail, so false
		// is returned.
		dest.getParentFile().mkdirs();
		try {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	// PNG when the path ends with .png, else JPEG
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// The check is case-sensitive: ".PNG" gives JPEG.
		Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 90 matters only for JPEG; PNG is lossless and ignores it.
			return bitmap.compress(format, 90, out);
		} catch (IOException e) {
			return false;
		}
	}
}
