package org.ixnelix.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.davic.net.Locator;

/**
 * 数据源类
 * 
 */

public class DataSource {
	/**
	 * 调试标志
	 */
	private final static String TAG = "DataSource";
	/**
	 * 节目定位器
	 */
	protected Locator locator = null;

	/**
	 * Native player handle. setLocator sets it to -1 whenever no player is held, including at
	 * construction, and getResource(false) replaces it with a newly prepared handle.
	 */
	protected int resourceId = 0;
	/**
	 * False until getResource has passed a URL to native code. The lazy list and trick-mode
	 * queries call getResource(false) while it is false.
	 */
	protected boolean resourceAvailable = false;

	protected AudioStream as = null;
	protected VideoStream vs = null;

	/**
	 * Locator URLs are encoded in this charset before they reach native code.
	 */
	private final static String CHARSET_NAME = "GB2312";

	/**
	 * 获取资源
	 */
	boolean getResource(boolean s) {
		// With s true, the current handle is given the new URL. With s false, a new native player
		// is prepared and its handle replaces resourceId. A null locator returns false.
		boolean ret = false;
		Log.d(TAG, "^^^^getResource");
		if (locator != null) {
			String url = locator.toExternalForm();

			Log.d(TAG, "^^^^ECMRetrieveListener");
			Log.d(TAG, "^^^^After ECMRetrieveListener");
			if (url != null)
				if (url.length() > 0) {
					byte[] urlb = fromJavaString(url);
					if (s) {
						Log.d(TAG, "^^^^MediaManager setPlayerUrl...");
						MediaManager.setPlayerUrl(resourceId, urlb);
						resourceAvailable = true;
					} else {
						Log.d(TAG, "^^^^MediaManager preparePlayer...");
						resourceId = MediaManager.preparePlayer(urlb);
						resourceAvailable = true;
					}
				}
			// A null or empty URL changes nothing, so this reports whatever the flag already held.
			ret = resourceAvailable;
		}
		return ret;
	}

	boolean primerResource(ArrayList<Locator> locatorList) {
		// Sends every locator URL to native priming on the current handle. A null or empty list
		// returns false. Null locators and empty URLs are skipped, so the array keeps trailing
		// nulls: locators a, (empty), c give [a, c, null].
		int i = 0;
		Log.d(TAG, "^^^^primerResource");
		if (null == locatorList || locatorList.isEmpty()) {
			Log.e(TAG, "the url list is empty...");
			return false;
		}
		/* 发送起播命令 */
		Log.d(TAG, "^^^^before add string to array");
		Iterator<Locator> it = locatorList.iterator();
		String[] urlList = new String[locatorList.size()];
		while (it.hasNext()) {
			Locator temp = it.next();
			String url = null;
			if (null != temp) {
				url = temp.toExternalForm();
				if (url != null && url.length() > 0) {
					Log.d(TAG, "url= " + url);
					urlList[i++] = url;
				} else {
					Log.w(TAG, "the url is null....");
				}
			}
		}
		Log.d(TAG, "^^^^MediaManager startPrimer...");
		MediaManager.startPrimer(resourceId, urlList);
		// startPrimer returns nothing, so any non-empty list reports true.
		return true;
	}

	/**
	 * DataSource construct.
	 * @param url 节目定位器
	 */
	public DataSource(Locator url) {
		// Goes through setLocator, which resets resourceId to -1. No native player is prepared
		// until a query needs one.
		setLocator(url);
	}

	/**
	 * Get the current active audio Stream.
	 * 
	 * @return null if there is no active stream, otherwise return current
	 *         playing stream.
	 */

	public AudioStream getCurrentAudioStream() {
		if (resourceId != -1) {
			Log.d(TAG, "^^^^ DataSource getCurrentAudioStream "
					+ "resourceId available.\n");
			// Type 1 asks MediaManager for audio and type 2 for video.
			AudioStream aS = (AudioStream) MediaManager.getCurrentStream(
					resourceId, 1);
			Log.d(TAG, "^^^^ DataSource getCurrentAudioStream " + "type="
					+ (aS == null ? "none" : aS.getStreamType()));
			return aS;
		} else {
			Log.d(TAG, "^^^^ DataSource getCurrentAudioStream "
					+ "resourceId " + " unavailable.\n");
			return null;
		}
	}

	/**
	 * Get the current active video Stream.
	 * 
	 * @return null if there is no active stream, otherwise return current
	 *         playing stream.
	 */

	public VideoStream getCurrentVideoStream() {
		if (resourceId != -1) {
			Log.d(TAG, "^^^^ DataSource getCurrentVideoStream "
					+ "resourceId available.\n");
			return (VideoStream) MediaManager.getCurrentStream(
					resourceId, 2);
		} else {
			Log.d(TAG, "^^^^ DataSource getCurrentVideoStream "
					+ "resourceId " + " unavailable.\n");
			return null;
		}

	}

