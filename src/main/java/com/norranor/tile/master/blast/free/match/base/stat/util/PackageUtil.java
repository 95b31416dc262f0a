/*
 * Opens a link with an ACTION_VIEW intent, trying the market URI first and the web URL only when
 * no activity handles the first.
 */
package com.norranor.tile.master.blast.free.match.base.stat.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageUtil {

    /**
     * Opens the market link, or the web page when no app takes it. True when one opened.
     */
    public static boolean goToMarketOrBrowser(Context context, String marketUri, String webUrl) {
        return open(context, marketUri) || open(context, webUrl);
    }

    private static boolean open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Needed because the context may not be an activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
