package com.landavio.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class are made to be initialized once at the application's main
 * activity's onCreate call. Then use getInstance method in all other places. So if
 * you wish to destroy all the resources you should call destroy method at the main activity's
 * onDestroy call.
 *
 */
public class PlaySound 
{
	/** undefined stream id */
	public static final int UNDEFINED_STREAM_ID = -1;
	
	public static final int DEFAULT_NUM_OF_CONCURRENT_SOUNDS = 10;
	/** index of default sound group */
	private static final int DEFAULT_SOUNDS_GROUP_INDEX = 1;
	/** singleton instance */
	private static PlaySound instance = null;
	
	/** SoundPool instance */
	private SoundPool soundPool = null;
	/**
	 * Group index to its resources. This is a ConcurrentHashMap, so it cannot hold a null group
	 * key or null resources.
	 */
	private Map<Integer, Resources> resources = new ConcurrentHashMap<Integer, Resources>();
	/** stream id of last playing sound */
	private int lastStreamId = UNDEFINED_STREAM_ID;
	/** storage that stores stream ids of last sounds that were played */
	private StreamStorage streamStorage;
	/** flag that signals if sounds enabled */
	private boolean isSoundsOn = true;
	
	/**
	 * Sound resource ids of one group, and the SoundPool sound id each one was loaded under.
	 */
	private static class Resources {
		Integer[] soundResourceIds;
		Map<Integer, Integer> resourceId2SoundIdMap;
		
		Resources(Integer[] soundResourceIds) {
			this.soundResourceIds = soundResourceIds;
			resourceId2SoundIdMap = new HashMap<Integer, Integer>();
		}
	}
	
	/**
	 * Group 1 exists only if the map has key 1, and the methods without a group argument use that
	 * group.
	 */
	public PlaySound(Context appContext, Map<Integer, Integer[]> soundResourceIdsMap) {
		for (Map.Entry<Integer, Integer[]> entry : soundResourceIdsMap.entrySet()) {
			this.resources.put(entry.getKey(), new Resources(entry.getValue()));
		}
		init(appContext);
	}
	
	public PlaySound(Context appContext, Integer[] soundResourceIds, int numOfConcurrentSounds)
	{
		resources.put(DEFAULT_SOUNDS_GROUP_INDEX, new Resources(soundResourceIds));
		init(appContext, numOfConcurrentSounds);
	}
	
	private void init(Context appContext) {
		init(appContext, DEFAULT_NUM_OF_CONCURRENT_SOUNDS);
	}
	
	private void init(Context appContext, int numOfConcurrentSounds) {
		// Only the first init builds the pool, so a later numOfConcurrentSounds is ignored. Once
		// destroy clears soundPool, the next init loads all sounds again and overwrites the stored
		// sound ids.
		if (null != soundPool) {
			return;
		}
		//init pool
		this.soundPool = new SoundPool(numOfConcurrentSounds, AudioManager.STREAM_MUSIC, 0);
		// Sized like the pool, so it remembers as many streams as can play together.
		this.streamStorage = new StreamStorage(numOfConcurrentSounds);
		//load sounds to pool
		for (Map.Entry<Integer, Resources> entry : resources.entrySet()) {
			Resources res = entry.getValue();
			for (int i = 0; i < res.soundResourceIds.length; i++) {
				res.resourceId2SoundIdMap.put(res.soundResourceIds[i], soundPool.load(appContext, res.soundResourceIds[i], 1));
			}
		}
	}
	
	public void soundsOn(boolean isSoundsOn) {
		this.isSoundsOn = isSoundsOn;
	}
	/** method to get class's instance 
	 * 
	 * @param appContext - application's context
	 * @param soundResourceIds - IDs of sound file resources
	 * @param numOfConcurrentSounds - number of sounds to play concurrently
	 * @return instance of class 
	 */
	public synchronized static PlaySound getInstance(final Context appContext, final Integer[] soundResourceIds, int numOfConcurrentSounds) 
	{
		if (null == instance)
		{
			instance = new PlaySound(appContext, soundResourceIds, numOfConcurrentSounds);
		}
		else {
			instance.init(appContext, numOfConcurrentSounds);
		}
		return instance;
	}
	
	/** method to get class's instance 
	 * 
	 * @param appContext - application's context
	 * @param soundResourceIdsMap - map of sound resources in group index -> group resource IDs format
	 * @return instance of class 
	 */
	public synchronized static PlaySound getInstance(final Context appContext, final Map<Integer, Integer[]> soundResourceIdsMap) {
		if (null == instance)
		{
			instance = new PlaySound(appContext, soundResourceIdsMap);
		}
		instance.init(appContext);
		return instance;
	}
	
	public int getNumOfSounds() {
		// Throws NullPointerException when no group has index 1.
		return resources.get(DEFAULT_SOUNDS_GROUP_INDEX).soundResourceIds.length;
	}
	
