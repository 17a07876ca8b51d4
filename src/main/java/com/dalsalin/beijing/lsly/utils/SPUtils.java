/*
 * Keeps app settings in one private SharedPreferences file. put chooses the typed editor call from
 * the runtime class of the value, and get chooses the typed getter from the class of the default,
 * so a key must be read with a default of the type it was stored with. SharedPreferences throws
 * ClassCastException on a mismatch, for example an int key read with a String default.
 */
package com.dalsalin.beijing.lsly.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file. Values keep their type; get returns the default, typed alike, for a missing key.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A null value removes the key. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text. A Double 1.5 becomes the String "1.5"
            // and must be read back with a String default.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // get straight after sees it.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default also reaches this branch and returns null for a missing key.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        // Removes every key in the file, which also drops the stored login state that the login
        // screens read.
        sp(context).edit().clear().apply();
    }
}
