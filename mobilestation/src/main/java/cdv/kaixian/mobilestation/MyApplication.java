/*
 * Keeps the app instance and one shared BitmapUtils in static fields at startup, so the adapters
 * can load images and any screen can ask for the signed-in user.
 */
package cdv.kaixian.mobilestation;

import android.app.Application;

import cdv.kaixian.mobilestation.data.User;
import cdv.kaixian.mobilestation.util.Preference;

import com.lidroid.xutils.BitmapUtils;

public class MyApplication extends Application {

    /**
     * 全局的图片加载工具
     */
    public static BitmapUtils mbitmapUtils;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mbitmapUtils = new BitmapUtils(this);
    }

    /**
     * 当前登录的用户，未登录时为null
     */
    public static User getUser() {
        // Reads the stored user afresh on every call, so a login saved a moment ago is seen at
        // once; onCreate must have set instance first.
        return Preference.newInstance(instance).getUser();
    }
}
