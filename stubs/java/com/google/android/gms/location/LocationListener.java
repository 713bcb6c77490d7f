package com.google.android.gms.location;

import android.location.Location;

/** Stand-in for Google Play services (host program and device, not rebuilt): hears the fused location fixes. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
