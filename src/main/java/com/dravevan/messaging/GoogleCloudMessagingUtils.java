/*
 * Holds the messaging state shared across classes: a sender ID set by callers, the latest token
 * bytes written by the registration service, and the activity used to show dialogs and start
 * services. The activity field must be set before init is called. init checks Play services on the
 * UI thread, then either shows a resolution dialog or starts token registration.
 */
package com.dravevan.messaging;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleCloudMessagingUtils {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static String senderId = null;
    /**
     * Starts as an empty array rather than null, so it is never null before the first token
     * arrives.
     */
    public static byte[] token = new byte[0];
    public static Activity activity;

    public static void init() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //  check for Google Play services availability
                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                int status = api.isGooglePlayServicesAvailable(activity);
                //  Play Services not available
                if (status != ConnectionResult.SUCCESS) {
                    if (api.isUserResolvableError(status)) {
                        api.getErrorDialog(activity, status, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    }
                } else {
                    //  Let's start the service
                    Intent intent = new Intent(activity, GoogleCloudMessagingRegistrationIntentService.class);
                    activity.startService(intent);
                }
            }
        });
    }
}
