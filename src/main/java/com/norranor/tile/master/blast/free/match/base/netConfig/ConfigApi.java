/*
 * Declares the backend's two config calls for Retrofit. A GET returns a ResponseDTO whose content
 * ShotConfigManager parses, and a POST sends feedback as a JSON object of string pairs.
 */
package com.norranor.tile.master.blast.free.match.base.netConfig;

import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ConfigApi {
    /**
     * The content holds ad_switch (key to open), bonus_show and timestamp (the backend's clock).
     */
    @GET("rest/v1/config")
    Call<ResponseDTO> fetchConfig();

    @POST("rest/v1/feedback")
    Call<ResponseDTO> sendFeedback(@Body Map<String, String> feedback);
}
