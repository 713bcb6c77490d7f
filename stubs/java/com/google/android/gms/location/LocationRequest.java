package com.google.android.gms.location;

/** Stand-in for Google Play services (host program and device, not rebuilt): how often and how precisely fixes are wanted. */
public class LocationRequest {
    public static final int PRIORITY_LOW_POWER = 104;
    private long interval = 3600000;
    private long fastestInterval = 600000;
    private int priority = 102;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
