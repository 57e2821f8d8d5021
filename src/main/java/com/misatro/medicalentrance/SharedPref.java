/*
 * Reads and writes string preferences in one private file named after the package, through a
 * shared static handle that init sets.
 */
package com.misatro.medicalentrance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences as strings; init must run before read or write.
 */
public class SharedPref {
    private static SharedPreferences mSharedPref;

    public static void init(Context context) {
        mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static void write(String key, String value) {
        // apply updates the in-memory values at once and saves them to disk in the background.
        mSharedPref.edit().putString(key, value).apply();
    }
}
