/*
 * Gives tests a single static call to reset Glide, forwarding to Glide.tearDown.
 */
package com.bumptech.glide;

/** Drops Glide's singleton after a test, so that no load cut off with the test holds up the next. */
public class GlideReset {
    public static void reset() {
        Glide.tearDown();
    }
}
