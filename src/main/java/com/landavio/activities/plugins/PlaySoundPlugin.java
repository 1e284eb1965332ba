/*
 * Drives a PlaySound obtained through PlaySound.getInstance instead of holding one, so every
 * lifecycle call fetches it again with the arguments stored at construction. Pause and stop halt
 * all sounds; destroy destroys it.
 */
package com.landavio.activities.plugins;

import android.content.Context;

import com.landavio.sound.PlaySound;

import java.util.Map;

public class PlaySoundPlugin implements LandaVioActivityPlugin {

	/**
	 * Only one of soundResourceIds and soundResourceIdsMap is set, depending on the constructor;
	 * getPlaySound picks the map when it is non-null.
	 */
	private Integer[] soundResourceIds;
	private Map<Integer, Integer[]> soundResourceIdsMap;
	private int numOfConcurrentSounds;
	private Context appContext;

	public PlaySoundPlugin(Context appContext, Integer[] soundResourceIds) {
		this(appContext, soundResourceIds, PlaySound.DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}

	public PlaySoundPlugin(Context appContext, Integer[] soundResourceIds,
			int numOfConcurrentSounds) {
		this.appContext = appContext;
		this.soundResourceIds = soundResourceIds;
		this.numOfConcurrentSounds = numOfConcurrentSounds;
		// Return value discarded; getPlaySound repeats this same call later.
		PlaySound.getInstance(appContext, soundResourceIds, numOfConcurrentSounds);
	}

	public PlaySoundPlugin(Context appContext,
			Map<Integer, Integer[]> soundResourceIds) {
		this.appContext = appContext;
		this.soundResourceIdsMap = soundResourceIds;
		PlaySound.getInstance(appContext, soundResourceIds);
	}

	public PlaySound getPlaySound() {
		// Example: built with a map, soundResourceIds stays null and numOfConcurrentSounds stays
		// 0, but the map branch means neither is read.
		return soundResourceIdsMap != null ? PlaySound.getInstance(appContext,
				soundResourceIdsMap) : PlaySound.getInstance(appContext,
				soundResourceIds, numOfConcurrentSounds);
	}

	public void soundsOn(boolean isSoundsOn) {
		getPlaySound().soundsOn(isSoundsOn);
	}

	@Override
	public void onPause() {
		getPlaySound().stopAll();
	}

	@Override
	public void onResume() {
		// do nothing
	}

	@Override
	public void onDestroy() {
		getPlaySound().destroy();
	}

	@Override
	public void onStop() {
		getPlaySound().stopAll();
	}

}
