/*
 * Base for dialogs using the AlertDialogCustom style. The constructor inflates the subclass's
 * getLayoutId layout as content and then calls initViews, so subclass fields and constructor
 * bodies run only after initViews.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norranor.tile.master.blast.free.match.R;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.AlertDialogCustom);
        this.context = context;
        setContentView(inflateLayout(LayoutInflater.from(context)));
        initViews();
    }

    public abstract int getLayoutId();

    public final View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(this.getLayoutId(), null);
    }

    public abstract void initViews();
}
