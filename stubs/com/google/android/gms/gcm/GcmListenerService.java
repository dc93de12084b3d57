// Stand-in for Play Services' GcmListenerService.
package com.google.android.gms.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

public class GcmListenerService extends IntentService {
    public GcmListenerService() {
        super("GcmListenerService");
    }

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Passes every extra; Play Services strips its own keys first.
        onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
    }
}
