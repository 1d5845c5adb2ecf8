/*
 * Only calls Host.start, inside the Robolectric runner, so it runs with the app's Android
 * environment.
 */
package cn.syrotec.sjweb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** The README's start of sjweb (not part of the test run). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Host.start();
    }
}
