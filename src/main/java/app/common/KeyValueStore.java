/*
 * Reads and writes string and boolean settings in one private preferences file named
 * key_value_store, through a single shared instance.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in SharedPreferences.
 */
public final class KeyValueStore {
    public static final KeyValueStore INSTANCE = new KeyValueStore();

    /**
     * The preferences are looked up through the app context on each call rather than held in a
     * field, so the store needs no setup step.
     */
    public SharedPreferences preferences() {
        return AppActivityManager.INSTANCE.getAppContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    /**
     * apply writes to disk asynchronously, so put returns before the value is saved, but a
     * following get in the same process already sees it.
     */
    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
