/*
 * Five-star rating prompt. Building it counts the display and stores its time in AppPrefs. Tapping
 * 1–3 stars closes it at once. Tapping 4 or 5 clears key_rate_should_show and, half a second
 * later, closes it and opens the store page. Every closing path calls the listener's finish(true)
 * before dismiss, and the delayed step is posted through RateHandler.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norranor.tile.master.blast.free.match.R;
import com.norranor.tile.master.blast.free.match.base.listener.RateDialogListener;
import com.norranor.tile.master.blast.free.match.base.stat.util.DisplayUtils;
import com.norranor.tile.master.blast.free.match.base.stat.util.PackageUtil;
import com.norranor.tile.master.blast.free.match.base.util.ToastUtils;

import app.statistics.StatisticsManager;
import app.statistics.prefs.AppPrefs;

import java.lang.ref.WeakReference;

public class RateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stars 1 to 5 in order; updateStars fills them from left to right.
     */
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    /**
     * Assigned in initViews, which the base constructor runs, so it exists before any click can
     * arrive.
     */
    public RateHandler handler;

    public RateDialogListener listener;

    public RateDialog(Context context) {
        super(context);
    }

    public RateDialog(Context context, RateDialogListener listener) {
        this(context);
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);

        ConstraintLayout clRootContainer = findViewById(R.id.cl_root_container);
        DisplayUtils.getScreenWidth(context);
        // Sizes the root to a fixed 252 x 176 dp, converted to pixels for the device density; the
        // cast requires FrameLayout params on the container.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) clRootContainer.getLayoutParams();
        rootLayoutParams.width = DisplayUtils.dip2px(context, 252);
        rootLayoutParams.height = DisplayUtils.dip2px(context, 176);

        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        handler = new RateHandler(this);
        // Runs from the constructor, so every constructed dialog increments key_rate_show_times
        // and records key_rate_pre_show_time, whether or not show() is called.
        int showTimes = AppPrefs.getInstance().getInt("key_rate_show_times", 0);
        AppPrefs.getInstance().putInt("key_rate_show_times", showTimes + 1);
        AppPrefs.getInstance().putLong("key_rate_pre_show_time", System.currentTimeMillis());

        StatisticsManager.sendSimpleEvent("rate_dialog_show");
    }

    /**
     * Holds the dialog only through a WeakReference. Built without a Looper argument, it binds to
     * the looper of the thread that constructs the dialog.
     */
    public static class RateHandler extends Handler {

        public WeakReference<RateDialog> dialogRef;

        public RateHandler(RateDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (dialogRef != null) {
                        dialogRef.get();
                    }
                    break;
                case 2:
                    if (dialogRef != null) {
                        dialogRef.get();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped star and every star before it are filled first; 1–3 count as a low rating and
        // 4–5 as high. Example: tapping star 4 fills stars 1–4, then starts the delayed store
        // redirect.
        switch (v.getId()) {
            case R.id.iv_star_1:
                updateStars(1);
                onLowRating();
                break;
            case R.id.iv_star_2:
                updateStars(2);
                onLowRating();
                break;
            case R.id.iv_star_3:
                updateStars(3);
                onLowRating();
                break;
            case R.id.iv_star_4:
                updateStars(4);
                onHighRating();
                break;
            case R.id.iv_star_5:
                updateStars(5);
                onHighRating();
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back notifies the listener and dismisses, then returns false rather than reporting the
        // key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.finish(true);
            }
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes immediately and writes nothing to AppPrefs, unlike the high-rating path.
     */
    public final void onLowRating() {
        StatisticsManager.sendSimpleEvent("rate_low_click");
        if (listener != null) {
            listener.finish(true);
        }
        dismiss();
    }

    public final void onHighRating() {
        StatisticsManager.sendSimpleEvent("rate_high_show");
        if (handler == null) {
            return;
        }
        // Written at once, before the delay, so the flag is false even if the dialog is closed
        // before the 500 ms pass.
        AppPrefs.getInstance().putBoolean("key_rate_should_show", false);
        // Each tap on star 4 or 5 posts another runnable; the isShowing check lets only the first
        // one that runs close the dialog and redirect.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A second tap, a low star or Back within the delay has already closed the dialog.
                if (!isShowing()) {
                    return;
                }
                if (listener != null) {
                    listener.finish(true);
                }
                dismiss();
                // The toast is shown only when goToMarketOrBrowser returns true.
                if (PackageUtil.goToMarketOrBrowser(context, "market://details?id=com.example.puzzlegame",
                        "https://play.google.com/store/apps/details?id=com.example.puzzlegame")) {
                    ToastUtils.showBottomShortToast(R.string.go_market);
                }
            }
        }, 500);
    }

    /**
     * Only fills stars up to level and never empties any, so tapping 5 and then 2 leaves all five
     * full; a level of 0 or less changes nothing.
     */
    public final void updateStars(int level) {
        if (level > 0) {
            star1.setImageResource(R.drawable.star_full);
        }
        if (level > 1) {
            star2.setImageResource(R.drawable.star_full);
        }
        if (level > 2) {
            star3.setImageResource(R.drawable.star_full);
        }
        if (level > 3) {
            star4.setImageResource(R.drawable.star_full);
        }
        if (level > 4) {
            star5.setImageResource(R.drawable.star_full);
        }
    }


}
