/*
 * Thin wrappers over SharedPreferences. Each call opens the named file with mode 0, the private
 * mode. Writes go through apply, which updates memory at once and saves to disk in the background.
 * Reads return the given default when the key is absent.
 */
package com.cyroza.robot;

import android.content.Context;

public class Sharedpref {
    public void sp_saveData_string(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, 0).edit().putString(key, value).apply();
    }

    /**
     * Takes no value and always stores false under the key.
     */
    public void sp_saveData_boolean(Context context, String name, String key) {
        context.getSharedPreferences(name, 0).edit().putBoolean(key, false).apply();
    }

    public void sp_saveData_Integer(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, 0).edit().putInt(key, value).apply();
    }

    public String sp_getData_string(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, 0).getString(key, defaultValue);
    }

    public boolean sp_getData_boolean(Context context, String name, String key, boolean defaultValue) {
        return context.getSharedPreferences(name, 0).getBoolean(key, defaultValue);
    }

    /**
     * Despite its name, this int overload reads with getInt and returns an int.
     */
    public int sp_getData_string(Context context, String name, String key, int defaultValue) {
        return context.getSharedPreferences(name, 0).getInt(key, defaultValue);
    }

    public void sp_deleteData(Context context, String name, String key) {
        context.getSharedPreferences(name, 0).edit().remove(key).apply();
    }
}
