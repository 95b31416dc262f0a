/*
 * Holds the app, device and attribution fields that Stat and Mobile share. They are private fields
 * that Gson writes under their own names, so renaming a field changes the JSON key the backend
 * receives. Gson includes these superclass fields in a Stat's or Mobile's JSON. By Gson's default,
 * unset strings are left out, while unset numbers go out as 0 and unset booleans as false. Most
 * fields have only a setter.
 */
package com.norranor.tile.master.blast.free.match.base.stat.bean;

/**
 * The app, device and attribution fields that Stat and Mobile both carry.
 */
public abstract class DeviceData {
    private String packageName;
    private int appVersion;
    private int appRawVersion;
    private String appVersionName;
    private String mobileId;
    private String osVersion;
    private String phoneModel;
    /**
     * A double, so Gson writes a whole value such as 6.0 as 6.0, not 6.
     */
    private double screenInch;
    private String screenWH;
    private int dpi;
    private boolean upgradeUser;
    private String country;
    private String lang;
    private String mediaSource;
    private String adCampaign;
    private String adCampaignId;
    private String adCreativeId;
    private String adSet;
    private String adSiteId;
    private int installDays;
    private String netType;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppRawVersion(int appRawVersion) {
        this.appRawVersion = appRawVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * One of only two getters here, so the id can be read back from a built object.
     */
    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setScreenInch(double screenInch) {
        this.screenInch = screenInch;
    }

    public void setScreenWH(String screenWH) {
        this.screenWH = screenWH;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setUpgradeUser(boolean upgradeUser) {
        this.upgradeUser = upgradeUser;
    }

    /**
     * The other getter, for reading the country back from a built object.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setAdCampaign(String adCampaign) {
        this.adCampaign = adCampaign;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAdSet(String adSet) {
        this.adSet = adSet;
    }

    public void setAdSiteId(String adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setInstallDays(int installDays) {
        this.installDays = installDays;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}
