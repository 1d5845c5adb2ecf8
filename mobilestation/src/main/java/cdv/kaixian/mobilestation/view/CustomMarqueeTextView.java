/*
 * A marquee only scrolls while its view reports focus, so this TextView always claims focus.
 */
package cdv.kaixian.mobilestation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不需要焦点就能跑马灯滚动的TextView
 */
public class CustomMarqueeTextView extends TextView {

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
