package com.google.android.gms.common.api;

/** Stand-in for Google Play services (host program and device, not rebuilt): an API a client can be built with. */
public final class Api {
}
