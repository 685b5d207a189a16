package com.zenlerix.framework.layers;

import android.view.MotionEvent;

import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.sprtite.extend.OnMKSpriteTouchListener;

// One step of the making flow, shown inside its BaseOperateLayer.
public abstract class StepLayer extends BaseLayer implements OnMKSpriteTouchListener {
	protected BaseOperateLayer mOperateParent;

	public StepLayer(BaseOperateLayer operateParent) {
		// The step does not add itself; doFirstStep or nextStep adds it.
		mOperateParent = operateParent;
	}

	// This step is done: next takes its place.
	protected void OperateEnd(StepLayer next) {
		// Removes this step with cleanup; code after this call runs on a removed layer.
		mOperateParent.nextStep(next);
	}

	// The last step is done: the decoration layer follows in the same GameScene.
	protected void OperateEndToDecoration(BaseLayer decoration) {
		// The whole operate layer leaves the scene after completeAllStep.
		mOperateParent.toDecoration(decoration);
	}

	// The next button was pressed during this step.
	public abstract void End();

	/**
	 * Empty, so subclasses override only the touches they use.
	 */
	@Override
	public void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
	}

	@Override
	public void onMoveSprite(MKSprite sprite, int tag, int count, MotionEvent event) {
	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
	}

}
