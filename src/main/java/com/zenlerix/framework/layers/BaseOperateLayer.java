/*
 * Runs the making flow as a chain of StepLayers under one next button. Each press goes to the
 * current step's End. A step hands over through nextStep, or, when it is the last, through
 * toDecoration, which puts the decoration layer in place of this one in its GameScene.
 */
package com.zenlerix.framework.layers;

import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.scene.GameScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

// The making flow: a background, the next button and the current step.
public abstract class BaseOperateLayer extends BaseLayer {
	protected String bgPath, btnPath;
	protected float btnX, btnY;
	protected Button btn_next;
	protected GameScene gameScene;
	private StepLayer currentStep;

	/**
	 * initNecessaryInfo runs before the four fields are read, and before any subclass field
	 * initialisers, so it must set them itself.
	 */
	public BaseOperateLayer() {
		initNecessaryInfo();
		Sprite bg = Sprite.make(Texture2D.make(bgPath));
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		addChild(bg, 0);
		btn_next = Button.make(Sprite.make(Texture2D.make(btnPath)), null, null, null, this, "btnClick");
		btn_next.setPosition(btnX, btnY);
		addChild(btn_next, 2);
	}

	// Must set bgPath, btnPath, btnX and btnY.
	public abstract void initNecessaryInfo();

	// Called when the last step hands over to decoration.
	public abstract void completeAllStep();

	public void btnClick() {
		currentStep.End();
	}

	/**
	 * The step sits at z order 1, between the background (0) and the next button (2); btnClick,
	 * pause and resume use it unchecked.
	 */
	protected void doFirstStep(StepLayer step) {
		currentStep = step;
		addChild(step, 1);
	}

	void nextStep(StepLayer next) {
		removeChild(currentStep, true);
		doFirstStep(next);
	}

	void toDecoration(BaseLayer decoration) {
		completeAllStep();
		gameScene.addLayer(decoration, true);
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	@Override
	public void pause() {
		currentStep.pause();
	}

	@Override
	public void resume(boolean isResume) {
		currentStep.resume(isResume);
	}

	@Override
	public void btnOkClick_new(Object data) {
		super.btnOkClick_new(data);
		// restart confirmed: back home
		if (dialogType == 1)
			BaseActivity.popScene();
	}

}
