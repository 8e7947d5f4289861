package com.alrato.media;

import org.ixnelix.media.PlayerEvent;

/**
 * Adds conditional-access event codes to the player events. Listeners tell them apart only by
 * type.
 */
public class CAEvent extends PlayerEvent {
    
    public static final int TYPE_CA_NOENTITLE = 60;
    public static final int TYPE_CA_EXCEPTION = 61;
    
    protected CAEvent(int type, int playerHandle, Object source) {
        super(type, playerHandle, source);
    }
}
