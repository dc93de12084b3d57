/*
 * Runs a sample game start-up under Robolectric. GameActivity fills the static fields of the
 * messaging and analytics helpers and initializes each one. The test then runs the registration
 * and a push message by hand and prints the token, the notification and the logged analytics hits.
 * The Play Services package is installed before the activity is built, so the availability check
 * finds it.
 */
package com.dravevan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.dravevan.messaging.*;
import com.dravevan.tracking.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The example: GameActivity does the game's part, on Robolectric as the Android host. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            GoogleCloudMessagingUtils.activity = this;
            // System properties let a run supply its own sender ID, tracking ID and message; the
            // literal defaults apply when they are unset.
            GoogleCloudMessagingUtils.senderId = System.getProperty("senderId", "123456789");
            GoogleCloudMessagingUtils.init();
            // The context is set before Init, as TrackingTest also does.
            GoogleAnalytics.context = this;
            GoogleAnalytics.Init(System.getProperty("trackingId", "UA-12345-1"));
            GoogleAnalytics.SetView("Main Menu", true);
            // A null label sends the event without a label field.
            GoogleAnalytics.SendEvent("Game", "Start", null);
        }
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Without this package, the messaging init starts no registration and the analytics helper
        // sends nothing.
        shadowOf(app.getPackageManager()).installPackage(gms);
        Robolectric.buildActivity(GameActivity.class).setup();
        // The registration service runs on the intent that init() started; if init started
        // nothing, this intent is null.
        Robolectric.buildIntentService(GoogleCloudMessagingRegistrationIntentService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        System.out.println("Token: " + new String(GoogleCloudMessagingUtils.token));
        Intent message = new Intent().putExtra("title", System.getProperty("title", "Reward"))
                .putExtra("msg", System.getProperty("msg", "Your chest is ready"));
        Robolectric.buildIntentService(GoogleCloudMessagingListenerService.class, message).create().handleIntent();
        // Each message is posted under notification ID 1.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        System.out.println("Notification: " + shown.extras.get(Notification.EXTRA_TITLE) + " / " + shown.extras.get(Notification.EXTRA_TEXT)
                + ", a tap opens " + shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Hits arrive only in the log, under the tag GAv4 that the Tracker stub writes.
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4")) {
            System.out.println("Hit: " + hit.msg);
        }
    }
}
