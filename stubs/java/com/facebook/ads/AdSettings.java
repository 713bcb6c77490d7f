package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the devices that get test ads. */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
