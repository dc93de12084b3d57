package com.dravevan.messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class GoogleCloudMessagingListenerService extends GcmListenerService {
    private static final String TAG = "CBG-GCM-ListenerService";

    /**
     * Every notification reuses this ID, so a new message replaces the one already shown instead
     * of stacking up.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * @param from SenderID
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.i(TAG, "Received notification: " + data.getString("msg"));

        // Only the "title" and "msg" keys are read; a missing key passes null through to the
        // notification.
        sendNotification(data.getString("title"), data.getString("msg"));
    }

    /**
     * This function sets up the notification that is displayed
     * in the notification bar and handles what happens when the
     * user clicks on the notification. It pulls the activity class and
     * notification icon from this service's meta-data in the manifest
     * @param title The title of the message to display
     * @param msg The message to display in the notification
     */
    private void sendNotification(String title, String msg) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The activity class and icon come from this service's manifest meta-data; a missing
            // "activityClass" makes Class.forName throw, and a missing icon reads as 0.
            ServiceInfo si = this.getPackageManager().getServiceInfo(new ComponentName(this, GoogleCloudMessagingListenerService.class), PackageManager.GET_META_DATA);
            Bundle mBundle = si.metaData;

            Class<?> activityClass = Class.forName(mBundle.getString("activityClass"));

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, activityClass), 0);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this)
                    .setSmallIcon(mBundle.getInt("notificationIcon"))
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentText(msg)
                    .setTicker(msg)
                    .setVibrate(new long[] {0,200,200,200,200,200});

            mBuilder.setContentIntent(contentIntent);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        } catch (Exception e) {
            // Any failure is only logged, and the message is dropped without showing a
            // notification.
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
