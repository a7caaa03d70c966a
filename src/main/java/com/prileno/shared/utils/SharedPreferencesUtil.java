/*
 * Writes and reads values in named private preference files of the application. write and read
 * must agree on type: read picks the getter from the requested class, so anything stored as JSON
 * must be read back with the class it can be parsed into.
 */
package com.prileno.shared.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prileno.shared.CSApplication;

/**
 * Description: SharedPreferences读写,字符串与布尔值直接保存,其他对象以JSON保存
 */
public class SharedPreferencesUtil {
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences(String fileName) {
        return CSApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = preferences(fileName).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        // commit writes synchronously and blocks until the file is saved, so a read right after
        // sees the new value.
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(String fileName, String key, Class<T> clazz, T defaultValue) {
        SharedPreferences preferences = preferences(fileName);
        // Checked first, so a missing key returns defaultValue for every type, JSON ones included.
        if (!preferences.contains(key))
            return defaultValue;
        if (clazz == String.class)
            return (T) preferences.getString(key, (String) defaultValue);
        if (clazz == Boolean.class)
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        // Every other class goes through Gson: an Integer written as 5 is stored as the string "5"
        // and parsed back to 5.
        return gson.fromJson(preferences.getString(key, null), clazz);
    }
}
