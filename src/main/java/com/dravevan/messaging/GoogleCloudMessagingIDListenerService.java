package com.dravevan.messaging;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Replaces no token itself; each refresh starts the registration service, which fetches and stores
 * the new token.
 */
public class GoogleCloudMessagingIDListenerService extends InstanceIDListenerService {
    /**
     * Called if InstanceID token is updated. This call is initiated by the
     * InstanceID provider.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token.
        Intent intent = new Intent(this, GoogleCloudMessagingRegistrationIntentService.class);
        startService(intent);
    }
}
