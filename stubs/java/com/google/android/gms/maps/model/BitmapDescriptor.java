package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): a marker image. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
