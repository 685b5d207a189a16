/*
 * Builds the abstract home screen of the game: a background, an optional full-screen loading
 * image, and a hidden layer of four menu buttons whose images and positions depend on the build
 * variant and base screen height. Subclasses add their own layout through makeHomeLayer, which
 * runs inside the constructor. They finish startup through completeLoad, which is called once the
 * icon tasks counted by GetIconTexThread reach endCount. Purchase restore goes through the shared
 * InAppBilling instance, and the static isRestoreClicked flag makes the query callbacks show a
 * result dialog only for a restore the user started.
 */
package com.zenlerix.framework.layers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.common.android.PurchaseBean;
import com.common.android.iap_amazon.Purchase;
import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

import java.util.List;

public abstract class BaseHomeLayer extends BaseLayer implements InAppBilling.IABQueryListener
{	
	protected Sprite spriteBg;
	protected Sprite loadingSprite;
	/**
	 * Button x and y coordinates, indexed 0 to 3 for setting, favourite, more games and start;
	 * generateHomeButton reads index mark - 1.
	 */
	protected int[] spriteX;
	protected int[] spriteY;
	protected String[] uiNames;
	protected Button settingBtn;
	protected Button favBtn;
	protected Button forBtn;

	protected Button moreGameBtn;
	protected Button startBtn;
	
	/**
	 * Number of icon results that ends loading. resultCallback compares count against it, and this
	 * class leaves it at 0, so it must be set before icon tasks report.
	 */
	protected int endCount = 0;
	/**
	 * Icon results this home layer has had. It is set back to 0 only when a load completes.
	 */
	protected int count = 0;
	/**
	 * Static, so the pending-restore state is shared by every home layer instance.
	 */
	public static boolean isRestoreClicked = false;
	
	/**
	 * Holds every home button; the constructor adds it above the background at z-order 2 and keeps
	 * it hidden.
	 */
	protected BaseLayer uiLayer = new BaseLayer() {};
	protected String loadingPath = "";

	protected String[] mCategoriesNames;

	protected Audio mAudio;
	protected Purchase amasonPurchase;
	
	protected Dialog restoreDialog;

	public BaseHomeLayer()
	{
		// The Director context is cast to Activity, so the layer must be built while the Director
		// runs inside an Activity.
		mAudio = AndroidAudio.getInstance((Activity) Director.getInstance().getContext());
		WYSize wysize = Director.getInstance().getWindowSize();
		// Screen size is published to the static BaseApplication fields before makeHomeLayer runs,
		// so subclass layout code can read it.
		BaseApplication.SCREEN_WIDTH = wysize.width;
		BaseApplication.SCREEN_HEIGHT = wysize.height;
		// Called from the constructor, so a subclass's own field initializers have not run yet;
		// only fields of this class such as uiLayer and mAudio are ready.
		makeHomeLayer();

		if (BaseApplication.isLoadingPage)
		{
			if (BaseApplication.VERSION == BaseApplication.FM)
			{
				if (BaseApplication.BASE_HEIGHT == 800)
				{
					loadingPath = "images/fmUI/loading2.jpg";
				}
				else if (BaseApplication.BASE_HEIGHT == 480)
				{
					loadingPath = "images/fmUI/loading1.jpg";
				}

			}
			else if (BaseApplication.VERSION == BaseApplication.KF)
			{
				if (BaseApplication.BASE_HEIGHT == 800)
				{
					loadingPath = "images/homeUI/ui02_logo.jpg";
				}
				else if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640)
				{
					loadingPath = "images/homeUI/ui02_logo_l.jpg";
				}
				else if (BaseApplication.BASE_HEIGHT == 960)
				{
					loadingPath = "images/homeUI/iphone_logo.jpg";
				}
			}

			loadingSprite = Sprite.make(TextureManagerUtil.getInstance().createTexture(loadingPath, null));
			// Anchoring the bottom-left corner at the origin makes the image cover the screen from
			// (0,0). Z-order 100 keeps it above the background and buttons until resultCallback
			// hides it.
			loadingSprite.setAnchor(0, 0);
			loadingSprite.setPosition(0, 0);
			this.addChild(loadingSprite, 100);
		}

