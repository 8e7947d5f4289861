/*
 * Implements Player by passing each call to MediaManager's static natives along with one int
 * handle. The handle is obtained lazily: every action first runs prepare. prepare takes the
 * DataSource's prepared resource or asks it for one. When that handle differs from the held one,
 * prepare rebinds the four controls and registers this player with MediaManager, whose events then
 * reach listeners through sendMediaEvent and the caster. Getters such as getRate or getDuration
 * skip prepare and pass whatever handle is held, which is -1 before the first action.
 */
package org.ixnelix.media;

import com.alrato.media.EPGInfo;
import com.alrato.media.SubtitleLanguageControl;

import java.util.ArrayList;

import org.davic.net.Locator;

/**
 * Player over MediaManager's natives. Its native player is the handle that its DataSource prepares;
 * the controls follow that handle, and MediaManager routes the engine's events for it here.
 */
class PlayerImpl implements Player {
	private DataSource dataSource;
	/**
	 * -1 until the DataSource has prepared a native player.
	 */
	private int nativePlayer = -1;
	/**
	 * The id from registPlayerListener, kept because unregistering needs it together with the
	 * handle.
	 */
	private int listenerId = -1;
	/**
	 * Kept apart from the handle so the window index can be answered before any native player
	 * exists.
	 */
	private boolean pip = false;
	private final PlayerEventCaster caster = new PlayerEventCaster();
	/**
	 * The controls are built with no handle (-1); prepare gives each one the real handle once it
	 * exists.
	 */
	private final AudioControlImpl audioControl = new AudioControlImpl(-1);
	private final VideoControlImpl videoControl = new VideoControlImpl(-1);
	private final AudioLanguageControlImpl audioLanguageControl = new AudioLanguageControlImpl(-1);
	private final SubtitleLanguageControlImpl subtitleLanguageControl = new SubtitleLanguageControlImpl(-1);

	PlayerImpl(DataSource ds) {
		dataSource = ds;
	}

	int getNativePlayer() {
		return nativePlayer;
	}

	/**
	 * MediaManager's entry point for engine events on this player's handle; the caster passes each
	 * event to every added listener.
	 */
	void sendMediaEvent(PlayerEvent pe) {
		caster.castEvent(pe);
	}

	/**
	 * Has the DataSource prepare a native player when it holds none, then points the controls and
	 * the engine's event registration at its handle. False when there is no usable locator.
	 */
	private boolean prepare() {
		if (dataSource == null)
			return false;
		// An already prepared resource is reused; otherwise getResource(false) is asked for one.
		// If that fails, the handle stays as it is and the calling action does nothing.
		if (!dataSource.resourceAvailable && !dataSource.getResource(false))
			return false;
		// Rebinding only on a change keeps repeated start, pause or seek calls from registering
		// this player again. After deallocate the handle is -1, so any new resourceId counts as a
		// change.
		if (dataSource.resourceId != nativePlayer) {
			nativePlayer = dataSource.resourceId;
			audioControl.setPlayerHandle(nativePlayer);
			videoControl.setPlayerHandle(nativePlayer);
			audioLanguageControl.setPlayerHandle(nativePlayer);
			subtitleLanguageControl.setPlayerHandle(nativePlayer);
			listenerId = MediaManager.registPlayerListener(nativePlayer, this);
		}
		return true;
	}

	public void addListener(PlayerListener pl) throws IllegalStateException {
		caster.addListener(pl);
	}

	public void removeListener(PlayerListener pl) throws IllegalStateException {
		caster.removeListener(pl);
	}

	public void deallocate() {
		if (nativePlayer != -1) {
			MediaManager.unregistPlayerListener(nativePlayer, listenerId);
			MediaManager.deallocate(nativePlayer);
			// Clearing the flag makes the next prepare ask the DataSource for a fresh resource
			// instead of reusing the released one.
			dataSource.resourceAvailable = false;
			nativePlayer = -1;
		}
		// Runs whether or not a native player was held, so a player that was never started is
		// still reported as released.
		MediaManager.notifyPlayerRelease(this);
	}

