/*
 * Retrofit interface that GETs advance.json, relative to the client's base URL, and parses the
 * response as an AdConfig.
 */
package com.drasavik.socialvideodownload.videodownloader.adsControl;

import app.ads.AdConfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterfaceNew {
    @GET("advance.json")
    Call<AdConfig> getAdTemplates();
}
