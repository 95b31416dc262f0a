/*
 * Checks that the app object is the NorraNorApp singleton and that the manifest's launch intent
 * names UnityPlayerActivity. It then checks that driving that activity to resumed registers it as
 * AppUtils' current activity and stamps UnityBaseTool.startUnityTimeMillis.
 */
package com.norranor.tile.master.blast.free.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.norranor.tile.master.blast.free.match.base.unity.UnityBaseTool;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootsFromManifestToResumedLauncherActivity() throws Exception {
        NorraNorApp app = (NorraNorApp) RuntimeEnvironment.getApplication();
        assertSame(app, NorraNorApp.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.unity3d.player.UnityPlayerActivity", launch.getComponent().getClassName());
        // The class is loaded from the intent's component rather than named directly, so the test
        // follows whatever the manifest declares; setup runs create, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        assertSame(controller.get(), AppUtils.getWeakActivity(true));
        // Ten seconds of slack covers the test's own run time.
        assertTrue(System.currentTimeMillis() - UnityBaseTool.startUnityTimeMillis < 10_000);
    }
}
