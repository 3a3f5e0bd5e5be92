package com.velnenia.smart.applock.util;

import java.util.Locale;

public class SizeFormatter {
    // two decimals, for example 5.0f gives "5.00"
    public static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