	/**
	 * Get the locator of the dataSource. If there is no
	 * locator set, return null.
	 * 
	 * @return locator
	 */
	public Locator getLocator() {
		return locator;
	}

	/**
	 * Return whether the locator supports TrickMode.
	 * 
	 * @return "true" if the given url supports TrickMode;"false" else.
	 */
	public boolean isSupportTrickMode() {
		// Prepares a native player on first use. If that fails, trick mode is reported as
		// unsupported.
		if (!resourceAvailable) {
			if (!getResource(false))
				return false;
		}
		Log.d("caldanor", "topwaydebug:["
				+ Thread.currentThread().getStackTrace()[2].getFileName() + ","
				+ Thread.currentThread().getStackTrace()[2].getLineNumber()
				+ "," + Thread.currentThread().getStackTrace()[2].getClassName()
				+ "," + Thread.currentThread().getStackTrace()[2].getMethodName()
				+ "]");
				
		// Decided by URL prefix alone: "file" or "http" (which also matches "https") gives true,
		// anything else false.
		if (locator != null && locator.toExternalForm() != null) {
			String url = locator.toExternalForm();
			if (!(url.startsWith("file") || url.startsWith("http")))
				return false;
			else
				return true;
		}
		return false;
	}

	/**
	 * Retrieve a list of all available audio Streams.
	 * 
	 * @return the list of audio Stream s.
	 */
	public AudioStream[] listAvailableAudioStreams() {
		// Prepares lazily. Null means there was no usable locator, not that there were no streams.
		if (!resourceAvailable) {
			if (!getResource(false))
				return null;
		}
		return (AudioStream[]) MediaManager.listAvailableStreams(resourceId, 1);
	}

	public Stream[] listAvailableStreams() {
		if (!resourceAvailable) {
			if (!getResource(false))
				return null;
		}
		// Type 3 returns a mixed Stream array, unlike the typed queries 1 and 2.
		return MediaManager.listAvailableStreams(resourceId, 3);
	}

	/**
	 * Retrieve a list of all available video Streams.
	 * 
	 * @return the list of video Stream s.
	 */
	public VideoStream[] listAvailableVideoStreams() {
		if (!resourceAvailable) {
			if (!getResource(false))
				return null;
		}
		return (VideoStream[]) MediaManager.listAvailableStreams(resourceId, 2);
	}

	/**
	 * Select a stream from the list retrieved from listAvailableStreams
	 * [audio,text,video].
	 * 
	 * @param st
	 *            –the stream selected
	 * @return true if the Stream is been selected.
	 */
	public boolean selectStream(Stream st) {
		if (st == null) {
			return false;
		}
		// Selection never prepares a player. A listing or getResource must have run first, or this
		// returns false.
		if (!resourceAvailable)
			return false;

		if (st instanceof AudioStream) {
			Log.d(TAG, "^^^^Select audioStream");
			as = (AudioStream) st;
			// The stream is kept in as before the call, so it stays set even when the native
			// result is non-zero. Native 0 means success.
			int ret=MediaManager.selectStream
					(resourceId, as.getStreamId(), 1);
			Log.d(TAG, "^^^^Select audioStream result="+ret);
			if (ret ==0)
			{
				return true;
			}
		} else if (st instanceof VideoStream) {
	
			Log.d(TAG, "^^^^Select videoStream");
			vs = (VideoStream) st;
			int ret=MediaManager.selectStream
					(resourceId, vs.getStreamId(), 2);
			Log.d(TAG, "^^^^Select videoStream result="+ret);
			if (ret ==0)
			{
				return true;
			}else
				
				return false;			
		}
		// Reached for a failed audio selection and for streams that are neither audio nor video.
		return false;
	}

	/**
	 * Set the locator of the dataSource.
	 * 
	 * @param l
	 *            节目定位器
	 * @see DataSource#getLocator()
	 */
	public void setLocator(Locator l) {
		Log.d(TAG, "^^^^setLocator");
		locator = l;
		// While a player is held, a non-null locator is pushed to the same handle and the cached
		// streams are kept. A null locator frees the native player and resets everything below.
		if (resourceAvailable) {
			if (locator != null) {
				getResource(true);
				return;
			} else {
				MediaManager.deallocate(resourceId);
			}
		}
		as = null;
		vs = null;

		// -1 marks that no native player is held. The next lazy query prepares a fresh one.
		resourceId = -1;
		resourceAvailable = false;

		return;

	}

	/**
	 * Returns null for null input or when the charset is unavailable. Characters outside GB2312
	 * become the charset's replacement byte rather than raising an error.
	 */
	public static byte[] fromJavaString(String str) {
		try {
			if (str == null)
				return null;
			return str.getBytes(CHARSET_NAME);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
