/*
 * Wraps a locator string and compares locators by their external form, so a subclass that
 * overrides toExternalForm changes both equality and hashing.
 */
package org.davic.net;

public class Locator {

    /**
     * Both constructors set this false; it is protected so subclasses can change it.
     */
    protected boolean hasMultipleTransformations;

    protected String m_url = null;

    protected Locator() {
        m_url = null;
        this.hasMultipleTransformations = false;
    }

    public Locator(String s) {
        m_url = s;
        this.hasMultipleTransformations = false;
    }

    public boolean hasMultipleTransformations() {
        return hasMultipleTransformations;
    }

    public String toExternalForm() {
        return m_url;
    }

    /**
     * With no stored string, this defers to toExternalForm, which a subclass may override to build
     * its own form.
     */
    public String toString() {
        if (m_url == null) {
            return toExternalForm();
        } else {
            return m_url;
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof Locator)) {
            return false;
        }

        Locator locatorToBeChecked = (Locator) o;

        if (!toExternalForm().equals(locatorToBeChecked.toExternalForm())) {
            return false;
        }

        return true;
    }

    /**
     * Agrees with equals: locators of the same external form have the same hash code.
     */
    public int hashCode() {
        String form = toExternalForm();
        return form == null ? 0 : form.hashCode();
    }
}