	public long getAbsoluteTimePosition() {
		return MediaManager.getAbsoluteTimePosition(nativePlayer);
	}

	public AudioControl getAudioControl() {
		return audioControl;
	}

	public AudioLanguageControl getAudioLanguageControl() {
		return audioLanguageControl;
	}

	public SubtitleLanguageControl getSubtitleLanguageControl() {
		return subtitleLanguageControl;
	}

	public VideoControl getVideoControl() {
		return videoControl;
	}

	public AudioStream getAudioStream() {
		return prepare() ? dataSource.getCurrentAudioStream() : null;
	}

	public VideoStream getVideoStream() {
		return prepare() ? dataSource.getCurrentVideoStream() : null;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public long getDuration() {
		return MediaManager.getDuration(nativePlayer);
	}

	public Locator getLocator() {
		return dataSource == null ? null : dataSource.getLocator();
	}

	public float getRate() {
		return MediaManager.getRate(nativePlayer);
	}

	public long getRelativeTimePosition() {
		return MediaManager.getRelativeTimePosition(nativePlayer);
	}

	public void start() {
		if (prepare())
			MediaManager.start(nativePlayer);
	}

	public void stop() {
		if (prepare())
			MediaManager.stop(nativePlayer, 0);
	}

	public void pause() {
		if (prepare())
			MediaManager.pause(nativePlayer);
	}

	public void resume() {
		if (prepare())
			MediaManager.resume(nativePlayer);
	}

	public void seek(long time) {
		if (prepare())
			MediaManager.seek(nativePlayer, time);
	}

	public void setAbsoluteTimePosition(long timepos) {
		if (prepare())
			MediaManager.setAbsoluteTimePosition(nativePlayer, timepos);
	}

	public void setDataSource(DataSource ds) {
		dataSource = ds;
	}

	/**
	 * A DataSource already held takes the new locator, on its native player if it has one.
	 */
	public void setDataSource(Locator l) {
		if (dataSource == null)
			dataSource = new DataSource(l);
		else
			dataSource.setLocator(l);
	}

	public void setRate(float rate) {
		if (prepare())
			MediaManager.setRate(nativePlayer, rate);
	}

	public void setRelativeTimePosition(long timepos) {
		if (prepare())
			MediaManager.setRelativeTimePosition(nativePlayer, timepos);
	}

	public void setPIPFlag(boolean flag) {
		// The flag is stored before prepare, so getSelfWinIndex follows it even when no native
		// player can be had.
		pip = flag;
		if (prepare())
			MediaManager.setPIPFlag(nativePlayer, flag);
	}

	public void startPrimer(ArrayList<Locator> list) {
		if (prepare())
			dataSource.primerResource(list);
	}

	/**
	 * The present and then the following entry, in the current audio language; an entry the
	 * engine has no text for is left out.
	 */
	public ArrayList<EPGInfo> getCurrentProgramPFInfo() {
		ArrayList<EPGInfo> list = new ArrayList<EPGInfo>();
		// Both entries are asked for in whatever language the audio control reports as current.
		String lang = audioLanguageControl.getCurrentLanguage();
		// The loop covers types 0 and 1, so the list holds at most two entries. If the engine has
		// no present text, the following entry sits at index 0.
		for (int type = EPGInfo.TYPE_PRESENT; type <= EPGInfo.TYPE_FOLLOWING; type++) {
			// There is no prepare here, so before the first action this asks with handle -1.
			String info = MediaManager.getPFInfo(nativePlayer, lang, type);
			if (info != null)
				list.add(new EPGInfo(type, info));
		}
		return list;
	}

	/**
	 * MediaManager has no window calls: a PIP player shows in window 1, any other in window 0.
	 */
	public int getSelfWinIndex() {
		return pip ? 1 : 0;
	}

	public int getHSelHandle() {
		return nativePlayer;
	}

	/**
	 * True only for index 0 on a non-PIP player and index 1 on a PIP player.
	 */
	public boolean matchSELIndex(int index) {
		return index == getSelfWinIndex();
	}

	/**
	 * Matches the two window indices that getSelfWinIndex can return.
	 */
	public int getPlayerMaxCount() {
		return 2;
	}
}
