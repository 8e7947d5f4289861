/*
 * Delivers an event to listener l when one is given, otherwise to each listener in the inherited
 * list, in order. Both values are cast, so any other types throw ClassCastException.
 */
package org.ixnelix.media;

import com.coship.util.EventProcessor;

public class PlayerEventCaster extends EventProcessor {

	public PlayerEventCaster() {
		
	}
	
	public void processEvent(Object l, Object e) {
		
		if (l != null) {
			PlayerListener listener = (PlayerListener) l;
			PlayerEvent event = (PlayerEvent) e;
			listener.onPlayerEvent(event);
			
		} else {
			for (int i = 0; i < listeners.size(); i++) {
				PlayerListener listener = (PlayerListener) listeners.get(i);
				PlayerEvent event = (PlayerEvent) e;
				listener.onPlayerEvent(event);
				
			}
		}
		
	}
	

}
