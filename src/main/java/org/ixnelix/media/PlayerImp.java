/*
 * Drives one native player, identified by a selector handle that matchSELIndex looks up from a
 * window index. Every native call passes that handle, so matchSELIndex must succeed first;
 * otherwise, 0 is sent. setDataSource stores the locator that start turns into a URL for the
 * engine. The constructor registers playerCallback with EventManager, and it rewraps each native
 * event as a PlayerEvent and casts it to listeners through eCaster. The controls are each built on
 * first request and then reused.
 */
package org.ixnelix.media;

import android.util.Log;

import com.coship.util.ListenThread;
import com.coship.util.StaticListenThread;
import com.alrato.media.EPGInfo;
import com.alrato.media.SubtitleLanguageControl;

import java.util.ArrayList;

import org.avmsc.dtvm.event.EventManager;
import org.avmsc.dtvm.event.MBTEvent;
import org.davic.net.Locator;

public class PlayerImp implements Player {
	/**
	 * JNI log标志
	 */
	public static final String TAG = "AlratoNgb";
	/**
	 * 0 means no native player matched. It changes only in matchSELIndex.
	 */
	private int m_hSelHandle = 0;
	private  Locator m_locator = null;
	
	public  PlayerEventCaster eCaster = null;
	
	private  VideoControlImp videoControl = null;
	
	private  SubtitleLanguageControlImp subtitleLanguageControl = null;
	
	private  AudioControlImp  audioControl = null;
	
	private  AudioLanguageControl audioLanguageControl = null;
	
	public static final int EVENT_TYPE = 32768;
	
	ListenThread listenThread = StaticListenThread.getInstance();
	
	/**
	 * -1 until the constructor registers; deallocate passes it to EventManager.removeListener.
	 */
	private int listenerId = -1;
	
	public PlayerImp() {
		
		m_hSelHandle = 0;
		
		m_locator = null;
		
		// 底层播放器事件通过反射回调 playerCallback
		MBTEvent event = new MBTEvent(this, EVENT_TYPE, -1);
		listenerId = EventManager.addEventListener(
				listenThread,
				event,
				this,
				"playerCallback",
				null);

		eCaster = new PlayerEventCaster();

	}

    /**
     * Synchronized, so callbacks run one at a time. The native event's code becomes the type and
     * its data becomes the reason, e.g. code 1 is TYPE_START, with this player as the source. It
     * always returns 0.
     */
    public synchronized int playerCallback(MBTEvent event) {
        int state = event.getCode();
        int reason = event.getData();
        eCaster.castEvent(new PlayerEvent(state,reason,this));   
        return 0;
    }
    
	
	/**
	 * Asks the engine, unlike PlayerFactory, which uses its own fixed count.
	 */
	public  int getPlayerMaxCount() {
		
		return getMaxWindowCount();
	}
	
	/**
	 * Overwrites the handle on every call, so a failed match leaves it at 0 even if an earlier
	 * match had succeeded.
	 */
	public  boolean matchSELIndex(int nIndex) {
		m_hSelHandle = mpplayerGetSelHandle( nIndex);
		return (m_hSelHandle != 0);
	}
	
	public  int getHSelHandle() {
		
		return m_hSelHandle;
		
	}
	
	public long getAbsoluteTimePosition() {
		return 0;
	}

	/**
	 * Each control getter here builds its control on the first call and returns that same object
	 * afterwards.
	 */
	public AudioControl getAudioControl() {
		if (audioControl == null)
			audioControl = new AudioControlImp(this);
		return audioControl;
	}

	public VideoControl getVideoControl() {
		if (videoControl == null) {
			videoControl = new VideoControlImp(this);
		}
		return videoControl;
	}

	public AudioLanguageControl getAudioLanguageControl() {
		if(audioLanguageControl == null) {
			audioLanguageControl = new AudioLanguageControlImp(this);
		}
		return audioLanguageControl;
	}

	public Locator getLocator() {
		return m_locator;
	}

	public long getRelativeTimePosition() {
		return 0;
	}

	/**
	 * The subtitle control is given the media-player handle once, at creation, so a later
	 * matchSELIndex does not update it.
	 */
	public SubtitleLanguageControl getSubtitleLanguageControl() {
		if (subtitleLanguageControl == null) {
			subtitleLanguageControl = new SubtitleLanguageControlImp(this);
			subtitleLanguageControl.setPlayerHandle(getSelfMPHandle());
		}
		return subtitleLanguageControl;
	}

