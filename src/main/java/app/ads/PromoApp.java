/*
 * Gson fills each field from the JSON key named in @SerializedName. Renaming a Java field leaves
 * parsing unchanged, while editing a key string changes which JSON value it reads. Serializable
 * lets an instance be passed in an Intent or Bundle.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain mutable data for one promoted app. PromoAds copies a randomly chosen entry into the shared
 * MyApps.currentPromo instance field by field.
 */
public class PromoApp implements Serializable {

    /**
     * A key missing from the JSON leaves adId at 0 and each String field at null. A null
     * packageName would make the click listeners' contains check throw.
     */
    @SerializedName("ad_id")
    int adId;

    @SerializedName("app_name")
    String name;

    @SerializedName("app_packageName")
    String packageName;


    @SerializedName("app_logo")
    String logo;

    @SerializedName("app_banner")
    String banner;


    @SerializedName("app_shortDecription")
    String shortDescription;


    /**
     * rating and download are Strings and go straight to TextView.setText as display text.
     */
    @SerializedName("app_rating")
    String rating;


    @SerializedName("app_download")
    String download;

    @SerializedName("app_AdFormat")
    String adFormat;

    /**
     * Shown as the call-to-action button label by all three PromoAds card layouts.
     */
    @SerializedName("app_buttonName")
    String buttonName;

    public int getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getRating() {
        return rating;
    }

    public String getDownload() {
        return download;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getButtonName() {
        return buttonName;
    }


    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }
}
