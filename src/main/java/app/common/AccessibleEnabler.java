package app.common;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflective members accessible by calling setAccessible directly.
 */
public final class AccessibleEnabler extends AccessibleStrategy {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        // Exceptions from setAccessible are not caught and reach the caller.
        ao.setAccessible(true);
    }
}
