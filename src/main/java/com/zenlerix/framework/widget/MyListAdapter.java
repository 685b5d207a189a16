package com.zenlerix.framework.widget;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/** The category buttons; the open category shows its chosen (_h) picture. */
public class MyListAdapter extends MKTypeBtnAdapter {
	private ArrayList<Texture2D> chosenItems;
	/**
	 * -1 means that no category is open.
	 */
	private int chosen = -1;

	public MyListAdapter(ArrayList<Texture2D> items, ArrayList<Texture2D> chosenItems) {
		super(items);
		this.chosenItems = chosenItems;
	}

	@Override
	Texture2D texture(int position) {
		// chosenItems needs an entry at every position that can be chosen.
		return position == chosen ? chosenItems.get(position) : super.texture(position);
	}

	/** A tap on a category opens it, or closes it if it was open. */
	void select(int position) {
		// A second tap on the open category closes it.
		chosen = chosen == position ? -1 : position;
		notifyDataSetChanged();
	}

	/** An item of the open category was picked: the category closes. */
	public void click() {
		chosen = -1;
		notifyDataSetChanged();
	}

	/** Lays the buttons out again (after the view's size or margins changed) with their pictures. */
	public void notifyDataSetChanged() {
		// reload(true) keeps the buttons and the scroll and changes only their pictures.
		if (mMKScrollView != null)
			mMKScrollView.reload(true);
	}
}
