package com.zenlerix.framework.widget;

/** A scroll view with several columns (vertical) or rows (horizontal). */
public class MKGridView extends MKScrollView {
	public void setAdapter(MKSimpleAdapter adapter) {
		setBaseAdapter(adapter);
	}

	/**
	 * Used when vertical, while row is used when horizontal; below 1 lays out as 1. Takes effect
	 * at the next reload or drag.
	 */
	public void setColumn(int column) {
		this.column = column;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setH_space(float hSpace) {
		this.hSpace = hSpace;
	}
}
