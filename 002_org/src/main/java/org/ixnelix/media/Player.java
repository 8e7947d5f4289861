package org.ixnelix.media;

import com.alrato.media.SubtitleLanguageControl;

import org.davic.net.Locator;

/**
 * 播放器接口。提供控制播放器的接口。
 */
public interface Player {

	/**
	 * 设置数据源
	 * @param url 数据源
	 */
	public void setDataSource(Locator url);

	/**
	 * 获取数据源
	 * @return 数据源
	 */
	public Locator getLocator();

	/**
	 * 开始信号
	 */
	public void start();

	/**
	 * 停止信号
	 */
	public void stop();

	/**
	 * 暂停信号
	 */
	public void pause();

	/**
	 * 重新播放信号
	 */
	public void resume();

	/**
	 * 获得音频控制接口
	 * @return 音频控制接口
	 */
	public AudioControl getAudioControl();

	/**
	 * 获得视频控制接口
	 * @return 视频控制接口
	 */
	public VideoControl getVideoControl();

	/**
	 * 获得音频语言控制接口
	 * @return 音频语言控制接口
	 */
	public AudioLanguageControl getAudioLanguageControl();

	/**
	 * 获得字幕语言控制接口
	 * @return 字幕语言控制接口
	 */
	public SubtitleLanguageControl getSubtitleLanguageControl();

	/**
	 * 增加播放器事件监听器
	 * @param listener 播放器事件监听器
	 */
	public void addListener(PlayerListener listener);

	/**
	 * 删除播放器事件监听器
	 * @param listener 播放器事件监听器
	 */
	public void removeListener(PlayerListener listener);
	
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
