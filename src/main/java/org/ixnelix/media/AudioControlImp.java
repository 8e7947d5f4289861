/*
 * Maps a 0 to 100 volume onto the native 0 to 31 scale of the owning player's media-player handle.
 * Whatever was last set successfully is remembered and reported back in place of the native
 * reading.
 */
package org.ixnelix.media;

import android.util.Log;

public class AudioControlImp implements AudioControl {
	
	private final String TAG = "AlratoNgb";
	
	private int nCurVol = -1;
	PlayerImp ngbPlayer = null;
	int maxVolume = 0;
	public AudioControlImp(PlayerImp player) {
		ngbPlayer = player;
		maxVolume = 31;
		Log.i(TAG, "AudioControlImp maxVolume = "+maxVolume);
	}

	/**
	 * Every call takes its player's media-player handle, so a handle given here changes nothing.
	 */
	public void setPlayerHandle(int handle) {
	}

	private  native int mplayerGetVolume(int nMPHandle);

	private  native boolean mplayerSetVolume(int nMPHandle, int nVolume);
	
	/**
	 * With no successful set yet, a native reading of 15 gives 15*100/31 = 48. Once setVolume(50)
	 * has succeeded, the result is 50, whatever the engine reports.
	 */
	@Override
	public int getVolume() {
		int nRetVolume = 0;
		int nVolume = mplayerGetVolume(ngbPlayer.getSelfMPHandle());
		
		if(maxVolume > 0)
			nRetVolume = nVolume*100 / maxVolume;
			
		if(nCurVol != -1)
			nRetVolume = nCurVol;
		Log.i(TAG, "getVolume  nRetVolume = "+nRetVolume);
		Log.i(TAG, "getVolume nCurVol = "+nCurVol);
		return nRetVolume;
	}

	@Override
	public boolean setVolume(int volume) {
        Log.i(TAG, "setVolume volume = "+volume);
		if (volume < 0 || volume > 100) {
			return false;
		}
		int setVolume = 0;
		if (volume >= 0) {
			// Integer division rounds down: 50 gives 50*31/100 = 15, and 3 gives 0.
			setVolume = volume * maxVolume / 100;
			Log.i(TAG, "=======setVolume setVolume = "+setVolume);
			if (!mplayerSetVolume(ngbPlayer.getSelfMPHandle(), setVolume)) {
				return false;
			}
		}
		// Updated only after the native call succeeds, so a failed set leaves the remembered value
		// unchanged.
		nCurVol = volume;	 
		Log.i(TAG, "=======setVolume nCurVol = "+nCurVol);
		return true;
	}
}