		spriteBg = Sprite.make(TextureManagerUtil.getInstance().createTexture(BaseApplication.bgPath, null));
		spriteBg.autoRelease();
		this.addChild(spriteBg, 0);
		// Offsetting by half the sprite size centres it, so its lower-left corner sits on the
		// origin; a 480x800 image goes to (240,400).
		spriteBg.setPosition(spriteBg.getWidth() / 2, spriteBg.getHeight() / 2);
		if (BaseApplication.VERSION == BaseApplication.KF)
		{
			if (BaseApplication.BASE_HEIGHT == 800)
			{
				spriteX = new int[] { 360, 440, 50, 240 };
				spriteY = new int[] { 740, 740, 740, 250 };
			}
			else if (BaseApplication.BASE_HEIGHT == 480)
			{
				spriteX = new int[] { 670, 760, 50, 400 };
				spriteY = new int[] { 430, 430, 430, 200 };
			}
			else if (BaseApplication.BASE_HEIGHT == 640)
			{
				spriteX = new int[] { 770, 860, 50, 480 };
				spriteY = new int[] { 590, 590, 590, 250 };
			}
			else if (BaseApplication.BASE_HEIGHT == 960)
			{
				spriteX = new int[] { 480, 580, 70, 320 };
				spriteY = new int[] { 900, 900, 900, 350 };
			}
			uiNames = new String[] { "images/homeUI/ui02_btn_setting.png", "images/homeUI/ui02_btn_fav.png", "images/homeUI/ui02_btn_more.png",
					"images/homeUI/ui02_btn_play.png" };

		}
		else if (BaseApplication.VERSION == BaseApplication.FM)
		{
			// FM spreads buttons over quarters of the base width. With a width of 480 this gives x
			// = 90, 390, 240 and 240, putting more games and start on the centre line at heights
			// 100 and 250.
			spriteX = new int[] { (int) (BaseApplication.BASE_WIDTH / 4 - 30), (int) (BaseApplication.BASE_WIDTH / 4 * 3 + 30),
					(int) (BaseApplication.BASE_WIDTH / 4 * 2), (int) (BaseApplication.BASE_WIDTH / 4 * 2) };
			spriteY = new int[] { 100, 100, 100, 250 };

			uiNames = new String[] { "images/fmUI/ui02_btn_setting.png", "images/fmUI/ui02_btn_fav.png", "images/fmUI/ui02_btn_more.png",
					"images/fmUI/ui02_btn_start.png" };
			// Only the FM variant gets this policy button; anchor (1,1) pins its top-right corner
			// to the right edge, 20 units below the top.
			forBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture("images/fmUI/btn_policy.png", null)), null, null, null, this, "onforClick");
			forBtn.setAnchor(1, 1);
			forBtn.setPosition(BaseApplication.BASE_WIDTH, BaseApplication.BASE_HEIGHT - 20);
			uiLayer.addChild(forBtn);
		}
		// Marks 1 to 4 map to array indexes 0 to 3, so spriteX, spriteY and uiNames must each hold
		// four entries.
		for (int i = 1; i < 5; i++)
		{
			generateHomeButton(i);
		}

		this.addChild(uiLayer, 2);
		uiLayer.setVisible(false);

		mCategoriesNames = InAppBilling.getCategoryNamesFromXML();

		// Registers this layer so that Query_Succeeded and Query_Failed receive restore results.
		InAppBilling.getInstance().setmQueryListener(this);

		autoRelease(true);
	}

	// Opens the privacy policy page in a browser
	public void onforClick()
	{

		String url = null;
		if (BaseApplication.VERSION == BaseApplication.FM)
		{
			url = "http://www.publisher.example/privacy.html";
		}

		// ACTION_VIEW with the parsed URI lets the system choose which app opens the page.
		Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(installIntent);
	}

	public abstract void makeHomeLayer();

	public void generateHomeButton(int mark)
	{
		switch (mark)
		{
		case 1:
			// Each case builds a button from the image at uiNames[mark - 1]; the string names the
			// method on this layer that runs on click.
			settingBtn = Button.make(Sprite.make(Texture2D.make(uiNames[mark - 1])), null, null, null, this, "onSettingClicked");
			settingBtn.autoRelease();
			uiLayer.addChild(settingBtn);
			settingBtn.setPosition(spriteX[mark - 1], spriteY[mark - 1]);
			break;
		case 2:
			favBtn = Button.make(Sprite.make(Texture2D.make(uiNames[mark - 1])), null, null, null, this, "onFavoriteClicked");
			favBtn.autoRelease();
			uiLayer.addChild(favBtn);
			favBtn.setPosition(spriteX[mark - 1], spriteY[mark - 1]);
			break;
		case 3:
			moreGameBtn = Button.make(Sprite.make(Texture2D.make(uiNames[mark - 1])), null, null, null, this, "onMoreGameClicked");
			moreGameBtn.autoRelease();
			uiLayer.addChild(moreGameBtn);
			moreGameBtn.setPosition(spriteX[mark - 1], spriteY[mark - 1]);
			break;
		case 4:
			startBtn = Button.make(Sprite.make(Texture2D.make(uiNames[mark - 1])), null, null, null, this, "onStartClicked");
			startBtn.autoRelease();
			uiLayer.addChild(startBtn);
			startBtn.setPosition(spriteX[mark - 1], spriteY[mark - 1]);
			// Only the start button pulses, using the endless scale loop from createScale.
			startBtn.runAction(createScale());
		}
	}

	public abstract void onSettingClicked();

	public abstract void onFavoriteClicked();

	public abstract void onStartClicked();

	/**
	 * One instance per icon name: progressCallback loads that icon's textures, and resultCallback
	 * counts finished tasks toward endCount.
	 */
	public class GetIconTexThread implements AsyncTaskFactory.IProgressCallback, AsyncTaskFactory.IResultCallback
	{
		public int position;
		public String name;

		public GetIconTexThread(int i, String n)
		{
			position = i;
			name = n;
		}

		@Override
		public synchronized void resultCallback(AsyncTaskFactory.AsyncResult result)
		{

			// count belongs to the enclosing layer, so every icon task of this layer adds to the
			// same total.
			count++;

			// Loading is complete once count reaches this layer's endCount. With
			// the loading page on, count goes back to 0 only after the 1.2 s delay ends, so
			// further results in that window keep counting past endCount.
			if (count == endCount)
			{
				if (BaseApplication.isLoadingPage)
				{
					// With the loading page on, completion waits 1.2 s so the loading image stays
					// visible. Running the DelayTime on loadingSprite drives the timer whose
					// onStop hides the image and completes loading.
					DelayTime dt = DelayTime.make(1.2f);
					loadingSprite.runAction(dt);
					dt.setCallback(new Action.Callback()
					{
						@Override
						public void onUpdate(int arg0, float arg1)
						{
						}

						@Override
						public void onStop(int arg0)
						{
							loadingSprite.setVisible(false);
							completeLoad();
							count = 0;
						}

						@Override
						public void onStart(int arg0)
						{
						}
					});
				}
				else
				{
					completeLoad();
					count = 0;
				}
			}
		}

		@Override
		public void progressCallback(AsyncTaskFactory.AsyncResult result)
		{
			// Stores this icon's textures in the shared type_icons map under the bare name,
			// reading them from ICON_PATH plus ICON_PREFIX plus the name.
			BaseApplication.type_icons.put(name, mTextureManagerUtil.getTexturesByFile(BaseApplication.ICON_PATH + BaseApplication.ICON_PREFIX + name, BaseApplication.ICON_PREFIX + name));

		}
	}

	public Action createScale()
	{
		// Scale goes from 1 to 1.1 in 0.4 s, down to 0.9 in 0.8 s, then back to 1 in 0.4 s. Each
		// 1.6 s pulse ends at normal size, so repeating it causes no jump.
		ScaleTo grow = (ScaleTo) ScaleTo.make(0.4f, 1, 1.1f).autoRelease();
		ScaleTo shrink = (ScaleTo) ScaleTo.make(0.8f, 1.1f, 0.9f).autoRelease();
		ScaleTo settle = (ScaleTo) ScaleTo.make(0.4f, 0.9f, 1).autoRelease();

		Sequence pulse = (Sequence) Sequence.make(grow, shrink, settle).autoRelease();

		return RepeatForever.make(pulse).autoRelease();

	}

	public abstract void completeLoad();

	public void onMoreGameClicked()
	{
		// Opens the more-games screen as a separate Activity using this layer's context.
		Intent intent = new Intent(context, MoreGamesActivity.class);
		context.startActivity(intent);
	}

	public void onRestoreClicked()
	{
		// The static flag blocks a second restore while one is pending, and it tells the query
		// callbacks that the user asked for this one; they clear it after showing their dialog.
		if (!isRestoreClicked)
		{
			isRestoreClicked = true;
			InAppBilling.getInstance().restore(false);
		}

	}

	@Override
	public void reset()
	{

	}

	@Override
	public void Query_Succeeded(List<PurchaseBean> purList)
	{
		if (isRestoreClicked)
		{
			int info = R.string.restore_success;
			// A successful query with a null or empty list still gets a dialog, but with the
			// no-data message.
			if (purList == null || purList.size() == 0)
			{
				info = R.string.restore_no_data;
			}

			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(info));

			Label lok = null;
			// When the dialog factory supplies a cancel path, the OK label is a single space;
			// otherwise it is the localized yes text at size 40.
			if (MKDialogFactory.getInstance().getCanclePath() != null)
			{
				lok = (Label) Label.make(" ").autoRelease();
			}
			else
			{
				lok = (Label) Label.make(context.getString(R.string.alert_dialog_yes), 40).autoRelease();
			}
			Button bok = (Button) Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null).autoRelease();

			d.addButton(bok, lok, null);
			d.show(true);

			// Cleared after the dialog, so later queries not started by the restore button show
			// nothing.
			isRestoreClicked = false;

		}
	}

	@Override
	public void Query_Failed(int errorCode)
	{
		// errorCode does not change the message; every failure during a user restore shows the
		// same text.
		if (isRestoreClicked)
		{
			Dialog d = MKDialogFactory.getInstance().createDialog(null, context.getString(R.string.restore_faild));

			Label lok = null;
			if (MKDialogFactory.getInstance().getCanclePath() != null)
			{
				lok = (Label) Label.make(" ").autoRelease();
			}
			else
			{
				lok = (Label) Label.make(context.getString(R.string.alert_dialog_yes), 40).autoRelease();
			}
			Button bok = (Button) Button.make(Sprite.make(Texture2D.make(MKDialogFactory.getInstance().btnPath)), null, null, null).autoRelease();

			d.addButton(bok, lok, null);
			d.show(true);
			isRestoreClicked = false;
		}
	}

	@Override
	protected void destory()
	{
		// Only delegates to BaseLayer cleanup; the icon map and the billing listener registration
		// are left unchanged here.
		super.destory();
	}

}
