package com.telvizo.sef.utils;

import c.a.a.a_2;
import c.a.b.j;
import c.a.b.k;
import c.b.e;
import c.b_2;
import c.c_2;
import c.i;

import com.google.android.gms.ads.AdRequest;

public final class AdHelper {
    private static b_2 adRequestDelegate;
    public static AdHelper INSTANCE = null;
    static String[] TEST_DEVICE_IDS = null;

    private static final e[] delegatedProperties = {(e) k.a(new j(k.a(AdHelper.class), "adRequest", "getAdRequest()Lcom/google/android/gms/ads/AdRequest;"))};

    static {
        // The static initializer creates the only instance, which sets INSTANCE and the static
        // fields.
        new AdHelper();
    }
    private AdHelper() {
        INSTANCE = this;
        // Must be assigned before the lazy builder runs, because the builder reads TEST_DEVICE_IDS
        // on the first getAdRequest().
        TEST_DEVICE_IDS = new String[]{"5ECD64B26B3EF167DF78C3EA5DD6AF5F", "0E02CD436C01F9CEB9A8EE0780CA8F61", "9C087A3AC53BB64197BAFC97DAA8861F"};
        // Built lazily on first access, registering each test device id.
        adRequestDelegate = c_2.a(new a_2() {
            @Override
            public AdRequest invoke() {
                com.google.android.gms.ads.e requestBuilder = new com.google.android.gms.ads.e().a(AdRequest.a);
                i result;

                for (String TEST_DEVICE_ID : TEST_DEVICE_IDS) {
                    requestBuilder.a(TEST_DEVICE_ID);
                    result = i.a;
                }

                return requestBuilder.a();
            }
        });
    }

    public final AdRequest getAdRequest() {
        return (AdRequest) adRequestDelegate.a();
    }
}
