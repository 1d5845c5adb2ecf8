/*
 * Runs Host.start inside Robolectric's Android environment; it starts the app rather than checking
 * anything.
 */
package cdv.kaixian.mobilestation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** The README's start of mobilestation (not part of the test run). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Host.start();
    }
}
