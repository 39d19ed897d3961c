/*
 * Wraps one private preferences file named "user_data" with typed getters and setters keyed by a
 * string. Each setter uses apply(), which updates the in-memory copy at once and writes to disk
 * later, so a get right after a set already sees the new value.
 */
package com.jalnovex.vpnnetwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's data kept in the app's SharedPreferences, so it survives the app being started again.
 * An unset int reads 0 and an unset boolean false.
 */
public class StoreUserData {
    private final SharedPreferences preferences;

    public StoreUserData(Context context) {
        preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
