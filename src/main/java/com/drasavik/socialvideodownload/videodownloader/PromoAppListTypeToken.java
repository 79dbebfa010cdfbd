/*
 * Captures ArrayList<PromoApp> as a Gson TypeToken so that JSON can be parsed into a typed list.
 */
package com.drasavik.socialvideodownload.videodownloader;

import java.util.ArrayList;

import app.ads.PromoApp;

import com.google.gson.reflect.TypeToken;

class PromoAppListTypeToken extends TypeToken<ArrayList<PromoApp>> {
}
