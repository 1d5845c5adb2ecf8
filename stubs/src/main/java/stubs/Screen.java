/*
 * Part of the stand-in host: prints what a window shows (its visible texts and images), so that a
 * start under Robolectric can be read on the console.
 */
package stubs;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class Screen {

    public static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("[web page " + ((WebView) view).getUrl() + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text.toString().replace('\n', ' ').replace('\b', ' ').trim());
            }
        } else if (view instanceof ImageView) {
            System.out.println("[image " + describe(((ImageView) view).getDrawable()) + "]");
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String describe(Drawable d) {
        if (d == null) {
            return "empty";
        }
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap().getWidth() + "x" + ((BitmapDrawable) d).getBitmap().getHeight() + " picture";
        }
        if (d instanceof ColorDrawable) {
            return String.format("colour #%08X", ((ColorDrawable) d).getColor());
        }
        return d.getClass().getSimpleName();
    }
}
