/*
 * Base of the app's screens. It takes the title from the "name" extra and gives helpers for the
 * action bar, the signed-in user, toasts, and sizes scaled from a 1080-pixel-wide design.
 */
package cdv.kaixian.mobilestation.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.data.User;

/**
 * 带标题栏的页面基类，标题取自"name"参数
 */
public class AbsActionUI extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
    }

    /**
     * 显示或隐藏标题栏
     */
    public void setActionViewVisibility(int visibility) {
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar, and then this does nothing.
        if (actionBar == null) {
            return;
        }
        // Any value but VISIBLE, INVISIBLE included, hides the bar.
        if (visibility == View.VISIBLE) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    public boolean isSign() {
        return getUser() != null;
    }

    public User getUser() {
        return MyApplication.getUser();
    }

    /**
     * Valid only once isSign() is true, because getUser() is null when nobody is signed in.
     */
    public String getUserId() {
        return getUser().getUid();
    }

    public void makeToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 按1080宽的设计稿设置控件宽高，MATCH_PARENT和WRAP_CONTENT不换算
     */
    public void setViewWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only sizes above zero are scaled; MATCH_PARENT, WRAP_CONTENT and zero pass through. On a
        // 720-pixel screen 540 becomes 540*720/1080 = 360; multiplying first means integer
        // division drops only the final fraction.
        params.width = width > 0 ? width * getScreenWidth() / 1080 : width;
        params.height = height > 0 ? height * getScreenWidth() / 1080 : height;
        view.setLayoutParams(params);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
