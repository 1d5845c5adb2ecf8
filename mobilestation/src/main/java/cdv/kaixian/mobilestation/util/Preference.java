/*
 * Stores the signed-in User as JSON under one key in a private preferences file. Every instance
 * opens the same file, so a new instance per call still sees what another one saved.
 */
package cdv.kaixian.mobilestation.util;

import android.content.Context;
import android.content.SharedPreferences;

import cdv.kaixian.mobilestation.data.User;

import com.google.gson.Gson;

/**
 * 保存登录的用户
 */
public class Preference {

    private static final String KEY_USER = "user";
    private SharedPreferences sp;

    private Preference(Context context) {
        sp = context.getSharedPreferences("Preference_User", Context.MODE_PRIVATE);
    }

    public static Preference newInstance(Context context) {
        return new Preference(context);
    }

    public User getUser() {
        String json = sp.getString(KEY_USER, null);
        // No saved entry means nobody is signed in.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void setUser(User user) {
        // commit writes the change before returning.
        sp.edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }
}
