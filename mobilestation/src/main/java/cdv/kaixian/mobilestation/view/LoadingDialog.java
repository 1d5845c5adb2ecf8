/*
 * Untitled, non-cancelable dialog with a spinner beside a text, shown while work runs; setTxt
 * replaces the default text.
 */
package cdv.kaixian.mobilestation.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的提示框
 */
public class LoadingDialog extends Dialog {

    private TextView mTxt;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        mTxt = new TextView(context);
        mTxt.setText("请稍候...");
        mTxt.setPadding(30, 0, 0, 0);
        layout.addView(mTxt);
        setContentView(layout);
        // Back presses and outside taps do not dismiss it; the caller must.
        setCancelable(false);
    }

    public void setTxt(String txt) {
        mTxt.setText(txt);
    }
}
