/*
 * Base class for app tests. A fresh server starts before each test and stops after it, and helpers
 * start a screen and sign in through the login screen.
 */
package cdv.kaixian.mobilestation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cdv.kaixian.mobilestation.ui.MemberLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;
import stubs.StandInServer;

/** The stand-in server for each test, and sign-in through the app's login screen. */
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        // lets posted work (ButterKnife's click debouncing among it) finish before the reset
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned screen is already showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in on the login screen; returns it, finished or showing the server's answer. */
    protected MemberLoginActivity signIn(String username, String password) throws Exception {
        final MemberLoginActivity login = start(MemberLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Cleared so that the wait below sees only a toast from this login's reply.
        ShadowToast.reset();
        login.findViewById(R.id.login_submit).performClick();
        // Finishing means the login succeeded; a toast means it was refused or failed.
        Host.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    protected void signIn() throws Exception {
        // Fixed credentials for tests that only need someone signed in.
        signIn("zhangsan", "123456");
    }
}
