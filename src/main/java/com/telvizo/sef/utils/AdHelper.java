/*
 * A singleton that is created when the class loads. It holds a fixed list of test device ids and
 * builds the ad request lazily from them. The built request is reused on every later call.
 */
package com.telvizo.sef.utils;

import com.google.android.gms.ads.AdRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AdHelper {
    private static Lazy adRequestDelegate;
    public static AdHelper INSTANCE = null;
    static String[] TEST_DEVICE_IDS = null;

    static {
        // Constructing the instance here sets INSTANCE, the id array and the lazy delegate before
        // any static access returns.
        new AdHelper();
    }
    private AdHelper() {
        INSTANCE = this;
        TEST_DEVICE_IDS = new String[]{"5E91275C2F9797309A794ABA0C7B4DFF", "0E3696DE35579664F8238648CB96ADB8", "9CABEA9D9DD9200FEA1C5C97CDD4B5F8"};
        // Built lazily on first access, registering each test device id.
        adRequestDelegate = LazyKt.lazy(new Function0() {
            @Override
            public AdRequest invoke() {
                com.google.android.gms.ads.e requestBuilder = new com.google.android.gms.ads.e().a(AdRequest.a);

                for (String TEST_DEVICE_ID : TEST_DEVICE_IDS) {
                    requestBuilder.a(TEST_DEVICE_ID);
                }

                // Lazy keeps this first result, so every getAdRequest call returns the same
                // request object.
                return requestBuilder.a();
            }
        });
    }

    public final AdRequest getAdRequest() {
        return (AdRequest) adRequestDelegate.getValue();
    }
}
