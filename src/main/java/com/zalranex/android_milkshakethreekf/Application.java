/*
 * Sets the app-wide configuration that the framework's BaseApplication fields carry for this
 * build, all inside onCreate. VERSION is assigned before super.onCreate and PLATFORM and every
 * other field after it. The values are the background music, the start-screen image, the look of
 * the shared dialog factory, the decoration categories with their normal and highlighted button
 * images, and the external-storage folders built from the app label plus a version suffix. The ad
 * metadata keys at the end are read by HomeActivity when it creates its ads.
 */
package com.zalranex.android_milkshakethreekf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Environment;

import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.types.WYColor3B;

import java.io.File;

public class Application extends BaseApplication{

	public static boolean isTablet(Activity act) {
		int screenLayout = act.getResources().getConfiguration().screenLayout;
		// Only the size bits of screenLayout are compared, so large and xlarge screens count as
		// tablets while small and normal ones do not.
		return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static final String SOUNDPATH = "sounds/";
	public static final String UIIMAGEPATH = "images/ingredients/ui/";
	public static final String IMAGEPATH = "images/ingredients/";
	@Override
	public void onCreate() {
		VERSION = KF;
		super.onCreate();
		PLATFORM = BaseActivity.PLATFORM_GOOGLE_PLAY;

		appPackageName = getPackageName();
		isSetContent = true;
		isLoadingPage = true;
		
		IS_SHOW_ADS = false;
		BG = SOUNDPATH + "1.music-general.mp3";

		bgPath = UIIMAGEPATH + "ui02_start.jpg";
		tapPath = "images/homeUI/ui02_ttd.png";

		MKDialogFactory.getInstance().setBgPath("images/homeUI/frame.png");
		MKDialogFactory.getInstance().setBtnPath("images/homeUI/btn_yes.png");
		MKDialogFactory.getInstance().setBntCanclePath("images/homeUI/btn_no.png");
		MKDialogFactory.getInstance().setOkPath("images/homeUI/btn_ok.png");
		MKDialogFactory.getInstance().setDialog_text_color(new WYColor3B(255, 255, 255));
		MKDialogFactory.getInstance().setDialog_text_width(400f);
		MKDialogFactory.getInstance().setDialog_text_style("SWZ721KR.TTF");
		MKDialogFactory.getInstance().setLabelContenSize(380, 240);
		MKDialogFactory.getInstance().setDialog_text_size(30f);

		// The three arrays are matched by index: position 3 is category "straws", button
		// ui02_btn_straw.png and highlighted button ui02_btn_straw_h.png. Reordering one array
		// without the others pairs names with the wrong buttons.
		currentCategory = new String[]{"background", "candy","cup","straws", "sweet","toppings"};
		listItems= new String[] {
				UIIMAGEPATH + "ui02_btn_background.png",
				UIIMAGEPATH + "ui02_btn_candy.png",
				UIIMAGEPATH + "ui02_btn_cup.png",
				UIIMAGEPATH + "ui02_btn_straw.png",
				UIIMAGEPATH + "ui02_btn_sweet.png",
				UIIMAGEPATH + "ui02_btn_topping.png",};
		lvChooseItem= new String[] {
				UIIMAGEPATH + "ui02_btn_background_h.png",
				UIIMAGEPATH + "ui02_btn_candy_h.png",
				UIIMAGEPATH + "ui02_btn_cup_h.png",
				UIIMAGEPATH + "ui02_btn_straw_h.png",
				UIIMAGEPATH + "ui02_btn_sweet_h.png",
				UIIMAGEPATH + "ui02_btn_topping_h.png"};
		// The base path is the external storage root, a separator and the app label; the switch
		// then adds a suffix. If VERSION still holds the KF set above, a label "Shake" gives
		// "<root>/Shake_KF". An unlisted version keeps the bare label.
		EXTERNAL_FOLDER_PATH = Environment.getExternalStorageDirectory()+ File.separator+getPackageManager().getApplicationLabel(
				getApplicationInfo());
		// each app version keeps its files in its own suffixed folder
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
		
		// Every subfolder hangs off the suffixed folder, and the thumbnails sit inside favorites,
		// e.g. "<root>/Shake_KF/fvr_v2/tbnl_v2". Only the strings are built here; no directory is
		// created.
		EXTERNAL_FOLDER_TEMP = EXTERNAL_FOLDER_PATH+"/temp_v2";
		EXTERNAL_FOLDER_SHARE_PATH = EXTERNAL_FOLDER_PATH+"/share_v2";
		EXTERNAL_FOLDER_FAVORITE_PATH = EXTERNAL_FOLDER_PATH+"/fvr_v2";
		EXTERNAL_FOLDER_ALBUM_PATH = EXTERNAL_FOLDER_PATH+"/album_v2";
		EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH = EXTERNAL_FOLDER_FAVORITE_PATH+"/tbnl_v2";
		
	}

	/**
	 * These are metadata keys, not ad unit ids: HomeActivity passes them to Utils.getMetaData to
	 * look up the phone and tablet values.
	 */
	public static final String MOPUB_TABLET_BANNER = "MoPub_tablet_banner_32";
	public static final String MOPUB_PHONE_BANNER ="MoPub_phone_banner_32";
	
	public static final String MOPUB_PHONE_FULLSCREEN = "MoPub_phone_fullscreen_32";
	public static final String MOPUB_TABLET_FULLSCREEN = "MoPub_tablet_fullscreen_32";
	
	public static final String PHONE_CROSSPROMO_FULL = "MoPub_phone_crosspromo_32";
	public static final String TABLET_CROSSPROMO_FULL = "MoPub_tablet_crosspromo_32";
}
