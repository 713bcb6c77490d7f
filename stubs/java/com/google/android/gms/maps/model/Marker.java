package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): a marker on the map, with the id "m" + the order it was added in. */
public final class Marker {
    private final String id;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
