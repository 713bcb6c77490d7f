package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): makes camera changes. */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return p -> new CameraPosition(target, p.zoom, p.tilt, p.bearing);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return p -> new CameraPosition(target, zoom, p.tilt, p.bearing);
    }

    public static CameraUpdate zoomIn() {
        // Zoom is not capped at the map's maximum level, as the SDK does.
        return p -> new CameraPosition(p.target, p.zoom + 1, p.tilt, p.bearing);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return p -> new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }
}
