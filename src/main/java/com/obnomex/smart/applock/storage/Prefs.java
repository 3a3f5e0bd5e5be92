/*
 * Wraps the default shared preferences of the application context behind typed save and get calls.
 * init must run after AppContextHolder.appContext is set and before any other call, since it fills
 * both static fields; one editor is reused, and each save is applied at once in memory while the
 * disk write happens in the background.
 */
package com.obnomex.smart.applock.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.obnomex.smart.applock.AppContextHolder;

public class Prefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init() {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext);
        editor = prefs.edit();
    }


    public static void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }


    public static void saveString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        Log.i(key, defaultValue + "");
        return prefs.getInt(key, defaultValue);
    }


    /**
     * The default is logged with toString, so it must not be null.
     */
    public static Boolean getBoolean(String key, Boolean defaultValue) {
        Log.i(key, defaultValue.toString());
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        Log.i(key, defaultValue);
        return prefs.getString(key, defaultValue);
    }
}
