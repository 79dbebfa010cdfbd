/*
 * Holds one remote ad configuration as parsed by Gson, with each field bound to a JSON key through
 * @SerializedName. Because of this binding, renaming a Java field is harmless, but changing a key
 * string breaks the mapping. Values enter only through deserialization, since no setter or
 * constructor sets them, and the getters return them unchanged. The class is Serializable, so an
 * instance can travel inside a Bundle or an Intent extra.
 */
package app.ads;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Keys absent from the JSON leave String and List fields null, and boolean and int fields at false
 * and 0, so a caller of any String getter must handle null.
 */
public class AdConfig implements Serializable {

    @SerializedName("error")
    private boolean hasError;

    @SerializedName("admob_app_id")
    private String admobAppId;
    @SerializedName("extrScreen")
    private String extraScreen;
    @SerializedName("backAds")
    private String backAds;
    /**
     * Gson matches the key text exactly, case included, so the key string must stay as the server
     * sends it even where the field name differs from it.
     */
    @SerializedName("isRefferAds")
    private String refferAds;

    @SerializedName("app_pkg")
    private String appPkg;
    @SerializedName("forceAds")
    private String forceAds;
    @SerializedName("app_privacy_policy_link")
    private String privacyPolicyLink;

    // ───── Booleans ─────
    @SerializedName("isCustAds")
    private boolean custAds;
    @SerializedName("isNewApp")
    private boolean newApp;
    @SerializedName("isAdsFail")
    private boolean adsFailed;
    @SerializedName("ads_show_status")
    private boolean adsShowStatus;

    // ───── Ad IDs & Settings ─────
    @SerializedName("adType")
    private String adType;
    /**
     * A JSON value here that cannot be read as an int makes Gson throw while parsing, which fails
     * the whole object rather than only this field.
     */
    @SerializedName("adMobTime")
    private int adMobTime;
    @SerializedName("adCustTime")
    private int adCustTime;

    // ───── AdMob ─────
    @SerializedName("admob_pub_id")
    private String admobPubId;

    /**
     * Each AdMob format has an unsuffixed ID plus slots 1 to 4, giving five IDs each for banner,
     * interstitial, native and open ads.
     */
    @SerializedName("AdmobBannr")
    private String admobBanner;
    @SerializedName("AdmobInter")
    private String admobInter;
    @SerializedName("AdmobNative")
    private String admobNative;
    @SerializedName("AdmobOpenAds")
    private String admobOpenAds;

    @SerializedName("AdmobBannr1")
    private String admobBanner1;
    @SerializedName("AdmobInter1")
    private String admobInter1;
    @SerializedName("AdmobNative1")
    private String admobNative1;
    @SerializedName("AdmobOpenAds1")
    private String admobOpenAds1;

    @SerializedName("AdmobBannr2")
    private String admobBanner2;
    @SerializedName("AdmobInter2")
    private String admobInter2;
    @SerializedName("AdmobNative2")
    private String admobNative2;
    @SerializedName("AdmobOpenAds2")
    private String admobOpenAds2;

    @SerializedName("AdmobBannr3")
    private String admobBanner3;
    @SerializedName("AdmobInter3")
    private String admobInter3;
    @SerializedName("AdmobNative3")
    private String admobNative3;
    @SerializedName("AdmobOpenAds3")
    private String admobOpenAds3;

    @SerializedName("AdmobBannr4")
    private String admobBanner4;
    @SerializedName("AdmobInter4")
    private String admobInter4;
    @SerializedName("AdmobNative4")
    private String admobNative4;
    @SerializedName("AdmobOpenAds4")
    private String admobOpenAds4;

    // ───── App Lovin ─────
    @SerializedName("app_lovin_full_id")
    private String appLovinFullId;
    @SerializedName("app_lovin_bnner_id")
    private String appLovinBannerId;
    @SerializedName("app_lovin_native_id")
    private String appLovinNativeId;
    @SerializedName("app_lovin_merc_id")
    private String appLovinMercId;

    // ───── Facebook ─────
    @SerializedName("fbInter")
    private String fbInter;
    @SerializedName("fbBannr")
    private String fbBanner;
    @SerializedName("fbNative")
    private String fbNative;
    @SerializedName("fbNativeBnnr")
    private String fbNativeBanner;

