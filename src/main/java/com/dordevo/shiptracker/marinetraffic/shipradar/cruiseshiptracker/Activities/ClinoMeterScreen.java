/*
 * Shows live accelerometer X and Y readings with a tilt angle, and slides a bubble image by an
 * offset that builds up with each reading. onCreate binds the views, starts the ad loads and sets
 * a ±250 bound on the offset. onResume registers for accelerometer events and onStop removes them.
 * Each event rewrites the three text views, steps x and y, and moves the bubble to that offset.
 * Back and up navigation both end in the interstitial mediation call toward HomeScreen.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdMobNative;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.BannerAds;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds;

public class ClinoMeterScreen extends AppCompatActivity implements SensorEventListener {
    private static final String TAG = "ClinoMeterScreen";

    /**
     * Running bubble offset in pixels, used as translation. Being static, it survives when this
     * screen is closed and opened again.
     */
    public static float x,y;
    private SensorManager sensorManager = null;
    TextView angle,xValue,yValue;
    int MARGIN_MAX_X,MARGIN_MIN_X;
    int MARGIN_MAX_Y,MARGIN_MIN_Y;
    RelativeLayout banner_main;
    FrameLayout frameLayout;
    ImageView bubble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clino_meter_screen);
        frameLayout = findViewById(R.id.native_container);
        banner_main = findViewById(R.id.banner_main);
        bubble = findViewById(R.id.bubble);
        AdMobNative.Companion.loadAdMobNative(this,frameLayout,true,false, AdsConfig.ClinoMeter_native, AdsConfig.fb_native, AdsConfig.other_native_admob);
        BannerAds.Companion.loadFbBannerAd(this, banner_main, AdSize.BANNER_HEIGHT_50, AdsConfig.fb_banner, AdsConfig.banner_Meter);
        InterstitialAds.Companion.loadInterstitialAd(this, AdsConfig.admob_int, AdsConfig.fb_int);
        sensorManager = (SensorManager) getSystemService(this.SENSOR_SERVICE);
        xValue = findViewById(R.id.x_value);
        yValue = findViewById(R.id.y_value);
        angle = findViewById(R.id.angle);

        // The bound is checked before a step is added, so the offset can pass it by one step: x at
        // 249 with a reading of -9 becomes 249 + 81 = 330.
        MARGIN_MAX_X = 250;
        MARGIN_MIN_X = -250;
        MARGIN_MAX_Y = 250;
        MARGIN_MIN_Y = -250;

        getSupportActionBar().setTitle("Clino Meter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action bar's up arrow through onBackPressed, so both exits take the same ad
        // path.
        onBackPressed();
        return true;
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float valueX = event.values[0];
            float valueY = event.values[1];
            // The constant is 180/π, which turns atan2's radians into degrees. Readings (1, 1)
            // give 45 and (0, 9.8) give 0.
            Double degree = Math.atan2(valueX,valueY)*57.29577951308232;
            xValue.setText(String.valueOf(Math.round(event.values[0])));
            yValue.setText(String.valueOf(Math.round(event.values[1])));
            angle.setText(String.valueOf(Math.round(degree)));
            // Each step is the reading squared and cut to an int, and its sign comes from the
            // reading. A reading of -3.5 adds 12 (12.25 cut). Any reading between -1 and 1 adds 0,
            // so small tilts leave the bubble still.
            if (event.values[0] < 0) {
                if (x <= MARGIN_MAX_X)
                    x += ((int) Math.pow(event.values[0], 2));
            } else {
                if (x >= MARGIN_MIN_X)
                    x -= ((int) Math.pow(event.values[0], 2));
            }
            // Y runs the other way from X: a positive reading raises y and a negative one lowers
            // it.
            if (event.values[1] > 0) {
                if (y <= MARGIN_MAX_Y)
                    y += ((int) Math.pow(event.values[1], 2));
            } else {
                if (y >= MARGIN_MIN_Y)
                    y -= ((int) Math.pow(event.values[1], 2));
            }
            // A zero duration makes the bubble jump straight to the new offset.
            moveImageView(bubble, x, y, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on each resume and is paired with the unregister in onStop.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
    }
    @Override
    protected void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }
    /**
     * Sets absolute translation values, so x and y must be the full running offset, not a change.
     */
    public void moveImageView(View view, float x, float y, int timeInMilliseconds){

        view.animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationX(x)
                .translationY(y)
                .setDuration(timeInMilliseconds);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(ClinoMeterScreen.this,HomeScreen.class);
        // After the base class finishes this screen, the HomeScreen intent is handed to the
        // mediation helper with the ClinoMeter_back setting.
        InterstitialAds.Companion.startActivityMediation(ClinoMeterScreen.this,intent,AdsConfig.ClinoMeter_back, "empty",true );


    }
}
