/*
 * Checks sign-in against the server data that AppTest holds. A right password finishes the login
 * screen and stores the user in MyApplication, and a MineUI started afterwards reads that user. A
 * wrong password keeps the screen open, shows the error toast and stores no user.
 */
package cdv.kaixian.mobilestation.ui;

import android.content.Intent;

import cdv.kaixian.mobilestation.AppTest;
import cdv.kaixian.mobilestation.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest extends AppTest {

    @Test
    public void signInStoresTheUser() throws Exception {
        // Success shows as the login activity finishing; the uid 1001 then held by MyApplication
        // is what MineUI reads below, down to that user's head_picture path.
        assertTrue(signIn("zhangsan", "123456").isFinishing());
        assertEquals("1001", MyApplication.getUser().getUid());
        AbsActionUI screen = start(MineUI.class, new Intent());
        assertTrue(screen.isSign());
        assertEquals("1001", screen.getUserId());
        assertEquals("/images/head_1001.png", screen.getUser().head_picture);
    }

    @Test
    public void wrongPasswordStoresNothing() throws Exception {
        // A rejected password leaves the activity open, so isFinishing stays false.
        assertFalse(signIn("zhangsan", "654321").isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.getUser());
        assertFalse(start(MineUI.class, new Intent()).isSign());
    }
}