    // ───── Flags ─────
    @SerializedName("tstProAds")
    private String tstProAds;
    @SerializedName("isDirectTab")
    private String directTab;
    @SerializedName("isSpalshInter")
    private String splashInter;
    @SerializedName("isInterForceAds")
    private String interForceAds;
    /**
     * Declared as one string, so a JSON array under this key makes Gson fail the whole parse.
     */
    @SerializedName("countrylist")
    private String countryList;

    /**
     * Gson builds PromoApp elements because the field keeps its generic type in its signature; a
     * missing key leaves the list null.
     */
    @SerializedName("Advertise_List")
    private List<PromoApp> advertiseList;
    public final String getAppLovinBannerId() {
        return this.appLovinBannerId;
    }

    public final String getAppLovinFullId() {
        return this.appLovinFullId;
    }

    public final String getAppLovinMercId() {
        return this.appLovinMercId;
    }

    public final String getAppLovinNativeId() {
        return this.appLovinNativeId;
    }

    public final String getAppPkg() {
        return this.appPkg;
    }

    public final String getPrivacyPolicyLink() {
        return this.privacyPolicyLink;
    }

    public final String getBackAds() {
        return this.backAds;
    }

    public final String getFbBanner() {
        return this.fbBanner;
    }

    public final String getFbInter() {
        return this.fbInter;
    }

    public final String getFbNative() {
        return this.fbNative;
    }

    public final String getFbNativeBanner() {
        return this.fbNativeBanner;
    }

    public final String getForceAds() {
        return this.forceAds;
    }

    public final String getDirectTab() {
        return this.directTab;
    }

    public final String getInterForceAds() {
        return this.interForceAds;
    }

    public final String getRefferAds() {
        return this.refferAds;
    }

    public final String getSplashInter() {
        return this.splashInter;
    }

    public final String getTstProAds() {
        return this.tstProAds;
    }

    public final String getExtraScreen() {
        return this.extraScreen;
    }

    public final boolean isAdsFailed() {
        return this.adsFailed;
    }

    public final boolean isCustAds() {
        return this.custAds;
    }

    public final boolean isNewApp() {
        return this.newApp;
    }


    public final int getAdCustTime() {
        return this.adCustTime;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final int getAdMobTime() {
        return this.adMobTime;
    }

    public final String getAdmobBanner() {
        return this.admobBanner;
    }

    public final String getAdmobBanner1() {
        return this.admobBanner1;
    }

    public final String getAdmobBanner2() {
        return this.admobBanner2;
    }

    public final String getAdmobBanner3() {
        return this.admobBanner3;
    }

    public final String getAdmobBanner4() {
        return this.admobBanner4;
    }

    public final String getAdmobInter() {
        return this.admobInter;
    }

    public final String getAdmobInter1() {
        return this.admobInter1;
    }

    public final String getAdmobInter2() {
        return this.admobInter2;
    }

    public final String getAdmobInter3() {
        return this.admobInter3;
    }

    public final String getAdmobInter4() {
        return this.admobInter4;
    }

    public final String getAdmobNative() {
        return this.admobNative;
    }

    public final String getAdmobNative1() {
        return this.admobNative1;
    }

    public final String getAdmobNative2() {
        return this.admobNative2;
    }

    public final String getAdmobNative3() {
        return this.admobNative3;
    }

    public final String getAdmobNative4() {
        return this.admobNative4;
    }

    public final String getAdmobOpenAds() {
        return this.admobOpenAds;
    }

    public final String getAdmobOpenAds1() {
        return this.admobOpenAds1;
    }

    public final String getAdmobOpenAds2() {
        return this.admobOpenAds2;
    }

    public final String getAdmobOpenAds3() {
        return this.admobOpenAds3;
    }

    public final String getAdmobOpenAds4() {
        return this.admobOpenAds4;
    }

    public final String getAdmobAppId() {
        return this.admobAppId;
    }

    /**
     * Maps ads_show_status and reads false when the key is absent.
     */
    public final boolean isAdsShowStatus() {
        return this.adsShowStatus;
    }

    /**
     * Returns the raw List type holding PromoApp objects. The field itself is returned, so changes
     * made through the result alter this config.
     */
    public final List getAdvertiseList() {
        return this.advertiseList;
    }

}
