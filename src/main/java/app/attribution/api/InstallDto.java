/*
 * Gson model for the install record in the match endpoint's content. It has eleven string fields
 * filled by key, getters for six of them, and a toString that prints all eleven.
 */
package app.attribution.api;

import com.google.gson.annotations.SerializedName;

/**
 * Install attribution parsed from the match endpoint content. Each field is tied to the key string
 * in its SerializedName annotation, so editing a key string changes which value fills the field.
 */
public class InstallDto {

    /**
     * A key missing from the JSON leaves its field null, and toString then prints the text null
     * for it.
     */
    @SerializedName("bundle_id")
    private String bundleId;
    @SerializedName("ad_network")
    private String adNetwork;
    @SerializedName("remote_campaign_id")
    private String remoteCampaignId;
    @SerializedName("campaign_name")
    private String campaignName;
    @SerializedName("creative_name")
    private String creativeName;
    @SerializedName("site_id")
    private String siteId;
    @SerializedName("advertising_id")
    private String advertisingId;
    @SerializedName("md5_advertising_id")
    private String md5AdvertisingId;
    @SerializedName("developer_device_id")
    private String developerDeviceId;
    @SerializedName("country")
    private String country;
    @SerializedName("tenjin_parameter_0")
    private String tenjinParameter0;

    /**
     * Getters cover network, advertising id, campaign, creative, remote campaign id and site id;
     * the other five fields are reachable only through toString.
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getRemoteCampaignId() {
        return remoteCampaignId;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * This string is what handleInstallData writes to the tenjin log, so advertising and device
     * identifier fields appear there in full.
     */
    @Override
    public String toString() {
        return "TenjinInstallDTO{" +
                "bundleId='" + bundleId + '\'' +
                ", adNetwork='" + adNetwork + '\'' +
                ", remoteCampaignId='" + remoteCampaignId + '\'' +
                ", campaignName='" + campaignName + '\'' +
                ", creativeName='" + creativeName + '\'' +
                ", siteId='" + siteId + '\'' +
                ", advertisingId='" + advertisingId + '\'' +
                ", md5AdvertisingId='" + md5AdvertisingId + '\'' +
                ", developerDeviceId='" + developerDeviceId + '\'' +
                ", country='" + country + '\'' +
                ", tenjinParameter0='" + tenjinParameter0 + '\'' +
                '}';
    }
}
