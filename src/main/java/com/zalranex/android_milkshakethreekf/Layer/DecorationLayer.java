/*
 * Builds the decoration screen: background, straws, the fruit-specific fill and the cup, stacked
 * by z-order 1, 2, 3 and 7. A grid pick either swaps the background, straw or cup texture or adds
 * a movable topping to eatSpriteContainer. next hands the current textures and that container to
 * an EatLayer on the same scene. Every texture is created into one cache list, which is recycled
 * when the layer is removed. Back and reset both ask for confirmation through framework dialogs.
 */
package com.zalranex.android_milkshakethreekf.Layer;

import android.graphics.Bitmap;

import com.zalranex.android_milkshakethreekf.Application;
import com.zalranex.android_milkshakethreekf.HomeActivity;
import com.zalranex.android_milkshakethreekf.R;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewFull;
import com.zalranex.android_milkshakethreekf.advertisement.MoPubViewManager;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseDecorationLayer;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

public class DecorationLayer extends BaseDecorationLayer{
	
	private MKSprite bg;
	private MKSprite straws;
	private MKSprite cup;
	/**
	 * Collects every texture this layer creates, defaults and grid picks alike, so onRemoved can
	 * free them together.
	 */
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
	private Texture2D bgTex;
	private Texture2D strawTex;
	private Texture2D cupTex;
	private Texture2D inCupTex;
	/**
	 * Bounding rectangle handed to each topping sprite created in onGridViweItemClick.
	 */
	private WYRect limit = WYRect.make(100, 320, 280, 600);
	private String image_path;
	private Sound nextS,selectS,resetS;
	public DecorationLayer(String fruit_str) {
		// The fruit name picks the fill image: "mango" gives
		// images/ingredients/in_cup/incup_2_mango.png.
		image_path = "images/ingredients/in_cup/incup_2_"+fruit_str+".png";
		nextS = mAudio.newSound(Application.SOUNDPATH + "next.mp3");
		selectS = mAudio.newSound(Application.SOUNDPATH + "select.mp3");
		resetS = mAudio.newSound(Application.SOUNDPATH + "reset.mp3");
		initSprite();
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}
	
	private void initSprite() {
		
		bgTex = mTextureManagerUtil.createTexture(Application.UIIMAGEPATH + "ui02_bk.jpg", cache);
		inCupTex = mTextureManagerUtil.createTexture(image_path, cache);
		strawTex = mTextureManagerUtil.createTexture(Application.IMAGEPATH + "straws.png", cache);
		cupTex = mTextureManagerUtil.createTexture(Application.IMAGEPATH + "cup.png", cache);
		
		bg = (MKSprite) new MKSprite(bgTex).autoRelease();
		bg.setPosition(240, 400);
		addChild(bg,1);
		
		MKSprite in_cup = (MKSprite) new MKSprite(inCupTex).autoRelease();
		in_cup.setPosition(240, 300);
		addChild(in_cup,3);
		
		straws = (MKSprite) new MKSprite(strawTex).autoRelease();
		straws.setPosition(240, 400);
		addChild(straws,2);
		
		cup = (MKSprite) new MKSprite(cupTex).autoRelease();
		cup.setPosition(240, 300);
		addChild(cup,7);
		
		// Stretches the category list across the full 480 width near the top at y 780, with 40 on
		// each side kept clear.
		mListView.setSize(480, 95);
		mListView.setPosition(240, 780);
		mListView.setLeftMargin(40);
		mListView.setRightMargin(40);
		
		adapter.notifyDataSetChanged();
		mGridView.setPosition(mGridView.getPositionX() + 8, mGridView.getPositionY());
	}
	
	@Override
	public void initNecessaryInfo() {
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
		eatSpriteContainer = Sprite.make(Texture2D.make("images/ingredients/ui/transparent.png"));
	}
	
	@Override
	public void clickListView(int position) {
		HomeActivity.playSound(selectS,HomeActivity.soundVoice);
		// The grid backdrop follows the grid's visibility, and Next and Reset stay disabled while
		// the grid is open.
		gridviewBg.setVisible(mGridView.isVisible());
		btnNext.setEnabled(!gridviewBg.isVisible());
		btnReset.setEnabled(!gridviewBg.isVisible());
	}
	
