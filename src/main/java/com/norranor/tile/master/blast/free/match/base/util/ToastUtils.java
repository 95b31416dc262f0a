/*
 * Shows a short, bottom-centred toast from a string resource using the application context, so no
 * activity is needed; Toast needs a looper thread.
 */
package com.norranor.tile.master.blast.free.match.base.util;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {
    public static void showBottomShortToast(@StringRes int resId) {
        Toast toast = Toast.makeText(AppUtils.getAppContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
