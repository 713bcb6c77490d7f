/*
 * Bubble level that shows accelerometer X and Y and a tilt angle, and moves a bubble image by an
 * offset that grows from each reading within a ±250 pixel bound. onCreate binds the views and
 * starts the ad loads. onResume and onPause add and remove the accelerometer listener. Back and up
 * navigation both hand a HomeScreen intent to the interstitial mediation helper.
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

/**
 * Bubble-level screen. Same bubble movement as the clinometer, and like it the angle comes from
 * the current accelerometer readings.
 */
public class LevelMeterScreen extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager = null;
    TextView angle,xValue,yValue;
    ImageView bubble;
    /**
     * Static running offset, kept between instances of this screen and separate from the
     * clinometer's own x and y.
     */
    public static float x,y;

    int MARGIN_MAX_X,MARGIN_MIN_X;
    int MARGIN_MAX_Y,MARGIN_MIN_Y;
    RelativeLayout banner_main;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_meter_screen);
        InterstitialAds.Companion.loadInterstitialAd(this, AdsConfig.admob_int, AdsConfig.fb_int);
        banner_main = findViewById(R.id.banner_main);
        frameLayout = findViewById(R.id.native_container);
        AdMobNative.Companion.loadAdMobNative(this,frameLayout,true,false, AdsConfig.native_level, AdsConfig.fb_native, AdsConfig.other_native_admob);
        sensorManager = (SensorManager) getSystemService(this.SENSOR_SERVICE);
        bubble = findViewById(R.id.bubble);
        // The bound is tested before a step is added, so one step can push the offset past it.
        MARGIN_MAX_X = 250;
        MARGIN_MIN_X = -250;
        MARGIN_MAX_Y = 250;
        MARGIN_MIN_Y = -250;

        angle = findViewById(R.id.angle);
        xValue = findViewById(R.id.x_value);
        yValue = findViewById(R.id.y_value);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level Meter");
        BannerAds.Companion.loadFbBannerAd(this, banner_main, AdSize.BANNER_HEIGHT_50, AdsConfig.fb_banner,AdsConfig.banner_level);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path and its ad mediation.
        onBackPressed();
        return true;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // atan2 of X over Y, times 180/π, gives degrees. Readings (9.8, 0) give 90 and (0,
            // 9.8) give 0.
            Double degree = Math.atan2(event.values[0], event.values[1])*57.29577951308232;
            xValue.setText(String.valueOf(Math.round(event.values[0])));
            yValue.setText(String.valueOf(Math.round(event.values[1])));
            angle.setText(String.valueOf(Math.round(degree)));
            // A positive X reading lowers x by its square cut to an int: 2.5 gives 6.25, so x
            // drops by 6 while x is still at least -250.
            if (event.values[0] < 0) {
                if (x <= MARGIN_MAX_X)
                    x += ((int)Math.pow(event.values[0], 2));
            }
            else {
                if (x >= MARGIN_MIN_X)
                    x -= ((int) Math.pow(event.values[0], 2));
            }

            // Positive Y readings raise y, and zero or negative ones lower it. Readings with a
            // size under 1 round down to a step of 0.
            if(event.values[1] > 0) {
                if (y <= MARGIN_MAX_Y)
                    y +=((int)Math.pow(event.values[1], 2));
            }
            else {
                if (y >= MARGIN_MIN_Y)
                    y -= ((int)Math.pow(event.values[1], 2));
            }
            // With a zero duration the bubble is placed at once instead of being animated.
            moveImageView(bubble, x, y, 0);
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume at the fastest rate and removed in onPause.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
    }
    /**
     * Applies x and y as absolute translations of the view.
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

        Intent intent = new Intent(LevelMeterScreen.this,HomeScreen.class);
        // The base class finishes this screen first, then the HomeScreen intent goes to the
        // mediation helper with the level_back setting.
        InterstitialAds.Companion.startActivityMediation(LevelMeterScreen.this,intent,AdsConfig.level_back, "empty",true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so no readings arrive while the screen is
        // paused.
        sensorManager.unregisterListener(this);
    }

}
