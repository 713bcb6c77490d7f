package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): hears that a map is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
