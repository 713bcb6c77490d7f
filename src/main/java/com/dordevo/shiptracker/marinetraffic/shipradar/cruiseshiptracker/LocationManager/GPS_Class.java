/*
 * Reads one cached position fix when constructed and answers every later query from it, with no
 * location updates requested. The getters return zero while no fix was found, so callers must
 * check canGetLocation to tell a missing fix from a real zero. showSettingsAlert handles that case
 * by sending the user to the system location settings.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.LocationManager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R;

/**
 * The last known position from the platform's LocationManager: GPS first, else the network
 * provider. Nothing is known without the location permission.
 */
public class GPS_Class {
    private final Context context;
    private Location location;

    public GPS_Class(Context context) {
        this.context = context;
        // Either fine or coarse permission lets the lookup go ahead; with both denied the field
        // stays null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation returns a cached fix without waking the provider and gives null
        // when that provider has none, which is the only case in which the network provider is
        // tried.
        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // With no fix this yields 0.0, which is also the latitude of the equator, hence the
        // separate check in canGetLocation.
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    public float getAccuracy() {
        return location == null ? 0f : location.getAccuracy();
    }

    public double getAltitude() {
        return location == null ? 0.0 : location.getAltitude();
    }

    /**
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.location_settings)
                .setMessage(R.string.location_settings_prompt)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
