package com.zenlerix.framework.widget;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;

/**
 * Lines of buttons from an adapter, scrolled by dragging. Items are laid out from the top
 * (vertical) or left (horizontal) margin, space apart along the scrolling direction and h_space
 * apart across it, the lines centred between the other margins. Only items whose centre lies in
 * the view show and take taps.
 */
public class MKScrollView extends Node {
	public interface MKOnViewItemClick {
		void onItemClick(int position, Button convertView);
	}

	private MKOnViewItemClick listener;
	private MKBaseAdapter adapter;
	private ArrayList<Button> items = new ArrayList<Button>();
	private boolean vertical = true;
	private float top, bottom, left, right, space;
	// Across the scrolling direction: gap and number of lines (columns when vertical, rows when not).
	float hSpace;
	int column = 1, row = 1;
	// How far the items are scrolled along the scrolling direction.
	private float offset, startOffset, startX, startY;
	private boolean dragging;

	public MKScrollView() {
		setRelativeAnchorPoint(false);
		setTouchEnabled(true);
	}

	public void setOnVewItemClick(MKOnViewItemClick listener) {
		this.listener = listener;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setHorizontal(boolean horizontal) {
		vertical = !horizontal;
	}

	public void setSize(float w, float h) {
		setContentSize(w, h);
	}

	public void setSpace(float space) {
		this.space = space;
	}

	public void setTopMargin(float top) {
		this.top = top;
	}

	public void setBottomMargin(float bottom) {
		this.bottom = bottom;
	}

	public void setLeftMargin(float left) {
		this.left = left;
	}

	public void setRightMargin(float right) {
		this.right = right;
	}

	/** Called by the item buttons with their position. */
	public void onItemClick(int position) {
		// The position must lie within the current items.
		if (listener != null)
			listener.onItemClick(position, items.get(position));
	}

	/**
	 * The adapter is linked before the reload, because makeButton needs mMKScrollView.
	 */
	void setBaseAdapter(MKBaseAdapter adapter) {
		this.adapter = adapter;
		adapter.mMKScrollView = this;
		reload(false);
	}

	/** Asks the adapter for every item again, handing back the old buttons if reuse. */
	void reload(boolean reuse) {
		ArrayList<Button> old = items;
		items = new ArrayList<Button>();
		// The old buttons are detached before the adapter can hand them back, so addChild never
		// gets a button that still has a parent.
		removeAllChildren(false);
		// A full reload starts at the top. A reuse reload keeps the scroll, which layout clamps.
		if (!reuse)
			offset = 0;
		for (int i = 0, n = adapter.getCount(); i < n; i++) {
			// Only positions the old list had get a button back; new positions get null.
			Button b = adapter.getView(i, reuse && i < old.size() ? old.get(i) : null, this);
			// The view takes the touches and passes taps on to the button.
			b.setTouchEnabled(false);
			addChild(b);
			items.add(b);
		}
		layout();
	}

	private void layout() {
		// Every cell takes the largest item width and height.
		int lines = Math.max(1, vertical ? column : row);
		float cw = 0, ch = 0;
		for (Button b : items) {
			cw = Math.max(cw, b.getWidth());
			ch = Math.max(ch, b.getHeight());
		}
		// a: along the scrolling direction from its start edge; c: across it from the top or left.
		float cellA = vertical ? ch : cw, cellC = vertical ? cw : ch;
		float viewA = vertical ? getHeight() : getWidth(), viewC = vertical ? getWidth() : getHeight();
		float startA = vertical ? top : left, startC = vertical ? left : top;
		// Width of the lines across the view, with gaps only between lines.
		float block = lines * cellC + (lines - 1) * hSpace;
		// The block is centred between the two margins. Example: viewC 480, margins 20 and 20, 3
		// lines of 100 with hSpace 10 gives block 320 and c0 = 20 + (480 - 40 - 320) / 2 = 80.
		float c0 = startC + (viewC - startC - (vertical ? right : bottom) - block) / 2;
		// Rounds up: 7 items in 3 lines need 3 cells along.
		int along = (items.size() + lines - 1) / lines;
		// Full content length with both margins. The space after the last cell is taken off.
		float length = startA + along * (cellA + space) - space + (vertical ? bottom : right);
		// The offset stays in 0 to length - viewA. Content shorter than the view makes that
		// negative, so the offset stays 0 and nothing scrolls.
		offset = Math.max(0, Math.min(offset, length - viewA));
		for (int i = 0; i < items.size(); i++) {
			// Items fill across first: item i sits at step i / lines along and at line i % lines
			// across.
			float a = startA + i / lines * (cellA + space) + cellA / 2 - offset;
			float c = c0 + i % lines * (cellC + hSpace) + cellC / 2;
			Button b = items.get(i);
			// a and c run from the top, while GL y runs up, so they are flipped against the view
			// height or width.
			if (vertical)
				b.setPosition(c, viewA - a);
			else
				b.setPosition(a, viewC - c);
			// Hidden items are skipped by wyTouchesEnded, so only items whose centre is inside can
			// be tapped.
			b.setVisible(a >= 0 && a <= viewA && c >= 0 && c <= viewC);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		// Touches outside the view are refused and go to what lies under it.
		if (!hitTest(p.x, p.y))
			return false;
		startX = p.x;
		startY = p.y;
		// A drag moves the offset relative to where it was at touch-down.
		startOffset = offset;
		dragging = false;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		// In GL y grows upward. Dragging up (vertical) or left (horizontal) raises the offset and
		// moves the items that way.
		float d = vertical ? p.y - startY : startX - p.x;
		// After 10 points the touch stays a drag even if it comes back, so it can no longer click.
		dragging |= Math.abs(d) > 10;
		if (dragging) {
			// This may overshoot; layout clamps it.
			offset = startOffset + d;
			layout();
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		if (!dragging) {
			for (Button b : items) {
				// Only a touch that never became a drag clicks, and only the first visible,
				// enabled button under it.
				if (b.isVisible() && b.isEnabled() && b.hitTest(p.x, p.y)) {
					b.performClick();
					break;
				}
			}
		}
		return true;
	}
}
