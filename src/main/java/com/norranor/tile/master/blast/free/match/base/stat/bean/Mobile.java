/*
 * Adds the device hashes, the advertising id and the user token and id to DeviceData. toString
 * returns the Gson JSON of the whole object, inherited fields included.
 */
package com.norranor.tile.master.blast.free.match.base.stat.bean;

import com.google.gson.Gson;

/**
 * The device and attribution data, sent encrypted beside each Stat.
 */
public class Mobile extends DeviceData {
    private String macMd5;
    private String imeiMd5;
    private String gaid;
    private String userToken;
    private String userId;

    public String getMacMd5() {
        return macMd5;
    }

    public void setMacMd5(String macMd5) {
        this.macMd5 = macMd5;
    }

    public String getImeiMd5() {
        return imeiMd5;
    }

    public void setImeiMd5(String imeiMd5) {
        this.imeiMd5 = imeiMd5;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call; null fields such as an unset gaid are left out of the
        // JSON.
        return new Gson().toJson(this);
    }
}