	@Override
	public void next() {
		MoPubViewFull.getInstance().showad(1);
		Texture2D shape = Texture2D.make(Application.UIIMAGEPATH + "eat.png");
		// The EatLayer shares these textures rather than copies; they stay in this layer's cache
		// and are freed in this layer's onRemoved.
		EatLayer mEatLayer = new EatLayer(eatSpriteContainer,shape,bgTex,strawTex,cupTex,inCupTex);
		gameScene.addLayer(mEatLayer,false);
		mEatLayer.setGameScene(gameScene);
	}
	
	@Override
	public void resume(boolean isResume) {
		super.resume(isResume);
		// The banner is shown only while InAppBilling still allows ads, and hidden otherwise.
		if(InAppBilling.isShowADs()){
			MoPubViewManager.getInstance().showAd();
		}else{
			MoPubViewManager.getInstance().hideAd();
		}
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		// Frees the textures in cache, those picked from the grid among them.
		mTextureManagerUtil.recycle(cache, true);
		selectS.dispose();resetS.dispose();nextS.dispose();
	}
	
	@Override
	public void reset() {
		// Drops every topping and reloads the default background, straws and cup; the fruit fill
		// texture is left as it is. New textures go into the same cache, so earlier ones are freed
		// only in onRemoved.
		eatSpriteContainer.removeAllChildren(true);
		bgTex = mTextureManagerUtil.createTexture(Application.UIIMAGEPATH + "ui02_bk.jpg", cache);
		strawTex = mTextureManagerUtil.createTexture(Application.IMAGEPATH + "straws.png", cache);
		cupTex = mTextureManagerUtil.createTexture(Application.IMAGEPATH + "cup.png", cache);
		bg.setTexture(bgTex);
		straws.setTexture(strawTex);
		cup.setTexture(cupTex);
	}
	
	@Override
	public boolean onBack() {
		// Passes id 1 for this restart prompt; btn_reset passes 2 to tell its prompt apart.
		Dialog d = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message), 1);
		d.show(true);
		return true;
	}
	
	@Override
	public void screenShotToNext(final Bitmap bmp) {
	}
	

	@Override
	public void btn_reset() {
		Dialog mDialog = getDialog(context.getString(R.string.reset_title),
				context.getString(R.string.reset_message), 2);
		mDialog.show(true);
	}
	@Override
	public void gotoShop() {
		ShopScene shop = new ShopScene(new ShopLayer());
		BaseActivity.changeScene(shop);
	}
	
	@Override
	public void onGridViweItemClick(int position, String categoriesName) {
		adapter.click();
		gridviewBg.setVisible(false);
		btnNext.setEnabled(true);
		btnReset.setEnabled(true);
		// Builds the image from the category and position: category "cup" at position 3 gives
		// IMAGE_PATH + "cup/cup3.png", which replaces the cup texture below.
		String path = Application.IMAGE_PATH + categoriesName + "/" + categoriesName + position + ".png";
		System.out.println(path);
		// Only background, straws and cup swap an existing sprite's texture. Any other category,
		// such as candy or toppings, falls to the else branch and adds a new sprite at (240, 500),
		// z 10, limited to the limit rectangle.
		if ("background".endsWith(categoriesName)) {
			System.out.println("bgPath->" + path);
			bgTex = mTextureManagerUtil.createTexture(path, cache);
			bg.setTexture(bgTex);
		} else if ("straws".endsWith(categoriesName)) {
			strawTex = mTextureManagerUtil.createTexture(path, cache);
			straws.setTexture(strawTex);
		} else if ("cup".endsWith(categoriesName)) {
			cupTex = mTextureManagerUtil.createTexture(path, cache);
			cup.setTexture(cupTex);
		} else {
			MKRectLimitSprite s = new MKRectLimitSprite(mTextureManagerUtil.createTexture(path, cache),limit,false);
			s.setPosition(240, 500);
			eatSpriteContainer.addChild(s, 10);
		}
	}
	
}
