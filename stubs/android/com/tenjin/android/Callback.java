package com.tenjin.android;

import java.util.Map;

/**
 * Stand-in for Tenjin's SDK, which no registry here serves: the deeplink answer.
 */
public interface Callback {
    void onSuccess(boolean clickedTenjinLink, boolean isFirstSession, Map<String, String> data);
}
