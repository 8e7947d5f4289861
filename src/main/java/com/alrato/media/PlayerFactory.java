package com.alrato.media;

import android.graphics.Rect;
import android.util.Log;

import org.davic.net.dvb.DvbLocator;
import org.ixnelix.media.Player;
import org.ixnelix.media.PlayerImp;

/**
 * 播放器工厂类。Player工厂提供获得Player对象的实例方法，并可启动PIP。 
 * 播放器的数量以及每个播放器对应的显示窗口位置由底层信号及显示源头控制框图决定。
 */
public class PlayerFactory {
    /**
     * The same log tag is used by PlayerImp and AudioControlImp.
     */
    public static final String TAG = "AlratoNgb";

    /** 支持的最大播放器数量**/
    private final static int MAX_PLAYER_COUNT = 2;
    
	private static PlayerFactory instance = null;
	private static PlayerImp[] m_player = { null, null };

	private PlayerFactory() {
		
	}
	
	/**
	 * @return 播放器工厂的实例
	 */
	public static synchronized  PlayerFactory getInstance() {
		if (null == instance) {
			instance = new PlayerFactory ();
		}
		
		Log.i(TAG , " load so");
		System.loadLibrary("mmcp_product_client");
		System.loadLibrary("alrato_jni");
		
		return instance;
	}

	
	/**
	 * @return 平台支持显示窗口的最大数量
	 */
	public int getMaxWindowCount() {
		return MAX_PLAYER_COUNT;
	}

	/**
	 * @param windowIndex 显示窗口位置
	 *  0:   第一个窗口
	 *  1:   第二个窗口
	 *  ...
	 *  n-1: 第n个窗口
	 * @return 返回给显示窗口位置分配的播放器，如果超过窗口最大数量，将返回null
	 */
	public Player getPlayer(int windowIndex) {
		
		// Only window indexes 0 and 1 are valid, because the maximum is the fixed value 2 and not
		// the native count.
		if ((windowIndex >= this.getMaxWindowCount()) || (windowIndex < 0)) {
			return null;
		}

		// Each window gets one PlayerImp, created on first request and returned again on later
		// calls. One that fails to match its window is not kept, so the next call tries again.
		if (m_player[windowIndex] == null) {
			m_player[windowIndex] = new PlayerImp();
			if (null != m_player[windowIndex]) {
				if (!m_player[windowIndex].matchSELIndex(windowIndex)) {
					m_player[windowIndex] = null;
					return null;
				}
			}
		}

		return m_player[windowIndex];
	}

	
	/**
	 * 打开PIP
	 * 
	 * @param  主播放器
	 * @param  小窗口播放器
	 * @param  小画面的窗口区域
	 * @return 返回小窗口播放器设置dvb信号的接口,如果传进来的播放器不合法,将返回null
	 */
	public DvbLocator openPIP(Player mainPlayer, Player minorPlayer,Rect minorWindowRect) {
		
		// Returns null unless the main player's window index is not greater than the minor one's.
		// A null argument throws NullPointerException.
		if (mainPlayer.getSelfWinIndex() > minorPlayer.getSelfWinIndex()) {
			return null;
		}
		
		// Waits 50 ms after start before setting the bounds. Any exception is printed, and null
		// is returned, as PIP did not open.
		try{
			minorPlayer.start();
			Thread.sleep(50);
			minorPlayer.getVideoControl().setBounds(minorWindowRect);
			Log.i(TAG,  " sleep for setBounds");
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}


		return (DvbLocator) minorPlayer.getLocator();
	}

	
	/**
	 * 关闭PIP
	 * 
	 * @param  小窗口播放器
	 * @return true
	 */
	public boolean closePIP(Player minorPlayer) {
		// The minor player keeps its native event registration, so a later openPIP is heard.
		minorPlayer.stop();
		return true;
	}
}
