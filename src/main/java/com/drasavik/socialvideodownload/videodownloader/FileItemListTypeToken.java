package com.drasavik.socialvideodownload.videodownloader;

import java.util.ArrayList;

import app.ads.PromoApp;

import types.TypeReference;

/**
 * Subclassing keeps the full ArrayList<PromoApp> type in the generic superclass, where it survives
 * erasure.
 */
class FileItemListTypeToken extends TypeReference<ArrayList<PromoApp>> {
}
