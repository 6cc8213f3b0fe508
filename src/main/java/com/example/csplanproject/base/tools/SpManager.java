package com.example.csplanproject.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.csplanproject.MyApplication;

/**
 * The app's key/value store (user login, riding-event user), on one SharedPreferences file of the
 * application.
 */
public class SpManager {

    private static SpManager instance;

    private SpManager() {
    }

    public static SpManager getInstances() {
        if (instance == null) {
            instance = new SpManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("csplan", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never saved or was deleted.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void delete(String key) {
        sp().edit().remove(key).apply();
    }
}
