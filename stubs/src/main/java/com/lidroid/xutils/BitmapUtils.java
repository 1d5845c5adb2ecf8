/*
 * Stand-in for xUtils' BitmapUtils (no registry serves xUtils): the members that mobilestation
 * calls, handing the loading to Picasso.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the picture at the url into the view. */
    public void display(ImageView view, String url) {
        Picasso.with(context).load(url).into(view);
    }
}
