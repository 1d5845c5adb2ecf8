/*
 * Tests DownloadService against a StandInServer started before and stopped after each test;
 * download builds the service with a url extra and delivers one start command. The success case
 * checks the install intent, compares the saved file with the bytes the same URL serves, and
 * expects no notification left. The failure case expects the progress notification to be cancelled
 * and no installer to start.
 */
package cn.syrotec.sjweb.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.io.ByteArrayOutputStream;

import stubs.Host;
import stubs.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private static final String APK = "http://api.example/download/sj_kaizhou.apk";
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void download(String url) {
        // create and then startCommand follow the order the system uses; start id 1 is the first
        // command.
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class).putExtra("url", url))
                .create().startCommand(0, 1);
    }

    @Test
    public void downloadsTheApkThenOpensTheInstaller() throws Exception {
        download(APK);
        // The install intent comes only after the download ends, so the test waits for it instead
        // of reading it at once.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The read grant lets the installer open the content URI that the app's file provider
        // serves.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.syrotec.sjweb.fileprovider/apk/sj_kaizhou.apk", install.getData().toString());

        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // Fetching the same URL again gives the bytes the server serves, which must equal the file
        // saved under getFilesDir.
        try (InputStream in = new URL(APK).openStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                served.write(b, 0, n);
            }
        }
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(new File(app.getFilesDir(), "sj_kaizhou.apk").toPath()));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void failedDownloadCancelsTheNotification() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a host that takes the connection and drops it once the progress notification is checked
        try (ServerSocket host = new ServerSocket(0)) {
            // The socket listens but is not accepted until after the check, so the request is
            // still pending while the single progress notification is counted.
            download("http://127.0.0.1:" + host.getLocalPort() + "/download/sj_kaizhou.apk");
            assertEquals(1, shadowOf(notifications).getAllNotifications().size());
            host.accept().close();
        }
        // Once the dropped connection fails the download, the notification is cancelled.
        Host.waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty());
        // Running a further 300 ms gives a late installer start time to appear before the test
        // asserts that none did.
        Host.run(Duration.ofMillis(300));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
