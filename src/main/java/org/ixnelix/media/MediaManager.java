/*
 * Bridges the Java player classes to a native library, where every playback, stream, language,
 * volume and display operation is a static native method keyed by an int player handle. Loading
 * the class loads the library, starts a thread for native initialisation, and creates the
 * singleton and the shared players list. Players built by createPlayer join that list and stay in
 * it until notifyPlayerRelease removes them. mediaEvent walks the list to hand an event to each
 * player whose native handle matches.
 */
package org.ixnelix.media;

import android.util.Log;

import java.util.Vector;

import org.davic.net.Locator;

public class MediaManager {
	private static MediaManager mm = null;
	private static String TAG = "MediaManager";
	/**
	 * The list is shared by createPlayer, notifyPlayerRelease and mediaEvent. Vector's methods are
	 * synchronized, so each single add, remove or toArray is atomic.
	 */
	private static Vector players = null;
	
	static {
		// The library has to be loaded before any native method below can be called, so it comes
		// first.
		System.loadLibrary("jni_qinplayer");
		Log.d(TAG,"call initmedianative================");
			// Native initialisation runs on its own thread named "MediaManager", and class
			// initialisation does not wait for it to finish.
			new Thread(TAG){
				public void run(){
					
					initMediaNative();
				}
			}.start();
			players = new Vector();
		mm = new MediaManager();
	}

	/**
	 * A null source is only logged, and a player is still built and registered.
	 */
	public Player createPlayer(DataSource ds) {
		if (ds == null) {
			Log.d(TAG, "^^^^MediaManager createPlayer dataSource null.");
		}
		PlayerImpl player = new PlayerImpl(ds);
		players.add(player);
		return player;
	}

	public Player createPlayer(Locator l) {
		DataSource ds = null;
		Log.d(TAG, "^^^^createPlayer.URL==null? " + (l == null));
		// A null locator leaves the player with no DataSource at all, rather than a DataSource
		// that holds a null locator.
		if (l != null) {
			ds = new DataSource(l);
		}
		PlayerImpl player = new PlayerImpl(ds);
		players.add(player);
		return player;
	}

	public static MediaManager getInstance() {
		return mm;
	}

	/**
	 * 将底层事件分发给对应句柄的播放器
	 */
	private static void mediaEvent(PlayerEvent pe, int nativePlayer) {
		// Null events are dropped before the list is touched.
		if (pe == null)
			return;
		int size = players.size();
		if (size > 0) {
			Log.d("caldanor", "topwaydebug:["+Thread.currentThread().getStackTrace()[2].getFileName()+","+Thread.currentThread().getStackTrace()[2].getLineNumber()+","+
				Thread.currentThread().getStackTrace()[2].getClassName()+","+Thread.currentThread().getStackTrace()[2].getMethodName()+"]");	
	
			// Dispatches from a copy, taken whole, so a player released during delivery does not
			// disturb the loop.
			PlayerImpl[] nps = (PlayerImpl[]) players.toArray(new PlayerImpl[0]);
			for (int i = 0; i < nps.length; i++) {
				// Every player sharing the handle gets the event. If two players both hold handle
				// 5, both receive it; if no player matches, the event goes nowhere.
				if (nps[i].getNativePlayer() == nativePlayer){
					nps[i].sendMediaEvent(pe);
				}
			}
		}
	}

	static void notifyPlayerRelease(Player p) {
		Log.d("caldanor", "topwaydebug:["+Thread.currentThread().getStackTrace()[2].getFileName()+","+Thread.currentThread().getStackTrace()[2].getLineNumber()+","+
				Thread.currentThread().getStackTrace()[2].getClassName()+","+Thread.currentThread().getStackTrace()[2].getMethodName()+"]");	
		// Vector.remove matches by equals and does nothing for a player that is not listed. Once
		// removed, a player no longer receives events from mediaEvent.
		players.remove(p);
	}

	private static native void initMediaNative();

	static native String[] listAvailableLanguages(int nativePlayer, int type);

	/**
	 * AudioLanguageControlImpl treats a null result as a refusal.
	 */
	static native String selectDefaultLanguage(int nativePlayer, int type);

	/**
	 * AudioLanguageControlImpl reads the result as 0 for selected, 1 for unavailable, and anything
	 * else for not authorised.
	 */
	static native int selectLanguage(int nativePlayer, int type, String lang);

	/**
	 * A null result makes AudioLanguageControlImpl fall back to its cached code.
	 */
	static native String getCurrentLanguage(int nativePlayer, int type);

	static native int controlSubtitle(int nativePlayer, int type);

	static native int registPlayerListener(int nativePlayer,
			Player playerListener);

	static native void unregistPlayerListener(int nativePlayer, int pListener);

	static native float getRate(int handle);

	static native long getDuration(int handle);

	static native long getAbsoluteTimePosition(int handle);

	static native long getRelativeTimePosition(int handle);

	static native void pause(int handle);

	static native void resume(int handle);

	static native void seek(int handle, long t);

	static native void setRate(int handle, float rate);

	static native void start(int handle);

	static native void stop(int handle, int close);

	/**
	 * DataSource calls this when its locator is cleared while a resource is held.
	 */
	static native int deallocate(int handle);

	static native void setAbsoluteTimePosition(int handle, long time);

	static native void setRelativeTimePosition(int handle, long time);

	/**
	 * The returned handle is stored by DataSource as resourceId, and later stream calls use it.
	 */
	static native int preparePlayer(byte[] url);

	static native int setPIPFlag(int handle, boolean flag);

	static native void startPrimer(int handle, String [] url_list);
	
	static native String getPFInfo(int handle, String languageCode, int type); 

	static native int getVolume(int handle);

	static native boolean setVolume(int handle, int level);

	static native int closeVideo(int handle);

	static native int openVideo(int handle);

	static native boolean isVideoOpen(int handle);

	static native void resetBounds(int handle);

	static native int setBounds(int handle, int x, int y, int width, int height);

	static native int[] getBounds(int handle);

	static native int setClip(int handle, int x, int y, int width, int height);

	static native int[] getClip(int handle);

	static native int getStopMode(int handle);

	static native boolean setStopMode(int handle, int mode);

	static native int getAspectRatio(int handle);

	static native void setAspectRatio(int handle, int ratio);

	static native void setMatchMethod(int handle, int method);

	static native int getMatchMethod(int handle);
	
	static native boolean isSupport3DMode(int handle);
	
	static native boolean set3DMode(int handle, int mode, int type);
	
	static native boolean setOSD3DMode(int handle, int mode);

	/**
	 * DataSource counts only 0 as success, and passes type 1 for audio and 2 for video.
	 */
	static native int selectStream(int handle, int id, int type);

	/**
	 * DataSource passes 1 for audio, 2 for video and 3 for all streams, and casts the result to
	 * AudioStream[] or VideoStream[] to match.
	 */
	static native Stream[] listAvailableStreams(int handle, int type);

	/**
	 * Type 1 is cast to AudioStream and type 2 to VideoStream by DataSource.
	 */
	static native Stream getCurrentStream(int handle, int type);

	static native boolean isSupportTrickMode(int handle);

	/**
	 * DataSource uses this to point an existing handle at a new URL encoded as GB2312 bytes.
	 */
	static native int setPlayerUrl(int handle, byte[] url);
}
