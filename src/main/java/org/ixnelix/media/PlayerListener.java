/*
 * Single callback through which PlayerImpl's caster hands each engine event to an added listener.
 */
package org.ixnelix.media;

import java.util.EventListener;

/**
 * 播放器事件监听器
 */
public interface PlayerListener extends EventListener {

	public void onPlayerEvent(PlayerEvent event);
}
