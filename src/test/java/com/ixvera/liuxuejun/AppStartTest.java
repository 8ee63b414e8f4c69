/*
 * Checks that the launcher activity named in the manifest is the login screen, and that its
 * phone-login title and next-step button text are visible. It uses StartApp's launch and text
 * collection.
 */
package com.ixvera.liuxuejun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvera.liuxuejun.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestShowsLogin() throws Exception {
        Activity activity = StartApp.launch();

        assertEquals(LoginActivity.class, activity.getClass());
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        // The collected list is the failure message, so a missing text shows what was on screen.
        assertTrue(texts.toString(), texts.contains("手机号登录/注册"));
        assertTrue(texts.toString(), texts.contains("下一步"));
    }
}
