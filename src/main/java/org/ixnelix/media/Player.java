package org.ixnelix.media;

import com.alrato.media.EPGInfo;
import com.alrato.media.SubtitleLanguageControl;

import java.util.ArrayList;

import org.davic.net.Locator;

/**
 * 播放器接口
 * 
 */
public interface Player {
	/**
	 * 为播放器注册事件监听器
	 * @param pl PlayerListner类型
	 * @exception IllegalStateException
	 * @see Player#removeListener(PlayerListener)
	 */
	public void addListener(PlayerListener pl) throws IllegalStateException;

	/**
	 * 取消事件监听器
	 * @param pl PlayerListner类型
	 * @exception IllegalStateException
	 * @see Player#addListener(PlayerListener)
	 */
	public void removeListener(PlayerListener pl) throws IllegalStateException;

	/**
	 * 释放播放器资源
	 *  
	 */
	public void deallocate();

	/**
	 * 返回节目绝对播放位置
	 * @return 节目绝对播放位置(ms)
	 */
	public long getAbsoluteTimePosition();

	/**
	 * 获取音频控制器
	 * @return 音频控制 AudioControl类型
	 */
	public AudioControl getAudioControl();

	/**
	 * 获取音频语言选项控制器
	 * @return AudioLanguageControl类型
	 */
	public AudioLanguageControl getAudioLanguageControl();
	/**
	 * 获取字幕选项控制器
	 * @return SubtitleLanguageControl类型
	 */
	public SubtitleLanguageControl getSubtitleLanguageControl();
	/**
	 * 获取视频控制器
	 * @return VideoControl类型
	 */
	public VideoControl getVideoControl();

	/**
	 * 获取当前播放的音频流
	 * @return  AudioStream
	 */
	public AudioStream getAudioStream();

	/**
	 * 获取当前播放的视频流
	 * @return VideoStream
	 */
	public VideoStream getVideoStream();

	/**
	 * 获取播放器当前的数据源
	 * @return DataSource类型
	 */
	public DataSource getDataSource();

	/**
	 * 获取节目持续时间
	 * @return 节目持续时间(ms)
	 */
	public long getDuration();

	/**
	 * 获取节目定位器
	 * @return Locator类型
	 */
	public Locator getLocator();

	/**
	 * 获取当前播放速率
	 * @return 当前播放速率
	 */
	public float getRate();

	/**
	 * 获取节目相对播放位置
	 * @return 相对播放位置(ms)
	 */
	public long getRelativeTimePosition();

	/**
	 * 开始播放
	 */
	public void start();

	/**
	 * 停止播放
	 */
	public void stop();

	/**
	 * 暂停播放
	 */
	public void pause();

	/**
	 * 恢复播放
	 */
	public void resume();

	/**
	 * 定位到某个节目位置
	 * @param time 节目相对播放位置(ms)
	 */
	public void seek(long time);

	/**
	 * 设置节目播放的绝对位置
	 * @param timepos 节目播放的绝对位置(ms)
	 */
	public void setAbsoluteTimePosition(long timepos);

	/**
	 * 设置节目数据源
	 * @param ds  DataSource类型
	 */
	public void setDataSource(DataSource ds);

	/**
	 * 根据节目定位器设置数据源
	 * @param l Locator类型
	 */
	public void setDataSource(Locator l);

	/**
	 * 设置当前播放速率
	 * @param rate 当前播放速率
	 */
	public void setRate(float rate);

	/**
	 * 设置节目播放相对位置
	 * @param timepos 节目播放相对位置(ms)
	 */
	public void setRelativeTimePosition(long timepos);
	
	/**
	 * 设置PIP标志
	 * @param flag 标志是否是PIP
	 */
	public void setPIPFlag(boolean flag);
	
	/**
	 * Primes several locators at once. DataSource.primerResource takes the same list, rejects a
	 * null or empty list, and skips null locators and empty URLs.
	 */
	public void startPrimer(ArrayList<Locator> list);
	
	/**
	 * Returns program information for the current program as a list of EPGInfo items.
	 */
	public ArrayList<EPGInfo> getCurrentProgramPFInfo();
	
	/**
	* @return  分配给实体的窗口编号
	*/
	public int getSelfWinIndex();
	
	/**
	* @return  获取分配给实体的Player资源
	*/
	public int getHSelHandle();

	/**
	* @param index 窗口编号
	* @return  获取到该窗口的Player资源时返回true
	*/
	public boolean matchSELIndex(int index);
	
    /**
     * Window count reported by the native layer. PlayerFactory uses its fixed maximum of 2
     * instead. getSelfWinIndex orders players for openPIP, and getHSelHandle is 0 until
     * matchSELIndex succeeds.
     */
    public int getPlayerMaxCount();
}
