/*
 * Adds the per-event fields to DeviceData; Gson writes both levels by field name, and toString
 * returns that JSON. operationType is an Integer, so it is dropped from the JSON while unset. The
 * primitive fields firstInstall, firstDate, logTime and installDaysNature always go out, as false
 * or 0 when unset.
 */
package com.norranor.tile.master.blast.free.match.base.stat.bean;

import com.google.gson.Gson;

/**
 * One event as the backend's stat endpoint takes it: the device and attribution data, and the
 * per-event fields that StatisticsManager refills for each event.
 */
public class Stat extends DeviceData {
    private String event;
    private String entrance;
    private String location;
    private String adNetwork;
    private String remark;
    private String remark2;
    private String plan;
    private Integer operationType;
    private String agentCode;
    private boolean firstInstall;
    private long firstDate;
    private long logTime;
    private int installDaysNature;

    /**
     * The only getter in this class, so the event name can be read back from a built Stat.
     */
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
