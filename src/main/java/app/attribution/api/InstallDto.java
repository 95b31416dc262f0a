package app.attribution.api;

import d.f.c.s.c_2;

/**
 * Install attribution parsed from the match endpoint content. Each field is tied to the key string
 * in its c_2 annotation, so editing a key string changes which value fills the field.
 */
public class InstallDto {

    @c_2("bundle_id")
    private String bundleId;
    @c_2("ad_network")
    private String adNetwork;
    @c_2("remote_campaign_id")
    private String remoteCampaignId;
    @c_2("campaign_name")
    private String campaignName;
    @c_2("creative_name")
    private String creativeName;
    @c_2("site_id")
    private String siteId;
    @c_2("advertising_id")
    private String advertisingId;
    @c_2("md5_advertising_id")
    private String md5AdvertisingId;
    @c_2("developer_device_id")
    private String developerDeviceId;
    @c_2("country")
    private String country;
    @c_2("tenjin_parameter_0")
    private String tenjinParameter0;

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
     * Prints every field, including advertising and developer device ids. handleInstallData logs
     * this string.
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
