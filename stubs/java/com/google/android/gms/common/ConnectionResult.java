package com.google.android.gms.common;

/** Stand-in for Google Play services (host program and device, not rebuilt): the outcome of a connection. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorCode == SUCCESS ? null : "error " + errorCode;
    }
}
