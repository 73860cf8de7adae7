/*
 * Robolectric base that starts MainActivity from the package's launch intent before each test and
 * destroys it after. Its helpers post EventBus messages and drain the main looper, and read the
 * last URL or JavaScript loaded into the system WebView. They also answer dialogs and permissions,
 * and poll for work done on background threads.
 */
package com.telvolio.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvolio.webapp.activity.MainActivity;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telvolio.webapp");
        // setup drives the activity through create, start and resume, so the fragment's browser
        // and the home page load exist when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    protected void post(Object message) {
        // Idling after the post runs main-thread subscribers, and the JavaScript posts they make,
        // before the test checks results.
        EventBus.getDefault().post(message);
        idle();
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected String lastJs() {
        // Reads the local browser, so this works only when the system WebView was chosen.
        return shadowOf(activity.getWebFragment().getLocalBrowser()).getLastLoadedUrl();
    }

    protected void grant(String permission) {
        shadowOf(activity.getApplication()).grantPermissions(permission);
    }

    protected void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    protected Intent nextStarted() {
        // Removes the returned intent from the queue, so each call yields the next started
        // activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, idling between tries so that
        // runOnUiThread work from background threads runs. A timeout just returns and leaves the
        // next assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
