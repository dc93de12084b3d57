/*
 * Wraps one analytics tracker behind static calls. Init creates the tracker only when Play
 * services are available for the static context, so context must be set first. Every send method
 * does nothing while the tracker is null, so calls made before a successful Init are dropped.
 */
package com.dravevan.tracking;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

//  Google Analytics

public final class GoogleAnalytics {
    private static Tracker tracker;
    private static com.google.android.gms.analytics.GoogleAnalytics gaInstance;
    public static Context context;

    public static void Init(String trackerId) {
        //  Check for Play Services
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        //  Service available
        if(apiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            gaInstance = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context);
            tracker = gaInstance.newTracker(trackerId);
        }
    }


    /**
     * The screen name is set on the tracker even when send is false, so later hits carry it. A
     * screen view hit is recorded only when send is true.
     */
    public static void SetView(String screenName, boolean send) {
        if (tracker != null) {
            tracker.setScreenName(screenName);
            if(send) {
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    public static void SendEvent(String category, String action, String label) {
        if (tracker != null) {
            HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder(category, action);
            // A null label is left unset here, unlike the two methods below, which pass the label
            // through unchecked.
            if(label != null) {
                eb.setLabel(label);
            }
            tracker.send(eb.build());
        }
    }

    public static void SendEventWithNumericValue(String category, String action, String label, int value) {
        if (tracker != null) {
            HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder(category, action);
            eb.setLabel(label);
            eb.setValue(value);
            tracker.send(eb.build());
        }
    }

    public static void SendEventWithBooleanValue(String category, String action, String label, boolean value) {
        if (tracker != null) {
            HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder(category, action);
            eb.setLabel(label);
            // The event value records true as 1 and false as 0.
            eb.setValue(value ? 1 : 0);
            tracker.send(eb.build());
        }
    }
}
