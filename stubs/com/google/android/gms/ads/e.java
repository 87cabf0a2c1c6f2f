/*
 * Stand-in for the ads SDK's ad request builder, under its shortened name (not served by any
 * registry).
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class e {
    private final List<String> testDevices = new ArrayList<>();

    /** Adds a test device. */
    public e a(String testDevice) {
        testDevices.add(testDevice);
        return this;
    }

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest(new ArrayList<>(testDevices));
    }
}
