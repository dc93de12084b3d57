/*
 * Tests the analytics helper by reading the hits that the Tracker stub logs under the tag GAv4.
 * Each hit prints as a TreeMap, so its keys appear in sorted order. init resets the helper's
 * private tracker before each Init, so no tracker or screen name carries over from an earlier
 * test.
 */
package com.dravevan.tracking;

import static com.dravevan.tracking.GoogleAnalytics.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private void init(boolean playServices) throws Exception {
        Field tracker = GoogleAnalytics.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        // Sets the private static field to null through reflection.
        tracker.set(null, null);
        context = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = playServices ? "com.google.android.gms" : "other";
        shadowOf(context.getPackageManager()).installPackage(gms);
        Init("UA-1");
    }

    private String hits() {
        String hits = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            // Hits are joined in the order they were logged, with no separator.
            hits += item.msg;
        }
        return hits;
    }

    @Test
    public void withoutPlayServicesNothingIsSent() throws Exception {
        init(false);
        SetView("Menu", true);
        SendEvent("G", "A", "L");
        // An empty string means no hit was logged at all.
        assertEquals("", hits());
    }

    @Test
    public void screenNameIsSentOrKeptForLaterHits() throws Exception {
        init(true);
        SetView("Menu", false);
        SendEvent("G", "A", null);
        SetView("Shop", true);
        // SetView with false only stores the screen name, so the later event carries &cd=Menu.
        // SetView with true also sends a screenview hit.
        assertEquals("{&cd=Menu, &ea=A, &ec=G, &t=event, &tid=UA-1}{&cd=Shop, &t=screenview, &tid=UA-1}", hits());
    }

    @Test
    public void eventsCarryLabelAndValue() throws Exception {
        init(true);
        SendEvent("G", "A", "L");
        SendEventWithNumericValue("G", "A", "L", 250);
        SendEventWithBooleanValue("G", "A", "L", true);
        SendEventWithBooleanValue("G", "A", "L", false);
        // A boolean value is sent as 1 for true and 0 for false, and a numeric value is sent as it
        // is.
        assertEquals("{&ea=A, &ec=G, &el=L, &t=event, &tid=UA-1}{&ea=A, &ec=G, &el=L, &ev=250, &t=event, &tid=UA-1}"
                + "{&ea=A, &ec=G, &el=L, &ev=1, &t=event, &tid=UA-1}{&ea=A, &ec=G, &el=L, &ev=0, &t=event, &tid=UA-1}", hits());
    }
}
