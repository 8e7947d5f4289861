/*
 * Checked exception for a rejected locator, constructed only by subclasses or this package.
 */
package org.davic.net;

public class InvalidLocatorException extends Exception {
    
    protected InvalidLocatorException() {
        super();
    }

    protected InvalidLocatorException(String s) {
        super(s);

    }

}
