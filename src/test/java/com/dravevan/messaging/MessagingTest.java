/*
 * Tests the messaging helpers under Robolectric. Registration stores a token of the form
 * package:sender in GoogleCloudMessagingUtils.token. A missing Play Services package shows a
 * dialog and leaves the token unchanged, and a token refresh starts registration again. Received
 * messages become notification 1. setUp writes to static fields that every test shares, and it
 * seeds the token with "old" so a test can tell whether registration replaced it.
 */
package com.dravevan.messaging;

import static android.app.Notification.*;
import static com.dravevan.messaging.GoogleCloudMessagingUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void setUp(boolean playServices, String sender) {
        PackageInfo gms = new PackageInfo();
        // Any other package name leaves the Play Services package uninstalled, so the availability
        // check reports SERVICE_MISSING.
        gms.packageName = playServices ? "com.google.android.gms" : "other";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // The Activity must be fully set up, because the error dialog that init() may show is
        // attached to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        senderId = sender;
        token = "old".getBytes();
    }

    /**
     * Takes the next queued service start and checks that it targets the registration service; a
     * missing start fails with a NullPointerException rather than an assertion.
     */
    private Intent started() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GoogleCloudMessagingRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private String register(Intent intent) {
        Robolectric.buildIntentService(GoogleCloudMessagingRegistrationIntentService.class, intent).create().handleIntent();
        return new String(token);
    }

    @Test
    public void initRegistersTheSender() {
        setUp(true, "1234");
        init();
        // The expected token is the app package com.dravevan, then ":" and the sender 1234.
        assertEquals("com.dravevan:1234", register(started()));
    }

    @Test
    public void tokenStaysWithoutPlayServicesOrSenderId() {
        setUp(false, "1234");
        init();
        // Without Play Services, init() shows the error dialog and starts no service.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedService());
        // Running the service anyway leaves the seeded token in place.
        assertEquals("old", register(new Intent()));
        // With Play Services present but no sender ID, registration still leaves the token as
        // "old".
        setUp(true, null);
        assertEquals("old", register(new Intent()));
    }

    @Test
    public void tokenRefreshRegistersAnew() {
        setUp(true, "42");
        // A start command makes the listener call onTokenRefresh, which must queue a new
        // registration.
        Robolectric.buildService(GoogleCloudMessagingIDListenerService.class).create().startCommand(0, 1);
        assertEquals("com.dravevan:42", register(started()));
    }

    private Notification deliver(Intent message) {
        Robolectric.buildIntentService(GoogleCloudMessagingListenerService.class, message).create().handleIntent();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void messageIsShownAndTheNextReplacesIt() {
        Notification shown = deliver(new Intent().putExtra("title", "Reward").putExtra("msg", "Ready"));
        assertEquals("Reward", shown.extras.get(EXTRA_TITLE));
        assertEquals("Ready", shown.extras.get(EXTRA_TEXT));
        assertEquals("Ready", shown.extras.get(EXTRA_BIG_TEXT));
        assertEquals("Ready", shown.tickerText);
        // The vibration pattern is no delay, then three 200 ms pulses, each followed by a 200 ms
        // pause.
        assertArrayEquals(new long[] {0, 200, 200, 200, 200, 200}, shown.vibrate);
        assertEquals(android.R.drawable.stat_notify_chat, shown.icon);
        // A tap on the notification opens the game's activity.
        assertEquals("com.dravevan.example.ExampleGame$GameActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shown = deliver(new Intent().putExtra("msg", "Back"));
        // The second message reuses ID 1, so it replaces the first rather than adding a
        // notification. It also drops the old title.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertNull(shown.extras.get(EXTRA_TITLE));
        assertEquals("Back", shown.extras.get(EXTRA_TEXT));
    }
}
