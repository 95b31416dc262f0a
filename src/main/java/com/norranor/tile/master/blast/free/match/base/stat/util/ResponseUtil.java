/*
 * Turns the backend's attribution match content into an InstallDto with Gson, answering null for
 * anything unusable so callers test only for null.
 */
package com.norranor.tile.master.blast.free.match.base.stat.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.attribution.api.InstallDto;

public class ResponseUtil {

    /**
     * The match content as an InstallDto, or null when it is empty, not JSON, or names no ad
     * network.
     */
    public static InstallDto getTenjinConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            InstallDto dto = new Gson().fromJson(content, InstallDto.class);
            // Gson gives null for the JSON literal null, and a record without an ad network counts
            // as no match.
            return dto == null || TextUtils.isEmpty(dto.getAdNetwork()) ? null : dto;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
