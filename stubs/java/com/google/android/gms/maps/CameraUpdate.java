package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): a change of the camera. */
public interface CameraUpdate {
    CameraPosition applyTo(CameraPosition position);
}
