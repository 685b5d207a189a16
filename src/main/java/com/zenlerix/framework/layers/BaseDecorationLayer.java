/*
 * Builds an abstract decoration screen: a category list, a grid of items for the chosen category,
 * and next/reset buttons, all held on a top layer drawn above a sprite container and a bottom
 * layer. Both constructors call the subclass hook initNecessaryInfo before init, so any state init
 * reads, such as eatSpriteContainer, must already be set by then. Tapping a category opens, closes
 * or switches the grid. The grid's textures come from the shared BaseApplication.type_icons map
 * or, on a miss, from an async task whose progress callback loads them and whose result callback
 * shows them. Tapping a grid item either goes to the subclass or opens the shop, and a screenshot
 * path hides the top layer, captures the screen and hands a scaled bitmap to the subclass.
 */
package com.zenlerix.framework.layers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.io.ThumbnailUtils;
import com.zenlerix.framework.scene.GameScene;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.util.AsyncTaskFactory;
import com.zenlerix.framework.util.EatSpriteCompare;
import com.zenlerix.framework.util.TextureManagerUtil;
import com.zenlerix.framework.widget.MKGridView;
import com.zenlerix.framework.widget.MKListView;
import com.zenlerix.framework.widget.MKScrollView;
import com.zenlerix.framework.widget.MKSimpleAdapter;
import com.zenlerix.framework.widget.MKTypeBtnAdapter;
import com.zenlerix.framework.widget.MyListAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the grid's item-click listener and as both the progress and result callback of the
 * async texture load started in setShowGridView.
 */
