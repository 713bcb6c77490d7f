package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK (a renderer, not rebuilt): the map's controls. */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
