package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): a line on the map. */
public final class Polyline {
}
