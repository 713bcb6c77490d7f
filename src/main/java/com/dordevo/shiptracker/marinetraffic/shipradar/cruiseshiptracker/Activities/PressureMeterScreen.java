/*
 * Shows live air pressure: the screen listens to the device's default pressure sensor only between
 * onResume and onPause, and writes each reading into one text view. onCreate must run first,
 * because it fetches the SensorManager and the view that the later callbacks use.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R;

import java.util.Locale;

/**
 * Barometer screen. The pressure sensor reports hPa, which is shown with two decimals.
 */
public class PressureMeterScreen extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager = null;
    TextView pressureValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_meter_screen);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        pressureValue = findViewById(R.id.pressure_value);

        getSupportActionBar().setTitle("Pressure Meter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts as the back key, and returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keep the sensor active only while the
        // screen is in front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // Locale.ENGLISH keeps the dot as the decimal separator in any device language, so a
            // reading of 1013.25 shows as 1013.25 hPa.
            pressureValue.setText(String.format(Locale.ENGLISH, "%.2f hPa", event.values[0]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
