/*
 * Part of the stand-in host: prints what a window shows (its visible texts and images, and the text
 * of a web view's page), so that a start under Robolectric can be read on the console.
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class Screen {

    public static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            String url = ((WebView) view).getUrl();
            System.out.println("[web page " + url + "] " + pageText(url));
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

    /** Robolectric's WebView draws nothing: the text of the page it holds, as the page shows it. */
    private static String pageText(String url) {
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return html.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        } catch (IOException e) {
            return "(not loaded: " + e + ")";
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
