/*
 * Sends one feedback message. email builds a map of the mobile id and the text, posts it through
 * ConfigApi on ApiClient's Retrofit, and reports the outcome to the caller's listener. The call is
 * enqueued, so email returns at once and the listener hears later, on Retrofit's callback thread.
 */
package com.norranor.tile.master.blast.free.match.base.netConfig;

import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceInfo;
import app.statistics.net.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the player's feedback text to the backend.
 */
public class EmailManager {
    private static final EmailManager instance = new EmailManager();

    public static EmailManager getInstance() {
        return instance;
    }

    /**
     * Handed in by the game; hears whether the backend took the feedback.
     */
    public interface EmailResponseListener {
        void onResponse(boolean success);
    }

    public void email(String content, EmailResponseListener listener) {
        // Gson sends the map as a JSON object with the keys mobile and content.
        Map<String, String> feedback = new HashMap<>();
        feedback.put("mobile", DeviceInfo.getMobileId());
        feedback.put("content", content);
        ApiClient.getRetrofit().create(ConfigApi.class).sendFeedback(feedback).enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                if (listener != null) {
                    // Only a body with code 20000 counts as success. An HTTP error response has a
                    // null body, so it reports false too.
                    listener.onResponse(response.body() != null && response.body().isSuccess());
                }
            }

            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {
                // Network and parse failures arrive here and report false. With a listener given,
                // each email call therefore produces exactly one answer.
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }
}
