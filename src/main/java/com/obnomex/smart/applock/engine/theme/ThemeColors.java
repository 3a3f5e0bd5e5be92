/*
 * Holds the preference keys for theme settings and reads the primary and accent colors from Prefs
 * as color strings, with a gray default.
 */
package com.obnomex.smart.applock.engine.theme;

import android.graphics.Color;

import com.obnomex.smart.applock.storage.Prefs;

public class ThemeColors {

    static public String accentColorKey = "COLOR_ACCENT";
    static public String primaryColorKey = "COLOR_PRIMARY";
    static public String primaryDarkColorKey = "COLOR_PRIMARY_DARK";
    static public String isThemeDarkKey = "IS_THEME_DARK";
    static public String themeKey = "KEY_THEME";

    public static int getPrimaryColor() {
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        return Color.parseColor(Prefs.getString(primaryColorKey, "#676767"));
    }

    public static int getAccentColor() {
        return Color.parseColor(Prefs.getString(accentColorKey, "#676767"));
    }

}
