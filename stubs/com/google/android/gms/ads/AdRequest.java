/*
 * Stand-in for the ads SDK's ad request (not served by any registry; the ad service is not
 * rebuilt): it only keeps the test devices that its builder, e, was given.
 */
package com.google.android.gms.ads;

import java.util.List;

public final class AdRequest {
    /** The emulator's test-device id. */
    public static final String a = "EMULATOR";

    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
