/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed getters and
 * setters plus a generic get and put. Every write uses apply, so it reaches memory at once and
 * disk in the background. The first getInstance call fixes the instance for the whole process, and
 * contexts passed later are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("quiz_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an activity.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens its own editor, so values written one after another are separate commits.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The stored value of the key, or defaultValue when there is none. The value must have been
     * put with the default's type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // Looking up through getAll does not check the type, and the cast is unchecked, so a
        // mismatch shows up as a ClassCastException where the result is used.
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    /**
     * Stores an Integer, Long or Boolean under its own type, anything else as its text.
     */
    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types, including Float and null, are stored as text, so 1.5f becomes "1.5" and
            // null becomes "null", and get later returns a String for them.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
