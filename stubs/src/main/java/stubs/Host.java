/*
 * Part of the stand-in host (Robolectric is the Android host here): starts an app the way a
 * launcher does and lets the main thread run while replies arrive from the stand-in server.
 */
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Runs the main thread, the app's clock 10 ms a step, until the check passes (10 s at most); a
     * check that throws has not passed yet.
     */
    public static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                if (check.ok()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // the views are not filled yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the app run for the given app time while replies arrive. */
    public static void run(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as a launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The start: the stand-in server, the launcher activity, its replies, then what it shows. */
    public static void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Activity activity = launch();
            run(Duration.ofSeconds(6));
            System.out.println("==== " + activity.getClass().getName());
            Screen.print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("==== dialog");
                Screen.print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }
}
