package com.norranor.tile.master.blast.free.match.base.stat.bean;

import com.google.gson.Gson;

/**
 * One event as the backend's stat endpoint takes it: the device and attribution data, and the
 * per-event fields that StatisticsManager refills for each event.
 */
public class Stat {
    private String event;
    private String entrance;
    private String location;
    private String adNetwork;
    private String remark;
    private String remark2;
    private String plan;
    private Integer operationType;
    private String packageName;
    private int appVersion;
    private int appRawVersion;
    private String appVersionName;
    private String mobileId;
    private String osVersion;
    private String phoneModel;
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
    private String agentCode;
    private boolean firstInstall;
    private long firstDate;
    private long logTime;
    private int installDaysNature;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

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

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setFirstInstall(boolean firstInstall) {
        this.firstInstall = firstInstall;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public void setInstallDaysNature(int installDaysNature) {
        this.installDaysNature = installDaysNature;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