public abstract class BaseDecorationLayer extends BaseLayer implements
		MKScrollView.MKOnViewItemClick, AsyncTaskFactory.IProgressCallback,
		AsyncTaskFactory.IResultCallback {

	// 资源图片路径
	public static final String TEX_PATH = "images/";

	// listView
	protected String[] mCategoriesNames;
	/**
	 * Set when the grid is shown and cleared when it is hidden through setShowGridView;
	 * progressCallback and the grid click both read it.
	 */
	protected String mCurrentCategoryName;
	/**
	 * May be null, and onItemClick then treats every grid item as selectable without a free check.
	 */
	protected Category mCurrentCategory;
	/**
	 * Holds the items of the current category and is hidden until a category is tapped.
	 */
	protected MKGridView mGridView;
	protected MyListAdapter adapter;
	protected MKListView mListView;
	/**
	 * Normal-state list textures, filled in init in the same order as BaseApplication.listItems.
	 */
	protected ArrayList<Texture2D> lvItems = new ArrayList<Texture2D>();
	/**
	 * Selected-state list textures, paired with lvItems by index inside MyListAdapter.
	 */
	protected ArrayList<Texture2D> lvChooseItem = new ArrayList<Texture2D>();
	protected MKSimpleAdapter gvAdapter;
	protected MKTypeBtnAdapter lvAdapter;
	protected float lvX, lvY;

	protected Button btnNext, btnReset;
	protected float nextX, nextY, resetX, resetY;
	protected String nextPath, resetPath;
	/**
	 * Kept equal to the grid's visibility so the list click handler can tell whether to open,
	 * close or switch.
	 */
	protected boolean isGridViewVisible = false;
	/**
	 * Index of the category whose grid is open, or -1 whenever the grid is closed.
	 */
	protected int currentTypePosition = 0;
	/**
	 * Index whose textures are currently loaded into gvAdapter; it starts at 0 because init fills
	 * the adapter from category 0, and it is set to -1 to force a reload.
	 */
	protected int oldShowTypePosition = 0; // 判断是否需要再获取GridView的数据
	protected ArrayList<Texture2D> currentTexs;
	// 截图
	protected File tempFile;

	/** 在上层的一切元素 */
	protected Layer topLayer = Layer.make();
	/** 在下层的一切元素 */
	protected Layer bottomLayer = Layer.make();

	/**
	 * Not created here: the subclass must assign it in initNecessaryInfo, because init calls
	 * methods on it right away.
	 */
	protected Sprite eatSpriteContainer;

	protected GameScene gameScene;

	protected MKSprite listviewBg;
	protected MKSprite gridviewBg;

	/**
	 * initNecessaryInfo must run before init, since init reads fields the subclass sets there.
	 */
	public BaseDecorationLayer() {
		initNecessaryInfo();
		init();
	}

	public BaseDecorationLayer(WYColor4B color) {
		super(color);
		initNecessaryInfo();
		init();
	}

	private void init() {
		// The screenshot file lives in the app cache directory under tempName, and its path is
		// stored in temp_path for screenShot and completeScreenShot.
		tempFile = Director.getInstance().getContext().getCacheDir();
		tempFile = new File(tempFile.getPath() + File.separator + tempName);
		temp_path = tempFile.getPath();

		eatSpriteContainer.setContentSize(BaseApplication.BASE_WIDTH, BaseApplication.BASE_HEIGHT);
		eatSpriteContainer.setAnchor(0f, 0f);
		eatSpriteContainer.setPosition(0, 0);
		// Button artwork and placement depend on the build variant in BaseApplication.VERSION and
		// the design height BASE_HEIGHT.
		if (BaseApplication.VERSION == BaseApplication.KF) {
			btnNext = Button.make(Sprite.make(Texture2D
					.make("images/homeUI/ui02_btn_next.png")), null, null,
					null, this, "next");
			btnReset = Button.make(Sprite.make(Texture2D
					.make("images/homeUI/ui02_btn_reset.png")), null, null,
					null, this, "btn_reset");
			btnNext.setPosition(BaseApplication.BASE_WIDTH - 10, BaseApplication.BASE_HEIGHT / 2);

		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			btnNext = Button.make(Sprite.make(Texture2D
					.make("images/fmUI/ui02_btn_next.png")), null, null, null,
					this, "next");
			btnReset = Button.make(Sprite.make(Texture2D
					.make("images/fmUI/ui02_btn_reset.png")), null, null, null,
					this, "btn_reset");
			btnNext.setPosition(BaseApplication.BASE_WIDTH - 10, 120);

		}
		// Anchor at the right edge, middle height, so each x position is where the button's right
		// edge sits.
		btnNext.setAnchor(1.0f, 0.5f);
		btnReset.setAnchor(1.0f, 0.5f);
		// For a height not listed here, btnReset keeps the position it was created with.
		if (BaseApplication.VERSION == BaseApplication.KF) {
			if (BaseApplication.BASE_HEIGHT == 480) {
				btnReset.setPosition(BaseApplication.BASE_WIDTH - 10, BaseApplication.BASE_HEIGHT / 4);
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				btnReset.setPosition(BaseApplication.BASE_WIDTH - 10, 120);
			} else if (BaseApplication.BASE_HEIGHT == 960) {
				btnReset.setPosition(BaseApplication.BASE_WIDTH - 20, BaseApplication.BASE_HEIGHT / 4);
			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 800) {
				btnReset.setPosition(100, 120);
			} else if (BaseApplication.BASE_HEIGHT == 480) {
				btnReset.setPosition(BaseApplication.BASE_WIDTH - 10, 400);
			}
		}
		// MAX_VALUE is the resting priority; the list click handler lowers both buttons to
		// MIN_VALUE while the grid is open and restores MAX_VALUE when it closes.
		btnReset.setTouchPriority(Integer.MAX_VALUE);
		btnNext.setTouchPriority(Integer.MAX_VALUE);
		topLayer.addChild(btnNext, 0);
		topLayer.addChild(btnReset, 0);

		// Builds one texture per list entry through the shared TextureManagerUtil.
		for (int i = 0, s = BaseApplication.listItems.length; i < s; i++) {
			lvItems.add(TextureManagerUtil.getInstance().createTexture(
					BaseApplication.listItems[i], null));
		}
		for (int i = 0, s = BaseApplication.lvChooseItem.length; i < s; i++) {
			lvChooseItem.add(TextureManagerUtil.getInstance().createTexture(
					BaseApplication.lvChooseItem[i], null));
		}
		lvAdapter = new MKTypeBtnAdapter(lvItems);

		mListView = new MKListView();
		mListView.setRelativeAnchorPoint(true);
		adapter = new MyListAdapter(lvItems, lvChooseItem);

		if (BaseApplication.VERSION == BaseApplication.KF) {
			if (BaseApplication.BASE_HEIGHT == 800) {
				// Taller layouts run the list horizontally along the top edge; 480 and 640 heights
				// run it vertically down the left side.
				mListView.setHorizontal(true);
				mListView.setAnchor(0.5f, 1f);
				mListView.setPosition(216.25f, 785);
				mListView.setSize(480, 130);
			} else if (BaseApplication.BASE_HEIGHT == 480) {
				mListView.setVertical(true);
				mListView.setAnchorY(0.5f);
				mListView.setPosition(77, 240);
				mListView.setSize(120, 480);
				mListView.setBottomMargin(90);
				mListView.setTopMargin(30);

			} else if (BaseApplication.BASE_HEIGHT == 640) {
				mListView.setVertical(true);
				mListView.setAnchorY(0.5f);
				mListView.setPosition(70, 320);
				mListView.setSize(120, 640);
				mListView.setBottomMargin(90);

			} else if (BaseApplication.BASE_HEIGHT == 960) {
				mListView.setHorizontal(true);
				mListView.setAnchor(0.5f, 1f);
				mListView.setPosition(320, 950);
				mListView.setSize(640, 140);

			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 800) {
				mListView.setHorizontal(true);
				mListView.setAnchor(0.5f, 0f);
				mListView.setSize(480, 115);
				mListView.setSpace(15);
				mListView.setPosition(240, BaseApplication.BASE_HEIGHT - 115);
			} else if (BaseApplication.BASE_HEIGHT == 480) {
				mListView.setVertical(true);
				mListView.setAnchor(0f, 0.5f);
				mListView.setSize(115, 390);
				mListView.setSpace(15);
				mListView.setPosition(20, 245);
				mListView.setBottomMargin(20);
			}
		}
		// 类型较少时加左边距
		if (BaseApplication.listItems.length <= 3 && BaseApplication.BASE_HEIGHT == 800) {
			mListView.setLeftMargin(80);
		}
		// Runs after the variant branches, so it replaces the spacing of 15 that the FM branches
		// set; on an FM 800 layout the final spacing is 45.
		mListView.setSpace(45);
		mListView.setAdapter(adapter);

		// Stays null for a variant and height pair that is not listed, and listviewBg is then
		// built from a null texture.
		Texture2D tex = null;
		if (BaseApplication.VERSION == BaseApplication.KF) {
			if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				tex = Texture2D.make("images/homeUI/ui02_banner_shu.png");
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				tex = Texture2D.make("images/homeUI/ui02_banner.png");
			} else if (BaseApplication.BASE_HEIGHT == 960) {
				tex = Texture2D.make("images/homeUI/ui02_banner.png");
			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				tex = Texture2D.make("images/fmUI/ui02_category_frame0.png");
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				tex = Texture2D.make("images/fmUI/category_frame2.png");
			}
		}
		listviewBg = new MKSprite(tex);
		if (BaseApplication.VERSION == BaseApplication.KF) {
			if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				listviewBg.setPosition(64, BaseApplication.BASE_HEIGHT / 2);
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				listviewBg.setAnchor(0.5f, 1f);
				listviewBg.setPosition(240, 800);
			} else if (BaseApplication.BASE_HEIGHT == 960) {
				listviewBg.setAnchor(0.5f, 1f);
				listviewBg.setPosition(320, 960);
			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				listviewBg.setAnchor(0f, 0.5f);
				listviewBg.setPosition(10, 245);
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				listviewBg.setAnchor(0.5f, 1f);
				listviewBg.setPosition(BaseApplication.BASE_WIDTH / 2, BaseApplication.BASE_HEIGHT + 13);
			}
		}
		// Inside topLayer, gridviewBg sits at z 1, the list frame at 2, and the list and grid at
		// 3, so both views draw over their frames.
		topLayer.addChild(listviewBg, 2);
		topLayer.addChild(mListView, 3);

		// There are three cases. If the open category is tapped again, the grid closes. If another
		// category is tapped while the grid is open, the grid closes and opens on the next tick;
		// for example, with 2 open, tapping 3 calls setGridGone(0, 3), which closes it and then
		// schedules setGridShow for 3. If the grid is closed, it opens. clickListView runs in
		// every case.
		mListView.setOnVewItemClick(new MKScrollView.MKOnViewItemClick() {

			@Override
			public void onItemClick(int position, Button convertView) {
				if (currentTypePosition == position && isGridViewVisible) {
					btnNext.setTouchPriority(Integer.MAX_VALUE);
					btnReset.setTouchPriority(Integer.MAX_VALUE);
					setShowGridView(position, mCategoriesNames[position], false);
				} else if (isGridViewVisible) {
					btnNext.setTouchPriority(Integer.MAX_VALUE);
					btnReset.setTouchPriority(Integer.MAX_VALUE);
					scheduleOnce(new TargetSelector(BaseDecorationLayer.this,
							"setGridGone(float,int)", new Object[] { 0f,
									Integer.valueOf(position) }));
				} else {
					btnNext.setTouchPriority(Integer.MIN_VALUE);
					btnReset.setTouchPriority(Integer.MIN_VALUE);
					setShowGridView(position, mCategoriesNames[position], true);
				}
				clickListView(position);
			}
		});

		String unitPath = null;

		if (BaseApplication.VERSION == BaseApplication.KF) {
			unitPath = "images/homeUI/ui02_unit_bg.png";
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			unitPath = "images/fmUI/ui02_btn_category_h.png";
		}
		mGridView = new MKGridView();
		mGridView.setRelativeAnchorPoint(true);
		mGridView.setVertical(true);
		mGridView.setVisible(false);
		// Category 0 fills the first grid content, so BaseApplication.currentCategory must have at
		// least one entry.
		mCategoriesNames = BaseApplication.currentCategory;

		mCurrentCategory = InAppBilling.getCategory(mCategoriesNames[0]);
		currentTexs = BaseApplication.type_icons.get(mCategoriesNames[0]);

		// Gets the category's textures, a lock overlay texture, a cell background and the category
		// used for free/locked checks.
		gvAdapter = new MKSimpleAdapter(
				currentTexs,
				mTextureManagerUtil.createTexture(
						"images/homeUI/ui02_lock.png", null),
				mTextureManagerUtil.createTexture(unitPath, null), InAppBilling
						.getCategory(mCategoriesNames[0]));
		mGridView.setSpace(15);
		if (BaseApplication.VERSION == BaseApplication.KF) {
			mGridView.setH_space(10);
			mGridView.setBottomMargin(90);
			if (BaseApplication.BASE_HEIGHT == 800) {
				mGridView.setColumn(4);
				mGridView.setAnchor(0.5f, 1f);
				mGridView.setPosition(240, 665);
				mGridView.setSize(480, 665);
			} else if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				mGridView.setColumn(1);
				mGridView.setAnchor(0f, 0f);
				mGridView.setPosition(146, 0);
				mGridView.setTopMargin(15);
				mGridView.setBottomMargin(100);
				mGridView.setSize(110, BaseApplication.BASE_HEIGHT);
			} else if (BaseApplication.BASE_HEIGHT == 960) {
				mGridView.setColumn(4);
				mGridView.setAnchor(0.5f, 1f);
				mGridView.setPosition(320, 800);
				mGridView.setSize(640, 800);
			}
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 800) {
				// The FM 800 layout shows the grid as one horizontal row under the category bar,
				// not as columns.
				mGridView.setHorizontal(true);
				mGridView.setRow(1);
				mGridView.setLeftMargin(10);
				mGridView.setSpace(15);
				mGridView.setPosition(240, 630);
				mGridView.setSize(BaseApplication.BASE_WIDTH, 105);
			} else if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				mGridView.setVertical(true);
				mGridView.setColumn(1);
				mGridView.setAnchor(0f, 0.5f);
				mGridView.setPosition(140, 245);
				mGridView.setSize(100, 350);
			}
		}
		mGridView.setAdapter(gvAdapter);
		// Grid taps go to this class's onItemClick, while list taps go to the anonymous listener
		// above.
		mGridView.setOnVewItemClick(this);
		topLayer.addChild(mGridView, 3);
		if (BaseApplication.VERSION == BaseApplication.KF) {
			if (BaseApplication.BASE_HEIGHT == 480 || BaseApplication.BASE_HEIGHT == 640) {
				gridviewBg = new MKSprite(
						Texture2D.make("images/homeUI/bantouming_heng.png"));
				gridviewBg.setAnchor(0f, 0f);
				gridviewBg.setPosition(120, 0);
			} else if (BaseApplication.BASE_HEIGHT == 800) {
				gridviewBg = new MKSprite(
						Texture2D.make("images/homeUI/bantouming_shu.png"));
				gridviewBg.setPosition(240, 315);
			} else if (BaseApplication.BASE_HEIGHT == 960) {
				gridviewBg = new MKSprite(
						Texture2D.make("images/homeUI/bantouming_shu.png"));
				gridviewBg.setPosition(240, 315);
			}
			// The translucent backdrop is created hidden; nothing in this class shows it again.
			gridviewBg.setVisible(false);
			topLayer.addChild(gridviewBg, 1);
		} else if (BaseApplication.VERSION == BaseApplication.FM) {
			if (BaseApplication.BASE_HEIGHT == 480) {
				gridviewBg = new MKSprite(
						Texture2D
								.make("images/fmUI/ui02_category_frame1.png"));
				gridviewBg.setAnchor(0f, 0.5f);
				gridviewBg.setPosition(100, 245);
				gridviewBg.setVisible(false);
				topLayer.addChild(gridviewBg, 1);
			}
		}

		// The sprite container at z 5 draws under bottomLayer at 10, and topLayer at 20 draws over
		// everything.
		addChild(bottomLayer, 10);
		addChild(topLayer, 20);
		addChild(eatSpriteContainer, 5);

	}

	/** 初始化必要的信息 */
	public abstract void initNecessaryInfo();

	/**
	 * The top layer is hidden so the buttons and list stay out of the capture; completeScreenShot
	 * makes it visible again.
	 */
	public void screenShot() {
		topLayer.setVisible(false);

		Director.getInstance().makeScreenshot(temp_path);
	}

	/**
	 * Decodes the captured file as ARGB_8888, scales it to BASE_WIDTH by BASE_HEIGHT without
	 * recycling the source, and passes the result to screenShotToNext.
	 */
	@Override
	public void completeScreenShot(String data) {
		topLayer.setVisible(true);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = BitmapFactory.decodeFile(temp_path, options);
		/** bmp_ 为最终保存的截图 */
		Bitmap bmp_ = ThumbnailUtils.extractThumbnail(bmp, (int) BaseApplication.BASE_WIDTH,
				(int) BaseApplication.BASE_HEIGHT, false);
		screenShotToNext(bmp_);
	};

	public abstract void screenShotToNext(Bitmap bmp_);

	/**
	 * First half of the close-then-reopen switch: it hides the grid, then schedules setGridShow
	 * with the same position on a later tick.
	 */
	public void setGridGone(float dt, int position) {
		setShowGridView(position, null, false);
		scheduleOnce(new TargetSelector(BaseDecorationLayer.this,
				"setGridShow(float,int)", new Object[] { dt,
						Integer.valueOf(position) }));
	}

	/**
	 * Reads the category name by position here, because setGridGone passed null when it hid the
	 * grid.
	 */
	public void setGridShow(float dt, int position) {
		setShowGridView(position, mCategoriesNames[position], true);
	}

	/**
	 * Opening records the position and name and disables the sprite container. It shows the grid
	 * at once when that category's textures are already in the adapter, feeds cached textures into
	 * the adapter otherwise, and starts an async load when nothing is cached. Closing clears the
	 * name, hides the grid, sets currentTypePosition to -1 and re-enables the container.
	 */
	public void setShowGridView(int position, String categoriesName, boolean isShow) {
		if (isShow) {
			currentTypePosition = position;
			mCurrentCategoryName = categoriesName;
			eatSpriteContainer.setEnabled(false);
			if (oldShowTypePosition == position) {
				// 之前已加载过这个类型，无需重新获取数据
				mGridView.setVisible(true);
				isGridViewVisible = true;
			} else {
				mCurrentCategory = InAppBilling
						.getCategory(mCurrentCategoryName);
				currentTexs = BaseApplication.type_icons
						.get(mCurrentCategoryName);
				// On a cache miss the grid stays hidden and isGridViewVisible stays false until
				// resultCallback runs; the task is queued on the Android UI thread.
				if (currentTexs == null) {
					((Activity) Director.getInstance().getContext())
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									AsyncTaskFactory.getNewInstance()
											.addSyncTask(BaseDecorationLayer.this,
													BaseDecorationLayer.this);
								}
							});
				} else {
					// 将GridView弹出
					gvAdapter.changeContent(currentTexs, mCurrentCategory);
					mGridView.setVisible(true);
					isGridViewVisible = true;
					oldShowTypePosition = position;
				}
			}
		} else {
			// currentTypePosition becomes -1 so that no list index matches it while the grid is
			// closed.
			mCurrentCategoryName = null;
			mGridView.setVisible(false);
			isGridViewVisible = false;
			currentTypePosition = -1;
			eatSpriteContainer.setEnabled(true);
		}
	}

	/**
	 * Callback of the next button
	 */
	public abstract void next();

	public abstract void btn_reset();

	public abstract void clickListView(int position);

	public abstract void onGridViweItemClick(int position,
			String mCurrentCategoryName);

	/**
	 * Assigned once in init from tempFile.
	 */
	private String temp_path;
	protected String tempName = "temp.jpg";

	/**
	 * Closes the grid directly, without setShowGridView, so mCurrentCategoryName keeps its value
	 * and the subclass still gets it. A locked item sets oldShowTypePosition to -1, so the next
	 * open of any category reloads its category data and lock state before gotoShop runs.
	 */
	@Override
	public void onItemClick(int position, Button convertView) {
		btnNext.setTouchPriority(Integer.MAX_VALUE);
		btnReset.setTouchPriority(Integer.MAX_VALUE);

		mGridView.setVisible(false);
		isGridViewVisible = false;
		eatSpriteContainer.setEnabled(true);
		currentTypePosition = -1;
		if (mCurrentCategory != null) {
			if (mCurrentCategory.isFree(position)) {
				onGridViweItemClick(position, mCurrentCategoryName);
			} else {
				oldShowTypePosition = -1;
				gotoShop();
			}
		} else {
			onGridViweItemClick(position, mCurrentCategoryName);
		}
	}

	public abstract void gotoShop();

	/**
	 * Fills the grid with the textures progressCallback loaded and records currentTypePosition,
	 * which setShowGridView set before the load, as the cached index.
	 */
	@Override
	public void resultCallback(AsyncTaskFactory.AsyncResult result) {
		gvAdapter.changeContent(currentTexs, mCurrentCategory);
		mGridView.setVisible(true);
		isGridViewVisible = true;
		oldShowTypePosition = currentTypePosition;
	}

	/**
	 * Loads and caches the textures for whatever category name is current when the task reports
	 * progress.
	 */
	@Override
	public void progressCallback(AsyncTaskFactory.AsyncResult result) {
		currentTexs = setIconTexsByCategoryName(mCurrentCategoryName);
	}

	/**
	 * 根据类型名称来获取类型下的素材
	 * 
	 * @param categoyName
	 *            类型名字
	 * @return 素材集合
	 */
	public ArrayList<Texture2D> setIconTexsByCategoryName(String categoyName) {
		// Reads from ICON_PATH + ICON_PREFIX + name and passes ICON_PREFIX + name as the second
		// argument; for example, a category named hats with prefix icon_ gives the path ICON_PATH
		// + "icon_hats".
		ArrayList<Texture2D> texs = mTextureManagerUtil
				.getTexturesByFile(BaseApplication.ICON_PATH + BaseApplication.ICON_PREFIX
						+ categoyName, BaseApplication.ICON_PREFIX + categoyName);

		// Stored in the shared map, so later opens of this category take the cached branch in
		// setShowGridView.
		BaseApplication.type_icons.put(categoyName, texs);
		return texs;
	}

	/**
	 * Kept so that each entry's list index equals its zOrder; setEatSpriteZOrder relies on this.
	 */
	protected ArrayList<EatSpriteInfo> mEatSpriteInfos = new ArrayList<EatSpriteInfo>();

	/**
	 * 记录观察者
	 * 
	 * @param info
	 */
	public void saveEatSprite(EatSpriteInfo info) {
		// A repeated info is not added again, but its zOrder is still reset to its list index; for
		// example, a third new entry gets zOrder 2.
		if (!mEatSpriteInfos.contains(info)) {
			mEatSpriteInfos.add(info);
		}
		info.setzOrder(mEatSpriteInfos.indexOf(info));
	}

	/**
	 * 将最新触摸的观察者移动到末尾
	 * 
	 * @param info
	 */
	public void setEatSpriteZOrder(EatSpriteInfo info) {
		// Moves the touched info to the top and shifts the ones above it down by one, then sorts
		// with EatSpriteCompare. For example, with 4 entries and the touched one at zOrder 1, it
		// becomes 3 and the entries at indexes 2 and 3 drop to 1 and 2. Entries must already be in
		// the list, because the loop reads them by index from oldZOrder + 1.
		int size = mEatSpriteInfos.size();
		int oldZOrder = info.getzOrder();
		info.setzOrder(size - 1);
		for (int i = oldZOrder + 1; i < size; i++) {
			EatSpriteInfo esi = mEatSpriteInfos.get(i);
			esi.setzOrder(esi.getzOrder() - 1);
		}
		Collections.sort(mEatSpriteInfos, EatSpriteCompare.getInstance());
	}

	public GameScene getGameScene() {
		return gameScene;
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	/**
	 * After the base class handles the OK click, the current scene is popped.
	 */
	@Override
	public void btnOkClick_new(Object data) {
		super.btnOkClick_new(data);
		BaseActivity.popScene();
	}

}
