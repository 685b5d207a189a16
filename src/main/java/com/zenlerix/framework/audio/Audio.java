package com.zenlerix.framework.audio;

// Makes music and sound effects from asset files.
public interface Audio {
	/**
	 * In AndroidAudio each call makes a new object, even for the same path.
	 */
	Music newMusic(String assetPath);

	Sound newSound(String assetPath);
}
