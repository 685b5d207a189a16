package com.zenlerix.framework.widget;

/** A scroll view with one line of items: the category buttons. */
public class MKListView extends MKScrollView {
	private MyListAdapter adapter;

	public void setAdapter(MyListAdapter adapter) {
		this.adapter = adapter;
		setBaseAdapter(adapter);
	}

	@Override
	public void onItemClick(int position) {
		// Selecting first reloads the buttons, so the listener gets the updated one.
		adapter.select(position);
		super.onItemClick(position);
	}
}
