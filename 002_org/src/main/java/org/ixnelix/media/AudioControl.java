package org.ixnelix.media;

/**
 * Audio control.
 */
public interface AudioControl {
	/**
	 * 设置音量
	 * @param volume:  <strong>Units</strong>: %
	 *         volume range 0 ~ 100
	 * @return true if successful otherwise false
	 */
	public boolean setVolume(int volume);
	 /**
     * 获取当前音量
     * @return the current volume: volume range 0 ~ 100
     */
    public int getVolume();
}
