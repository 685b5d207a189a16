// Stand-in for the WiEngine engine: pages side by side, one in the middle; a drag flips to the
// next or previous page and a tap clicks the page shown.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int pageControlPointer, int index);

		void onPageClicked(int pageControlPointer, int index);

		void onPagePositionChanged(int pageControlPointer, int pagePointer, float offset);
	}

	private final List<Node> pages = new ArrayList<Node>();
	private IPageControlCallback callback;
	private float spacing;
	private int current;
	private float startX, drag;

	public static PageControl make() {
		return new PageControl();
	}

	protected PageControl() {
		setTouchEnabled(true);
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void setInitialPage(int index) {
		current = index;
		layout();
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page, 0);
		layout();
	}

	public void removePageAt(int index) {
		removeChild(pages.remove(index), true);
		// a control that loses its last page shows the one before it
		current = Math.max(0, Math.min(current, pages.size() - 1));
		layout();
	}

	public void gotoPage(int index, float duration) {
		current = Math.max(0, Math.min(index, pages.size() - 1));
		drag = 0;
		layout();
		if (callback != null && !pages.isEmpty()) {
			callback.onPageChanged(getPointer(), current);
		}
	}

	private void layout() {
		float x = getWidth() / 2 + drag;
		for (int i = current - 1; i >= 0; i--) {
			x -= (pages.get(i).getWidth() + pages.get(i + 1).getWidth()) / 2 + spacing;
		}
		for (int i = 0; i < pages.size(); i++) {
			Node page = pages.get(i);
			if (i > 0) {
				x += (pages.get(i - 1).getWidth() + page.getWidth()) / 2 + spacing;
			}
			page.setPosition(x, getHeight() / 2);
			if (callback != null) {
				callback.onPagePositionChanged(getPointer(), page.getPointer(), x - getWidth() / 2);
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		startX = p.x;
		return hitTest(p.x, p.y);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		drag = Director.getInstance().convertToGL(e.getX(), e.getY()).x - startX;
		layout();
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		drag = Director.getInstance().convertToGL(e.getX(), e.getY()).x - startX;
		if (Math.abs(drag) < 10) {
			drag = 0;
			layout();
			if (callback != null && !pages.isEmpty()) {
				callback.onPageClicked(getPointer(), current);
			}
			return true;
		}
		int next = current + (drag < 0 ? 1 : -1);
		gotoPage(Math.abs(drag) > getWidth() / 6 ? next : current, 0.2f);
		return true;
	}
}
