/*
 * Player event for a resource becoming ready (50) or unavailable (51); the constructor passes all
 * three arguments unchanged to PlayerEvent.
 */
package org.ixnelix.media;

public class ResourceEvent extends PlayerEvent {

    private static final long serialVersionUID = 1L;
    public static final int TYPE_RESOURCE_READY = 50;
    public static final int TYPE_RESOURCE_UNAVAILABLE = 51;

    public ResourceEvent(int type, int mediator, Object srcListener) {
        super(type, mediator, srcListener);
    }
}
