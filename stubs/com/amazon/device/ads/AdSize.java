// Stand-in for the Amazon ad SDK's banner sizes (com.amazon.device.ads).
package com.amazon.device.ads;

public class AdSize {
	public static final AdSize SIZE_300x50 = new AdSize(300, 50);
	public static final AdSize SIZE_600x90 = new AdSize(600, 90);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