	/**
	 * A null listener throws NullPointerException, not the declared IllegalStateException.
	 */
	public void addListener(PlayerListener listener) throws IllegalStateException {

		if (listener == null) {
			throw new NullPointerException();
			
		}
		
		eCaster.addListener(listener);
		
	}

	public void removeListener(PlayerListener listener) throws IllegalStateException {
		
		if (listener == null) {
			throw new NullPointerException();
		}
		
		eCaster.removeListener(listener);
		
	}

	public void setAbsoluteTimePosition(long time) {
		return;
	}

	public void setDataSource(Locator url) {
		m_locator = url;
	}

	/**
	 * A null DataSource clears the locator, and start then does nothing.
	 */
	public void setDataSource(DataSource ds) {
		setDataSource(ds == null ? null : ds.getLocator());
	}

	/**
	 * Builds a new DataSource around the stored locator on each call.
	 */
	public DataSource getDataSource() {
		return m_locator == null ? null : new DataSource(m_locator);
	}

	/**
	 * Stops, then drops the native event registration, which is all this player holds.
	 */
	public void deallocate() {
		stop();
		EventManager.removeListener(listenThread, listenerId);
	}

	/*
	 * The engine has no calls for streams, timing, rate, PIP, priming or programme info: these
	 * report nothing and change nothing, like getAbsoluteTimePosition.
	 */
	public AudioStream getAudioStream() {
		return null;
	}

	public VideoStream getVideoStream() {
		return null;
	}

	public long getDuration() {
		return 0;
	}

	public float getRate() {
		return 0;
	}

	public void seek(long time) {
		return;
	}

	public void setRate(float rate) {
		return;
	}

	public void setRelativeTimePosition(long time) {
		return;
	}

	public void setPIPFlag(boolean flag) {
		return;
	}

	public void startPrimer(ArrayList<Locator> list) {
		return;
	}

	public ArrayList<EPGInfo> getCurrentProgramPFInfo() {
		return new ArrayList<EPGInfo>();
	}

	public void start()   {
		String urlHeader = null;
		String urlTail = null;
		
		if(m_locator == null) 
		    return;
		String url = m_locator.toString();
		// 非dvb://地址在第一个'.'前插入"000"
		if(!url.toLowerCase().startsWith("dvb://")) {
			int dotIndex = url.indexOf('.');
			if (dotIndex != -1)
			{
				urlHeader = url.substring(0, dotIndex);
				urlTail = url.substring(dotIndex + 1, url.length());
				url = urlHeader + "000." + urlTail;
			}
		}
		
		Log.i( "ngb", "locator url = "+url);
		// The native result is discarded, so a failed start shows up only through callback events,
		// if any.
		mpplayerStart(m_hSelHandle, url);	
	}

	public void stop() {
		// The native event listener stays registered, so listeners hear a later start; deallocate
		// unregisters it.
		mpplayerStop(m_hSelHandle);		
	}

	/**
	 * Like stop, pause and resume pass the selector handle and discard the native result.
	 */
	public void pause() {
		mpplayerPause(m_hSelHandle);		
	}

	public void resume() {
		mpplayerResume(m_hSelHandle);		
	}

	
	/**
	 * A native lookup from the selector handle. PlayerFactory.openPIP compares two players'
	 * indexes.
	 */
	public  int getSelfWinIndex() {
		
		return getWindowIndex(m_hSelHandle);
	}
	
	/**
	 * Calls the native overload of the same name with the selector handle; AudioControlImp takes
	 * the handle it needs from here.
	 */
	public  int getSelfMPHandle() {
		
		return getSelfMPHandle(m_hSelHandle);
		
	}


	private native int getWindowIndex(int mSelHandle);

	private native int mpplayerStart(int mSelHandle, String url);
	private native int mpplayerStop(int mSelHandle);
	private native int mpplayerPause(int mSelHandle);
	private native int mpplayerResume(int mSelHandle);	
	private native int getSelfMPHandle(int mSelHandle);
	private native int mpplayerGetSelHandle(int nIndex);
	
	private native int getMaxWindowCount();

}
