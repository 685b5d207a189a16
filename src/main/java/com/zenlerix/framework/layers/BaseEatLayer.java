/*
 * An abstract game layer that builds one or more sprites through DynamicSpriteFactory, each from a
 * screenshot bitmap, a sprite tree or a list of textures combined with a shape texture, and puts a
 * bar of buttons above them. Each constructor runs the subclass hook initNecessaryInfo, then
 * initEatLayer, then one of three sprite builders. The album and favorite actions and the share
 * entry point record an operation code, hide the buttons and ask the Director for a screenshot
 * into a temp file. completeScreenShot then shows the buttons, saves or shares that file, reports
 * through completeOperate and clears the operation state.
 */
package com.zenlerix.framework.layers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.io.ThumbnailUtils;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;
import com.zenlerix.framework.sprtite.extend.EatSprite;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public abstract class BaseEatLayer extends BaseLayer {

	/**
	 * Used by preLayer(); setGameScene must be called before the back button is tapped, or
	 * preLayer() throws a NullPointerException.
	 */
	protected GameScene gameScene;
	/**
	 * share stays null when the variant has no share texture; each button is created by
	 * generateHomeButton.
	 */
	protected Button favorite, share, album, startNew, preLayer;
	/**
	 * Set only on the sprite built by initEatLayerBySprite; the other builders leave their sprites
	 * untagged.
	 */
	public final int TAG_EAT_SPRITE = 16;

	private MKSprite tapSprite;// 滑动手势行动提示
	protected String subject;
	protected String content;
	/**
	 * Operation codes read by completeScreenShot; -1 means no operation is pending.
	 */
	protected final int OPERATE_SHARE = 1;
	protected final int OPERATE_ALBUM = 2;
	protected final int OPERATE_FAVORITE = 3;
	protected int currentOperate = -1;
	/**
	 * temp_path is where screenshots are written; tempFile points at the same file and is the
	 * source the save methods copy from.
	 */
	private String temp_path;
	private File tempFile;
	// 本地图片路径
	private final String tempImage = "/temp.jpg";
	/**
	 * Indexed like texturePaths: 0 back, 1 share, 2 favorite, 3 start new.
	 */
	protected float[] btnsX, btnsY;

	protected TextureManagerUtil tmu;
	protected DynamicSpriteFactory mDynamicSpriteFactory;

	public final int EAT_SPRITE_Z = 5;
	protected String[] texturePaths = null;

	protected String eatShapePath;
	protected Texture2D eatShape;

	/**
	 * bottomLayer is added at z 10 and eatSpriteLayer at z 5, so the buttons draw over the
	 * sprites.
	 */
	protected Layer bottomLayer = Layer.make();
	protected Layer eatSpriteLayer = Layer.make();

	protected EatSprite eatSprite = null;

	/**
	 * Lets completeScreenShot ignore screenshots that were not requested by this layer's actions.
	 */
	private boolean isOperating = false;

	protected ArrayList<EatSpriteInfo> mEatSpriteInfo;

	/**
	 * 初始化必要信息
	 */
	public abstract void initNecessaryInfo();

	/**
	 * initNecessaryInfo runs inside the superclass constructor call chain, before any subclass
	 * field initializers have run, so it must not rely on them.
	 */
	public BaseEatLayer(Bitmap bmp, Texture2D eatShape) {
		super();
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerByScreenshot(bmp);
	}

	public BaseEatLayer(Bitmap bmp, Texture2D eatShape, WYColor4B color) {
		super(color);
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerByScreenshot(bmp);
	}

	public BaseEatLayer(Sprite eatSprite, Texture2D eatShape) {
		super();
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerBySprite(eatSprite);
	}

	public BaseEatLayer(Sprite eatSprite, Texture2D eatShape, WYColor4B color) {
		super(color);
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerBySprite(eatSprite);
	}

	public BaseEatLayer(ArrayList<EatSpriteInfo> mEatSpriteInfo, Texture2D eatShape) {
		super();
		this.mEatSpriteInfo = mEatSpriteInfo;
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerByTexs();
	}

	public BaseEatLayer(ArrayList<EatSpriteInfo> mEatSpriteInfo, Texture2D eatShape, WYColor4B color) {
		super(color);
		this.mEatSpriteInfo = mEatSpriteInfo;
		this.eatShape = eatShape;
		initNecessaryInfo();
		initEatLayer();
		initEatLayerByTexs();
	}

	@Override
	public void reset() {

	}

	/**
	 * Creates the temp folder first, then points tempFile at the fixed image inside it, so every
	 * screenshot overwrites the same file.
	 */
	private void initTempPath() {
		tempFile = new File(BaseApplication.EXTERNAL_FOLDER_TEMP);
		tempFile.mkdirs();
		tempFile = new File(BaseApplication.EXTERNAL_FOLDER_TEMP + tempImage);
		temp_path = tempFile.getPath();
	}

	/**
	 * 初始化吃层的基本部件
	 */
	private void initEatLayer() {

		// Picks button textures and positions for the build variant; in KF builds only base
		// heights 800, 480, 640 and 960 set the position arrays.
		if (BaseApplication.VERSION == BaseApplication.KF) {
			texturePaths = new String[] { "images/homeUI/ui02_btn_back.png", "images/homeUI/ui02_btn_share.png",
					"images/homeUI/ui02_btn_fav.png", "images/homeUI/ui02_btn_home.png" };
			if (BaseApplication.BASE_HEIGHT == 800) {

				// 按钮位置
				btnsX = new float[] { 20, 230, 310, 390 };
				// The back button uses anchor (0, 0.5), so with a base height of 800 it is centred
				// vertically on y = 400.
				btnsY = new float[] { BaseApplication.BASE_HEIGHT / 2, 715, 715, 715 };

			} else if (BaseApplication.BASE_HEIGHT == 480) {

				// 按钮位置
				btnsX = new float[] { 20, 536, 626, 716 };
				btnsY = new float[] { BaseApplication.BASE_HEIGHT / 2, 405, 405, 405 };

			} else if (BaseApplication.BASE_HEIGHT == 640) {

				// 按钮位置
				btnsX = new float[] { 20, 636, 726, 816 };
				btnsY = new float[] { BaseApplication.BASE_HEIGHT / 2, 565, 565, 565 };

			} else if (BaseApplication.BASE_HEIGHT == 960) {

				// 按钮位置
				btnsX = new float[] { 15, 330, 430, 530 };
				btnsY = new float[] { BaseApplication.BASE_HEIGHT / 2, 860, 860, 860 };

			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			// A null share texture makes generateHomeButton skip the share button, so the zeros at
			// index 1 below are never read.
			texturePaths = new String[] { "images/fmUI/ui02_btn_back.png", null, "images/fmUI/ui02_btn_fav.png",
					"images/fmUI/ui02_btn_home.png" };
			// 按钮位置

			btnsX = new float[] { 20, 0, BaseApplication.BASE_WIDTH - 110, BaseApplication.BASE_WIDTH - 110 };
			btnsY = new float[] { 120, 0, BaseApplication.BASE_HEIGHT - 90, BaseApplication.BASE_HEIGHT - 200 };
		}
		// stringCache is one scratch buffer shared by the share, favorite and album paths; each
		// clears it before building a path.
		stringCache = new StringBuilder();
		initTempPath();
		// 图像工具,管理纹理的
		tmu = TextureManagerUtil.getInstance();
		mDynamicSpriteFactory = DynamicSpriteFactory.getInstance();

		// 创建按钮,并为按钮设置点击事件
		for (int i = 0; i < 4; i++) {
			generateHomeButton(i);
		}
		addChild(bottomLayer, 10);
		addChild(eatSpriteLayer, EAT_SPRITE_Z);

		// 手势提示(if)
		if (!BaseApplication.tapPath.equals("")) {
			tapSprite = new MKSprite(mTextureManagerUtil.createTexture(BaseApplication.tapPath, null));
			tapSprite.setPosition(400, 1000);
			bottomLayer.addChild(tapSprite, 50);
			tapSprite.runAction(EateAction());
		}

	}

	/**
	 * Moves the sprite along y = BASE_HEIGHT - 130 from 178 past the right edge to the centre in
	 * 0.5 s, waits 0.8 s, then moves it to x = -178 in 0.5 s: 1.8 s in total, played once.
	 */
	public Action EateAction() {
		MoveTo moveIn = (MoveTo) MoveTo.make(0.5f, BaseApplication.BASE_WIDTH + 178, BaseApplication.BASE_HEIGHT - 130,
				BaseApplication.BASE_WIDTH / 2, BaseApplication.BASE_HEIGHT - 130).autoRelease();
		DelayTime delay = (DelayTime) DelayTime.make(0.8f).autoRelease();
		MoveTo moveOut = (MoveTo) MoveTo.make(0.5f, BaseApplication.BASE_WIDTH / 2, BaseApplication.BASE_HEIGHT - 130, -178,
				BaseApplication.BASE_HEIGHT - 130).autoRelease();
		return Sequence.make(moveIn, delay, moveOut).autoRelease();
	}

	/**
	 * 用精灵初始化可吃的精灵
	 * 
	 * @param sprite
	 */
	private void initEatLayerBySprite(Sprite sprite) {

		// A null sprite or one without children leaves eatSprite null and adds nothing.
		if (sprite != null && sprite.getChildren().size() > 0) {
			eatSprite = mDynamicSpriteFactory.createDynamicSprite(sprite, eatShape, 1);
			eatSprite.setAnchor(0, 0);
			eatSprite.setPosition(0, 0);
			eatSprite.setTag(TAG_EAT_SPRITE);
			eatSpriteLayer.addChild(eatSprite);
		}

	}

	private void initEatLayerByTexs() {
		// Builds nothing when either the info list or the shape is missing.
		if (mEatSpriteInfo == null || eatShape == null) {
			return;
		}
		for (int i = 0, s = mEatSpriteInfo.size(); i < s; i++) {
			EatSpriteInfo info = mEatSpriteInfo.get(i);
			// Sets the flip to the opposite of the info flag rather than toggling it, so building
			// again from the same info gives the same result.
			info.getTex_eat().setFlipY(!info.isNeedFlipY());
			// These sprites go straight into eatSpriteLayer; eatSprite stays null on this path.
			EatSprite eat = mDynamicSpriteFactory.createDynamicSprite(info.getTex_eat(),
					eatShape, 1, 0f, 0f, 0f, 0f);
			eat.setPosition(info.getX(), info.getY());
			eatSpriteLayer.addChild(eat);
		}
	}

	private void initEatLayerByScreenshot(Bitmap bmp) {
		// The whole bitmap becomes one sprite anchored at the origin, covering the layer from (0,
		// 0).
		eatSprite = mDynamicSpriteFactory.createDynamicSprite(Texture2D.make(bmp), eatShape, 1, 0f, 0f,
				0f, 0f);
		eatSprite.setAnchor(0, 0);
		eatSprite.setPosition(0, 0);
		eatSpriteLayer.addChild(eatSprite);
	}

	/**
	 * Each selector string names the public method on this layer that the button calls, so
	 * renaming preLayer, onShareClick, onFavoriteClick or startNewOne requires changing the
	 * matching string here.
	 */
	public void generateHomeButton(int index) {
		switch (index) {
		case 0:// =========preLayer
			preLayer = Button.make(Sprite.make(Texture2D.make(texturePaths[index])), null, null, null, this,
					"preLayer");
			preLayer.autoRelease();
			preLayer.setAnchor(0, 0.5f);
			preLayer.setPosition(btnsX[index], btnsY[index]);
			bottomLayer.addChild(preLayer);

			break;
		case 1:// =========share
			if (texturePaths[index] != null) {
				share = Button.make(Sprite.make(Texture2D.make(texturePaths[index])), null, null, null, this,
						"onShareClick");
				share.autoRelease();
				share.setAnchor(0, 0);
				share.setPosition(btnsX[index], btnsY[index]);
				bottomLayer.addChild(share);
			}
			break;
		case 2:// =========favorite
			favorite = Button.make(Sprite.make(Texture2D.make(texturePaths[index])), null, null, null, this,
					"onFavoriteClick");
			favorite.autoRelease();
			favorite.setAnchor(0, 0);
			favorite.setPosition(btnsX[index], btnsY[index]);
			bottomLayer.addChild(favorite);
			break;

		case 3:// =========new one
			startNew = Button.make(Sprite.make(Texture2D.make(texturePaths[index])), null, null, null, this,
					"startNewOne");
			startNew.autoRelease();
			startNew.setAnchor(0, 0);
			startNew.setPosition(btnsX[index], btnsY[index]);
			bottomLayer.addChild(startNew);
			break;
		default:
			break;
		}
	}

	public abstract void onShareClick();

	public abstract void startNewOne();

	/**
	 * Back button handler; goes back one layer in the owning scene.
	 */
	public void preLayer() {
		gameScene.preLayer();
	}

	/**
	 * Saving happens later, in completeScreenShot, once the screenshot file exists.
	 */
	public void onAlbumClick() {
		currentOperate = OPERATE_ALBUM;
		isOperating = true;
		screenShot();
	}

	public void onFavoriteClick() {
		currentOperate = OPERATE_FAVORITE;
		isOperating = true;
		screenShot();
	}

	/**
	 * 完成各类不同的操作
	 */
	public abstract void completeOperate(int operate, boolean isSuccess);

	public GameScene getGameScene() {
		return gameScene;
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	/**
	 * 截屏
	 */
	public void screenShot() {
		// Hides the buttons so they are left out of the capture; completeScreenShot makes them
		// visible again.
		bottomLayer.setVisible(false);
		Director.getInstance().makeScreenshot(temp_path);
	}

	/**
	 * 输入分享的内容：标题和内容
	 * 
	 * @param subject
	 *            标题
	 * @param content
	 *            具体内容
	 */
	public void sharePicture(String subject, String content) {
		// Stores the text for the share intent; on Google Play and Amazon builds a newline and the
		// store page link for this package are appended, and other platforms append nothing.
		this.subject = subject;
		this.content = content;
		cleanStringCahe();
		switch (BaseApplication.PLATFORM) {
		case BaseActivity.PLATFORM_GOOGLE_PLAY:
			stringCache.append("\n").append("https://play.google.com/store/apps/details?id=")
					.append(BaseApplication.appPackageName);
			break;
		case BaseActivity.PLATFORM_AMAZON:
			stringCache.append("\n").append("http://www.amazon.com/gp/mas/dl/android?p=")
					.append(BaseApplication.appPackageName);
			break;

		default:
			break;
		}
		this.content += stringCache.toString();
		currentOperate = OPERATE_SHARE;
		isOperating = true;
		screenShot();
	}

	/**
	 * Copies the temp screenshot to the share folder under a millisecond timestamp name and opens
	 * a chooser with subject, text and image; if the copy fails no chooser appears.
	 */
	protected void sharePicture() {
		String shareImageName = String.valueOf(System.currentTimeMillis());
		cleanStringCahe();
		stringCache.append(BaseApplication.EXTERNAL_FOLDER_SHARE_PATH).append(File.separator).append(shareImageName)
				.append(BaseApplication.JPG_SUFFIX);
		File file = new File(stringCache.toString());
		if (AndroidFileIO.saveJPG(tempFile, file.getPath())) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			Intent chooser = Intent.createChooser(intent,
					Director.getInstance().getContext().getResources().getString(R.string.choose_client));
			Director.getInstance().getContext().startActivity(chooser);
		}
	}

	/**
	 * The thumbnail and the full image use the same timestamp name with different suffixes so they
	 * can be paired; the full copy is attempted only after the thumbnail saves.
	 */
	public boolean addToFavorite() {
		// 将缩略图存入收藏缩略图目录
		// 将截屏存入收藏目录
		boolean saved = false;
		String favoriteImageName = String.valueOf(System.currentTimeMillis());
		Bitmap bmp = BitmapFactory.decodeFile(tempFile.getPath());

		cleanStringCahe();
		stringCache.append(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH).append(File.separator)
				.append(favoriteImageName).append(BaseApplication.FAVORITE_THUMBNAIL_SUFFIX);
		if (AndroidFileIO.saveBitmap(ThumbnailUtils.extractThumbnail(bmp, BaseApplication.THUMBNAIL_IMAGE_WIDTH,
				BaseApplication.THUMBNAIL_IMAGE_HEIGHT, false), stringCache.toString())) {
			cleanStringCahe();
			stringCache.append(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH).append(File.separator)
					.append(favoriteImageName).append(BaseApplication.FAVORITE_SUFFIX);
			saved = AndroidFileIO.saveJPG(tempFile, stringCache.toString());
		}
		return saved;
	}

	/**
	 * After the copy, a media scanner broadcast for the new file lets gallery apps list it; false
	 * means the copy failed and nothing is broadcast.
	 */
	public boolean saveToAlbum() {
		String albumImageName = String.valueOf(System.currentTimeMillis());
		cleanStringCahe();
		stringCache.append(BaseApplication.EXTERNAL_FOLDER_ALBUM_PATH).append(File.separator).append(albumImageName)
				.append(BaseApplication.JPG_SUFFIX);
		boolean saved = AndroidFileIO.saveJPG(tempFile, stringCache.toString());
		if (saved) {
			Uri data = Uri.parse("file://" + stringCache.toString());
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
			Log.v("data", "" + data);
		}
		return saved;
	}

	/**
	 * Buttons are restored even when no operation is pending.
	 */
	@Override
	public void completeScreenShot(String path) {
		bottomLayer.setVisible(true);
		if (isOperating) {
			boolean isSuccess = false;
			switch (currentOperate) {
			case OPERATE_ALBUM:
				isSuccess = saveToAlbum();
				break;
			case OPERATE_FAVORITE:
				isSuccess = addToFavorite();
				break;
			case OPERATE_SHARE:
				sharePicture();
				break;
			default:
				break;
			}
			// The code is cleared only after completeOperate so the subclass still sees which
			// operation finished; share always reports false because its result is not recorded.
			completeOperate(currentOperate, isSuccess);
			currentOperate = -1;
			isOperating = false;
		}
	}

	/**
	 * After the superclass handles the confirmation, the current scene is popped.
	 */
	@Override
	public void btnOkClick_new(Object data) {
		super.btnOkClick_new(data);
		BaseActivity.popScene();
	}

}
