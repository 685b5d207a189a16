/*
 * Robolectric tests of the home screen, driven through the Start helpers. They check that the
 * loading logo gives way to the buttons, the settings panel and its saved switches, the menu sound
 * toggle, the exit dialog, more games, and restore with and without a network. They also check
 * rate-us after a second launch, the banner ad, screen scaling for two device shapes and the scene
 * registry. Shown items come from show() as text lines, which are searched by name.
 */
package com.zalranex.android_milkshakethreekf;

import static com.zalranex.android_milkshakethreekf.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Director;
import com.zalranex.android_milkshakethreekf.Layer.HomeLayer;
import com.zalranex.android_milkshakethreekf.uitl.RateUsMiddleware;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.scene.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The home counts as usable only when no dialog is up and none of these buttons is shown
	 * disabled.
	 */
	private static final String[] HOME = { "ui02_btn_setting.png", "ui02_btn_fav.png", "ui02_btn_more.png", "ui02_btn_play.png" };

	private static HomeActivity home() {
		HomeActivity a = launch();
		waitHome();
		return a;
	}

	private static void waitHome() {
		waitFor("ui02_btn_play.png", 15);
		// The shown lines are the failure message, so a failed wait shows what is on screen.
		assertNotNull(show().toString(), where("ui02_btn_play.png"));
	}

	/**
	 * Returns the first shown line that names the item, or null; callers call endsWith on it, so a
	 * missing item fails the test with an exception.
	 */
	private static String line(String name) {
		for (String s : show())
			if (s.contains(name))
				return s;
		return null;
	}

	private static void assertHomeUsable() {
		assertNull(Director.getInstance().getShownDialog());
		for (String b : HOME)
			assertFalse(b, line(b).endsWith("disabled"));
	}

	private static String dialog() {
		// Dialog lines begin with the word dialog and a quote, followed by the quoted title and
		// content.
		return line("dialog \"");
	}

	@Test
	public void startShowsLoadingThenIconsLogoAndButtons() {
		launch();
		assertNotNull(where("homeUI/ui02_logo.jpg"));
		// Right after launch the loading logo shows and the play button does not; the logo is gone
		// once play is up.
		assertNull(where("ui02_btn_play.png"));
		waitHome();
		assertNull(where("homeUI/ui02_logo.jpg"));
		String[] names = InAppBilling.getCategoryNamesFromXML();
		// There are six categories, and each has its icons loaded by the end of loading.
		assertEquals(6, names.length);
		for (String n : names)
			assertFalse(n, Application.type_icons.get(n).isEmpty());
		assertArrayEquals(new float[] { 240, 600 }, where("ui/logo.png"), 0.5f);
		assertHomeUsable();
	}

	@Test
	public void settingsSwitchesAreKeptAndCloseByButtonOrBack() {
		SharedPreferences voice = home().getSharedPreferences("voice", Context.MODE_PRIVATE);
		tapOn("ui02_btn_setting.png");
		assertNotNull(where("ui02_setting_bg.png"));
		// While the settings panel is open, the home buttons under it are disabled.
		assertTrue(line("ui02_btn_play.png").endsWith("disabled"));
		// (240, 383) is the music switch; turning it off writes musicVoice 0.
		tap(240, 383);
		assertArrayEquals(new float[] { 240, 383 }, where("ui02_setting_off.png"), 0);
		assertEquals(0f, voice.getFloat("musicVoice", -1), 0);
		// (240, 322) is the sound switch; with both switches off, no on image is left.
		tap(240, 322);
		assertNull(where("ui02_setting_on.png"));
		assertEquals(0f, voice.getFloat("soundVoice", -1), 0);
		// Turning music on again writes 1.
		tap(240, 383);
		assertArrayEquals(new float[] { 240, 383 }, where("ui02_setting_on.png"), 0);
		assertEquals(1f, voice.getFloat("musicVoice", -1), 0);
		tapOn("ui02_btn_close.png");
		assertNull(where("ui02_setting_bg.png"));
		assertHomeUsable();
		tapOn("ui02_btn_setting.png");
		// Back closes the panel just as the close button does.
		back();
		assertNull(where("ui02_setting_bg.png"));
		assertHomeUsable();
		// After a new launch the panel still shows sound off and music on.
		home();
		tapOn("ui02_btn_setting.png");
		assertArrayEquals(new float[] { 240, 322 }, where("ui02_setting_off.png"), 0);
		assertArrayEquals(new float[] { 240, 383 }, where("ui02_setting_on.png"), 0);
	}

	@Test
	public void menuTogglesSoundKeptByExit() {
		home();
		menu();
		assertFalse(AppSettings.getInstance().getSoundEnabled());
		menu();
		assertTrue(AppSettings.getInstance().getSoundEnabled());
		// The third toggle leaves sound off. Back asks to exit, tap(130, 304) says yes, and the
		// new launch still has sound off.
		menu();
		back();
		tap(130, 304);
		home();
		assertFalse(AppSettings.getInstance().getSoundEnabled());
	}

	@Test
	public void backShowsExitDialogAndCancelStays() {
		HomeActivity a = home();
		back();
		// The exit message ends with two line breaks.
		assertEquals("dialog \"" + a.getString(R.string.exit_title) + "\" \"" + a.getString(R.string.exit_message) + "\n\n\"", dialog());
		// tap(350, 304) cancels: the activity stays and the home scene keeps running.
		tap(350, 304);
		assertFalse(a.isFinishing());
		assertTrue(Director.getInstance().getRunningScene() instanceof HomeScene);
		assertHomeUsable();
	}

	@Test
	public void moreGamesStartsMoreGamesActivity() {
		HomeActivity a = home();
		tapOn("ui02_btn_more.png");
		assertEquals(MoreGamesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void restoreNeedsNetworkAndShowsOneResult() {
		HomeActivity a = home();
		HomeLayer layer = (HomeLayer) BaseActivity.getCurrentScene().getCurrentLayer();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network, restore only shows no_network.
		shadowOf(cm).setActiveNetworkInfo(null);
		layer.onRestoreClicked();
		assertEquals("dialog \"null\" \"" + a.getString(R.string.no_network) + "\"", dialog());
		back();
		shadowOf(cm).setActiveNetworkInfo(net);
		layer.onRestoreClicked();
		// Two restores in a row still end in a single restore_no_data dialog; after closing it, no
		// dialog is left.
		layer.onRestoreClicked();
		waitSeconds(0.1f);
		assertEquals("dialog \"null\" \"" + a.getString(R.string.restore_no_data) + "\"", dialog());
		back();
		assertNull(Director.getInstance().getShownDialog());
	}

	// a home screen made again while its icons load still comes up, and rate-us goes to it
	@Test
	public void homeScreenRecreatedWhileLoadingComesUpAndGetsRateUs() throws Exception {
		// The first launch is still loading when the second one runs, and the rate-us helper must
		// point at the second activity.
		launch();
		HomeActivity a = home();
		Field home = RateUsMiddleware.class.getDeclaredField("home");
		home.setAccessible(true);
		assertSame(a, home.get(RateUsMiddleware.getSingleton()));
	}

	private static MoPubView banner(HomeActivity a) {
		// The banner is looked for only among the direct children of the content view.
		ViewGroup c = a.findViewById(android.R.id.content);
		for (int i = 0; i < c.getChildCount(); i++)
			if (c.getChildAt(i) instanceof MoPubView)
				return (MoPubView) c.getChildAt(i);
		return null;
	}

	@Test
	public void bannerHiddenAtHomeAndShopShownWhileMaking() {
		MoPubView ad = banner(home());
		// The banner is hidden at home, shown once play is tapped, and hidden again when the buy
		// screen opens from a locked item.
		assertEquals(View.GONE, ad.getVisibility());
		tapOn("ui02_btn_play.png");
		assertEquals(View.VISIBLE, ad.getVisibility());
		tapOn("icon_milk.png");
		tapOn("icon_cream.png");
		tapOn("icon_fruit.png");
		tapOn("icon_fruit0.png");
		tapOn("on.png");
		waitSeconds(8);
		tapOn("shaker.png");
		waitSeconds(4);
		tapOn("ui02_btn_cup.png");
		waitSeconds(1);
		tapOn("ui02_lock.png");
		assertNotNull(where("ui03_btn_buy.png"));
		assertEquals(View.GONE, ad.getVisibility());
	}

	/**
	 * Checks the scale, the design size, the root view's pixel size, the thumbnail size and the
	 * tablet flag for the configured device.
	 */
	private static HomeActivity assertScreen(float scale, int w, int h, boolean tablet) {
		HomeActivity a = home();
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(scale, Application.BEST_SCALE, 1e-6);
		assertEquals(w + "x" + h, Application.BEST_WIDTH + "x" + Application.BEST_HEIGHT);
		assertEquals(w + "x" + h, v.getWidth() + "x" + v.getHeight());
		assertEquals("300x400", Application.THUMBNAIL_IMAGE_WIDTH + "x" + Application.THUMBNAIL_IMAGE_HEIGHT);
		assertEquals(tablet, Application.isTablet(a));
		return a;
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-normal-xhdpi")
	public void normalScreenFitsHeightAndKeepsFolders() {
		// 320x480 dp at xhdpi is 640x960 px. 960/800 = 1.2 is below 640/480, so the height fits
		// and the width is 480 x 1.2 = 576.
		HomeActivity a = assertScreen(1.2f, 576, 960, false);
		// The folders live under external storage in the app name plus "_KF", with the thumbnails
		// inside the favourites folder.
		String root = Environment.getExternalStorageDirectory() + "/" + a.getString(R.string.app_name) + "_KF";
		assertEquals(root, Application.EXTERNAL_FOLDER_PATH);
		assertEquals(root + "/fvr_v2", Application.EXTERNAL_FOLDER_FAVORITE_PATH);
		assertEquals(root + "/fvr_v2/tbnl_v2", Application.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH);
	}

	@Test
	@Config(qualifiers = "w600dp-h1100dp-large-mdpi")
	public void largeScreenFitsWidthAndIsTablet() {
		// 600x1100 px at mdpi: 600/480 = 1.25 is below 1100/800, so the width fits and the height
		// is 800 x 1.25 = 1000.
		assertScreen(1.25f, 600, 1000, true);
	}

	@Test
	public void sceneRegistryFollowsPlayAndRestart() {
		home();
		tapOn("ui02_btn_play.png");
		// Registering the current scene again adds a second entry.
		BaseActivity.registerScene(BaseActivity.getCurrentScene());
		assertEquals(2, BaseActivity.scenes.size());
		assertTrue(BaseActivity.getCurrentScene() instanceof GameScene);
		back();
		// Back and then tap(130, 304) return to home; the registry is down to one entry, the
		// running home scene.
		tap(130, 304);
		assertEquals(1, BaseActivity.scenes.size());
		assertSame(Director.getInstance().getRunningScene(), BaseActivity.currentScene);
		assertTrue(BaseActivity.currentScene instanceof HomeScene);
		assertHomeUsable();
		// Two unregisters empty the registry, so there is no current scene.
		BaseActivity.unRegisterTopScene();
		BaseActivity.unRegisterTopScene();
		assertNull(BaseActivity.getCurrentScene());
	}
}
