package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.DataValidity;

public class DataValidity {
    /**
     * True for a string that is neither null nor empty.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
