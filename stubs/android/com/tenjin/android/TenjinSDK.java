/*
 * Ignores apiKey and always reports a first session, which Tenjin does only once.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tenjin's SDK, which no registry here serves, and its attribution service, which no
 * machine here reaches. getDeeplink answers at once as an organic install with no campaign data,
 * unless a caller has handed it deeplink data through setDeeplinkData.
 */
public class TenjinSDK {
    private static Map<String, String> deeplinkData = new HashMap<>();

    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK();
    }

    public static void setDeeplinkData(Map<String, String> data) {
        deeplinkData = new HashMap<>(data);
    }

    public void connect() {
        Log.d("TenjinSDK", "connect");
    }

    public void getDeeplink(Callback callback) {
        Map<String, String> data = new HashMap<>(deeplinkData);
        callback.onSuccess(!data.isEmpty(), true, data);
    }
}
