/*
 * Loading dialog that ignores outside taps; Back notifies the optional listener and dismisses it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.mintegral.msdk.playercommon.R;
import com.norranor.tile.master.blast.free.match.base.listener.LoadingDialogListener;

public class LoadingDialog extends BaseDialog {

    public LoadingDialogListener listener;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * listener is assigned only after the base constructor has run initViews, so initViews cannot
     * use it.
     */
    public LoadingDialog(Context context, LoadingDialogListener listener) {
        this(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the app's R class, while the progress bar id in initViews is
        // looked up through the other imported R class.
        return com.norranor.tile.master.blast.free.match.R.layout.dialog_loadings;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true reports Back as handled here instead of passing it to the base Dialog key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.finish();
            }
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
