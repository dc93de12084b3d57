/*
 * Fetches a registration token for the sender ID held in GoogleCloudMessagingUtils and stores it
 * there as ASCII bytes. It is started by GoogleCloudMessagingUtils.init or on a token refresh, and
 * does nothing until senderId has been set.
 */
package com.dravevan.messaging;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

public class GoogleCloudMessagingRegistrationIntentService extends IntentService {

    private static final String TAG = "CBG-GCM-RegistrationIntentService";

    public GoogleCloudMessagingRegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (GoogleCloudMessagingUtils.senderId != null) {
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(GoogleCloudMessagingUtils.senderId, "GCM");
                Log.i(TAG, "GCM Registration Token received");
                // Any failure is only logged, so the token bytes from the last successful run stay
                // in place.
                GoogleCloudMessagingUtils.token = token.getBytes("US-ASCII");
            } catch (Exception e) {
                Log.d(TAG, "Failed to complete token refresh", e);
            }
        }
    }
}
