/*
 * Android Handler that keeps one flag, set when a message with what 0 arrives and never cleared by
 * the code here; getCurrentMoney returns that flag rather than any amount. Messages with what 1
 * are accepted but change nothing.
 */
package com.norranor.tile.master.blast.free.match.base.unity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MessengerHandler extends Handler {

    private boolean isMessengerInited;
    private Gson gson;
    private static final int MESSENGER_INITED = 0;
    private static final int GET_CURRENT_MONEY_RESULT = 1;

    public MessengerHandler() {
        isMessengerInited = false;
        gson = new Gson();
    }

    /**
     * Messages then run on the thread that owns the given Looper, so the flag is written there.
     */
    public MessengerHandler(Looper looper) {
        super(looper);
        isMessengerInited = false;
        gson = new Gson();
    }

    public boolean getCurrentMoney() {
        return isMessengerInited;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Any what value other than 0 and 1 matches no case and is ignored.
        switch (msg.what) {
            case MESSENGER_INITED:
                isMessengerInited = true;
                break;
            case GET_CURRENT_MONEY_RESULT:
                break;
        }
    }
}
