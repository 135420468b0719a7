package app.common;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflective members accessible by calling setAccessible directly.
 */
public final class AccessibleEnabler extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        // Exceptions from setAccessible are not caught and reach the caller.
        ao.setAccessible(true);
    }
}
