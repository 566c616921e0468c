/*
 * Starts the app as a launcher would and follows the splash page through its wait. The first test
 * expects the splash page to open the intro page and finish. The second expects that leaving the
 * splash page early opens nothing. Both tests sleep 3.5 s of real time, which they expect to
 * outlast the splash wait, before they check what was started.
 */
package com.gartalin.jagannath.rathayatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gartalin.jagannath.rathayatra.activities.Activity_About_Page;
import com.gartalin.jagannath.rathayatra.activities.Activity_Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: starts the app as a phone's launcher does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensIntroPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start page is read from the manifest's launch intent instead of being named, so the
        // test follows whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started: " + launcher.getSimpleName());

        // After the real-time sleep, idle() runs whatever is due on the main looper, so anything
        // the splash page posted there has run before the started intent is read.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("Opened: " + opened.getComponent().getShortClassName());

        assertEquals(Activity_About_Page.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeTheWaitEndsOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity_Splash_Screen> controller =
                Robolectric.buildActivity(Activity_Splash_Screen.class).setup();
        // Pausing and stopping before the wait ends must leave nothing started, while the splash
        // page still ends up finishing.
        controller.pause().stop();

        Thread.sleep(3500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }
}
