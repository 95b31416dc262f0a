/*
 * Passes a name and value to Firebase Analytics as a user property through the app context, so it
 * works from any class once the app has started.
 */
package app.tracker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norranor.tile.master.blast.free.match.base.util.AppUtils;

public class Tracker {
    /**
     * Records the value as a user property with the analytics.
     */
    public static void track(String name, String value) {
        FirebaseAnalytics.getInstance(AppUtils.getAppContext()).setUserProperty(name, value);
    }
}
