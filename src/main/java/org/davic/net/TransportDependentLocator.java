package org.davic.net;

/**
 * Marks a locator that is only valid within one transport network.
 */
public interface TransportDependentLocator {
}
