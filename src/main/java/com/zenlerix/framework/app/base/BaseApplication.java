/*
 * Holds the app-wide configuration as static fields that BaseActivity and other classes read and
 * write: build flags, platform, product version, base and fitted screen sizes, thumbnail sizes,
 * asset paths and ad flags. onCreate derives the external storage folder from the last segment of
 * the package name plus a suffix for VERSION, then builds the work folders beneath it.
 */
package com.zenlerix.framework.app.base;

import android.app.Application;
import android.os.Environment;

import com.wiyun.engine.opengl.Texture2D;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseApplication extends Application {
	public static boolean DEBUG_INFO = false;
	public static boolean IAP_TEST = false;
	/**
	 * One of BaseActivity's platform codes, passed to NewsBlast.
	 */
	public static int PLATFORM = BaseActivity.PLATFORM_GOOGLE_PLAY; // 32 gp ; 33 amazon ; 34 samsung

	// 程序versioncode
	public static final int CCM = 1;
	public static final int TTY = 2;
	public static final int MLAB = 3;
	public static final int SHAKE = 4;
	public static final int JJL = 5;
	public static final int FM = 6;
	public static final int BH = 7;
	public static final int MC = 8;
	public static final int KF = 9;
	/**
	 * Selects the product variant; it picks the storage folder suffix here and the thumbnail sizes
	 * and sound rules in BaseActivity.
	 */
	public static int VERSION = CCM;

	// 适配问题
	public static float SCREEN_WIDTH;
	public static float SCREEN_HEIGHT;
	public static float xScale = 0.750f;// 1200/1600
	public static float yScale = 0.830f;// 1000/1200

	/**
	 * Portrait base resolution. BaseActivity swaps the two values in landscape and derives the
	 * BEST_ sizes from them.
	 */
	public static float BASE_WIDTH = 480;
	public static float BASE_HEIGHT = 800;

	public static int BEST_WIDTH;
	public static int BEST_HEIGHT;

	public static float BEST_SCALE;

	public static boolean isLandSpace;

	// 缩略图大小
	public static int THUMBNAIL_IMAGE_WIDTH;
	public static int THUMBNAIL_IMAGE_HEIGHT;

	public static String[] listItems;

	public static String[] lvChooseItem;

	public static String appPackageName;
	public static String bgPath;
	public static String tapPath;

	public static String BG;

	public static String IMAGE_PATH = "images/";
	public static final String ICON_PREFIX = "icon_";
	public static final String ICON_PATH = IMAGE_PATH + "iconlists/";

	/**
	 * Icon textures grouped by category. It is not created here and is cleared when the engine
	 * ends.
	 */
	public static HashMap<String, ArrayList<Texture2D>> type_icons;// 存放配饰分类

	public static String[] currentCategory;// 存放当前分类

	public static String EXTERNAL_FOLDER_PATH;// 本地存储根路径

	// 应用存储
	public static String EXTERNAL_FOLDER_TEMP;// 装饰加工临时图像存储地址
	public static String EXTERNAL_FOLDER_SHARE_PATH;// 分享文件目录
	public static String EXTERNAL_FOLDER_FAVORITE_PATH;// 作品收藏说用存储路径
	public static String EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH;// 作品收藏说用缩略图存储路径
	public static String EXTERNAL_FOLDER_ALBUM_PATH;

	public static final String FAVORITE_SUFFIX = ".fvr";
	public static final String FAVORITE_THUMBNAIL_SUFFIX = ".tn";

	public static final String JPG_SUFFIX = ".jpg";
	public static final String PNG_SUFFIX = ".png";

	public static boolean NO_ADS = false;
	public static int AD_HEIGHT = 0;
	public static boolean IS_SHOW_ADS = true;

	public static boolean isLoadingPage = true;
	public static boolean isSetContent = false;

	@Override
	public void onCreate() {
		super.onCreate();
		String[] packageName = getPackageName().split("\\.");
		// Example: for package a.b.demo with VERSION CCM, the root is the external storage
		// directory plus "/demo_CCM". A VERSION value outside the cases below gets no suffix.
		EXTERNAL_FOLDER_PATH = Environment.getExternalStorageDirectory() + File.separator + packageName[packageName.length - 1];

		switch (VERSION) {
		case CCM:
			EXTERNAL_FOLDER_PATH += "_CCM";
			break;
		case TTY:
			EXTERNAL_FOLDER_PATH += "_TTY";
			break;
		case MLAB:
			EXTERNAL_FOLDER_PATH += "_MLAB";
			break;
		case SHAKE:
			EXTERNAL_FOLDER_PATH += "_SHAKE";
			break;
		case JJL:
			EXTERNAL_FOLDER_PATH += "_JJL";
			break;
		case FM:
			EXTERNAL_FOLDER_PATH += "_FM";
			break;
		case BH:
			EXTERNAL_FOLDER_PATH += "_BH";
			break;
		case MC:
			EXTERNAL_FOLDER_PATH += "_MC";
			break;
		case KF:
			EXTERNAL_FOLDER_PATH += "_KF";
			break;

		default:
			break;
		}

		EXTERNAL_FOLDER_TEMP = EXTERNAL_FOLDER_PATH + "/temp_v2";
		EXTERNAL_FOLDER_SHARE_PATH = EXTERNAL_FOLDER_PATH + "/share_v2";
		EXTERNAL_FOLDER_FAVORITE_PATH = EXTERNAL_FOLDER_PATH + "/fvr_v2";
		EXTERNAL_FOLDER_ALBUM_PATH = EXTERNAL_FOLDER_PATH + "/album_v2";
		// Thumbnails are kept in a folder under the favorites folder, not directly under the root.
		EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH = EXTERNAL_FOLDER_FAVORITE_PATH + "/tbnl_v2";
	}
}