	public int getNumOfSounds(int soundGroupId) {
		return resources.get(soundGroupId).soundResourceIds.length;
	}
	
	/** plays a sound file with specified index */
	public int play(int index)
	{
		return play(index, false, resources.get(DEFAULT_SOUNDS_GROUP_INDEX));
	}
	
	public int play(int soundsGroupId, int index) {
		return play(index, false, resources.get(soundsGroupId));
	}
	
	/** plays a sound file in loop with specified index */
	public int playInLoop(int index)
	{
		return play(index, true, resources.get(DEFAULT_SOUNDS_GROUP_INDEX));
	}
	
	/** plays a sound file in loop with specified index */
	public int playInLoop(int soundGroupId, int index) {
		return play(index, true, resources.get(soundGroupId));
	}
	
	/** cancel looping of looped sound with specified stream id */
	public void cancelLoop(int streamId)
	{
		synchronized (soundPool) {
			soundPool.setLoop(streamId, 0);
		}
	}
	
	/** stops last playing sound */
	public void stop()
	{
		// Only the most recent stream is affected. Earlier streams are left as they are.
		if (UNDEFINED_STREAM_ID != this.lastStreamId) {
			synchronized (soundPool) {
				soundPool.stop(lastStreamId);
			}
		}
	}
	
	/** pause last playing sound */
	public void pause() 
	{
		if (UNDEFINED_STREAM_ID != this.lastStreamId) {
			synchronized (soundPool) {
				soundPool.pause(lastStreamId);
			}
		}
	}
	
	/** plays a sound file with specified index 
	 * 
	 * @return stream id
	 */
	private int play(int index, boolean isLooped, Resources res)
	{
		int streamId;
		if (!this.isSoundsOn) {
			streamId = UNDEFINED_STREAM_ID;
		}
		else if (0 > index || index >= res.soundResourceIds.length) {
			streamId = UNDEFINED_STREAM_ID; 
		}
		else {
			synchronized (this.soundPool)
	    	{							
				// A loop value of -1 repeats until the sound is stopped or cancelLoop is called,
				// and 0 plays it once. Volumes, priority and rate are fixed at 1.
				this.lastStreamId = this.soundPool.play(res.resourceId2SoundIdMap.get(res.soundResourceIds[index]), 1, 1, 1, (isLooped ? -1 : 0), 1f);
				this.streamStorage.newStream(lastStreamId);
				streamId = this.lastStreamId;
			}
		}
		return streamId;
	}
	
	/** stops all playing sounds in this instance */
	public void stopAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				// Walks the whole ring, so only the last numOfConcurrentSounds streams are
				// reached.
				for (int streamId : streamStorage.getStreamIds()) {
					if (PlaySound.UNDEFINED_STREAM_ID != streamId) {
						soundPool.stop(streamId);
					}
				}
			}
		}
	}
	
	/** pauses all playing sounds in this instance. Actually this method will not pause any previously paused sound */
	public void pauseAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				for (int streamId : streamStorage.getStreamIds()) {
					if (PlaySound.UNDEFINED_STREAM_ID != streamId) {
						soundPool.pause(streamId);
					}
				}
			}
		}
	}

	/** resumes all paused sounds */
	public void resumeAll() {
		if (null != soundPool) {
			synchronized (soundPool) {
				for (int streamId : streamStorage.getStreamIds()) {
					if (PlaySound.UNDEFINED_STREAM_ID != streamId) {
						soundPool.resume(streamId);
					}
				}
			}
		}
	}

	/** stops all sounds in soundpool and releases all resources used by this class */
    public void destroy()
    {
    	if (null != soundPool) {
        	// Frees every loaded sound. Until init runs again, the sound ids kept in resources
        	// point at nothing.
        	soundPool.release();
        	soundPool = null;
    	}
    }
    
    /** class that is an implementation of circular array for storing stream IDs as FIFO queue */
    private static class StreamStorage {
    	/** index of current cell that will be used as next storage for new stream ID */
    	private int currentIndex = 0;
    	/** circular array */
    	private int[] streamIds;
    	
    	/** constructor. Initializes all cells with UNDEFINED_STREAM_ID or -1 value */
    	StreamStorage(int numOfConcurrentSounds) {
    		streamIds = new int[numOfConcurrentSounds];
    		for (int i = 0; i < streamIds.length; i++) {
    			streamIds[i] = PlaySound.UNDEFINED_STREAM_ID;
    		}
    	}
    	
    	/** stores new stream ID */
    	void newStream(int streamId) {
    		// With 10 cells, the eleventh stream overwrites cell 0 and drops the oldest id.
    		streamIds[currentIndex++] = streamId;
    		if (currentIndex == streamIds.length) {
    			currentIndex = 0;
    		}
    	}
    	
    	/** returns an array of stored stream IDs */
    	int[] getStreamIds() {
    		// Returns the live array, not a copy. The callers shown hold the soundPool lock while
    		// they iterate it.
    		return streamIds;
    	}
    }
}
