package org.ixnelix.media;

/**
 * 音频控制接口
 */
public interface AudioControl {
	/**
	 * 获取音量
	 * @return 当前音量范围0，100
	 */
	public int getVolume();

	/**
	 * 设置音量
	 * @param volume 音量范围0，100
	 * @return 如果设置成功则返回true
	 */
	public boolean setVolume(int volume);

	/**
	 * Points this control at another native player handle; every later volume call goes to that
	 * handle.
	 */
	public void setPlayerHandle(int handle);
}
