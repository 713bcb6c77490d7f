/*
 * Turns a compass dial image to follow the device heading, worked out from smoothed accelerometer
 * and magnetometer readings. It also reads the device location once, when the screen opens. Both
 * sensors feed one listener: each event updates its own filtered vector, then both vectors give a
 * rotation matrix and an azimuth. The dial animates from the last heading to the new one. onResume
 * registers the sensors and onPause removes them. getLocation asks GPS_Class for a fix,
 * reverse-geocodes it, may subscribe to a messaging topic, and fills the text views.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.DataValidity.DataValidity;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.LocationManager.GPS_Class;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdMobNative;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.AdsConfig;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.BannerAds;
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.advertising.InterstitialAds;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CompassScreen extends AppCompatActivity implements SensorEventListener {
    private static final String TAG= "CompassScreen";
    ImageView dial;
    /**
     * Filtered gravity and magnetic vectors. Both start at zero, so they take many events to
     * approach the real readings.
     */
    float mGravity[] = new float[3];
    float mGeoMagnetic[] = new float[3];
    /**
     * Azimuth holds the newest heading in degrees from 0 to 360.
     */
    float Azimuth =0f;
    /**
     * Heading the dial was last turned to, used as the start angle of the next animation.
     */
    float currentAzimuth = 0;
    SensorManager sensorManager;
    TextView lat, lng, acc;
    RelativeLayout banner_main;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_screen);
        banner_main = findViewById(R.id.banner_main);
        frameLayout = findViewById(R.id.native_container);
        dial = findViewById(R.id.compass_dial);
        sensorManager = (SensorManager)getSystemService(this.SENSOR_SERVICE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        getSupportActionBar().setTitle("Compass");
        lat = findViewById(R.id.lat);
        lng = findViewById(R.id.lng);
        acc = findViewById(R.id.acc);
        // Location is read only here, so the text views are not refreshed while the screen stays
        // open.
        getLocation();
        InterstitialAds.Companion.loadInterstitialAd(this,AdsConfig.admob_int,AdsConfig.fb_int);
        BannerAds.Companion.loadFbBannerAd(this, banner_main, AdSize.BANNER_HEIGHT_50, AdsConfig.fb_banner, AdsConfig.banner_compass);
        AdMobNative.Companion.loadAdMobNative(this,frameLayout,true,false,AdsConfig.native_compass,AdsConfig.fb_native,AdsConfig.other_native_admob);


    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both sensors use the same listener at the game rate, so onSensorChanged receives their
        // events mixed together.
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the listener again after the base back handling, on top of the removal in
        // onPause.
        sensorManager.unregisterListener(this);
        Intent intent = new Intent(CompassScreen.this, HomeScreen.class);
        InterstitialAds.Companion.startActivityMediation(CompassScreen.this,intent,AdsConfig.compass_back, "empty",true);


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Low-pass filter factor for the sensor readings
        final float alpha = 0.97f;
        // Locks on the activity while the shared vectors and headings are read and written.
        synchronized (this){
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Keeps 97% of the old value and blends in 3% of the new reading. From 0, a
                // reading of 10 gives 0.3, and a second reading of 10 gives 0.591.
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeoMagnetic[0] = alpha * mGeoMagnetic[0] + (1 - alpha) * event.values[0];
                mGeoMagnetic[1] = alpha * mGeoMagnetic[1] + (1 - alpha) * event.values[1];
                mGeoMagnetic[2] = alpha * mGeoMagnetic[2] + (1 - alpha) * event.values[2];
            }
            // A new rotation matrix and inclination matrix are built for every event.
            float R[] = new float[9];
            float I[] = new float[9];
            // The heading is updated and the dial turned only when a rotation matrix could be
            // worked out from the current vectors.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeoMagnetic);
            if (success) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);
                Azimuth = (float) Math.toDegrees(orientation[0]);
                // getOrientation gives an azimuth between -π and π, which becomes -180 to 180
                // degrees. Adding 360 and taking % 360 maps this to 0–360, so -90 becomes 270.
                Azimuth = (Azimuth + 360) % 360;
                Log.e(TAG, Float.toString(Azimuth));

            // Both angles are negated so the dial turns against the device's rotation, pivoting on
            // its own centre.
            RotateAnimation ra = new RotateAnimation(-currentAzimuth,-Azimuth,Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF , 0.5f);
            currentAzimuth = Azimuth;
            ra.setDuration (500);
            ra.setRepeatCount(0);
            // Fill-after keeps the dial at the end angle once the animation ends, so the next
            // animation starts from where this one stopped.
            ra.setFillAfter(true);
            dial.startAnimation(ra);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    public void getLocation()
    {

        GPS_Class mGPS = new GPS_Class(CompassScreen.this);
        // Check if GPS is available
        if (mGPS.canGetLocation() ) {
            // Retrieve location
            double latitude = mGPS.getLatitude();
            double longitude = mGPS.getLongitude();
            double accuracy = mGPS.getAccuracy();
            double altitude = mGPS.getAltitude();
            String long_m = String.valueOf(longitude);
            String lati_m = String.valueOf(latitude);
            String acry_m = String.valueOf(accuracy);
            String alty_m = String.valueOf(altitude);
            // If getFromLocation throws, addresses stays null. The get(0) call then throws a
            // NullPointerException, which the outer catch handles. An empty list fails the same
            // way but lands in the general catch.
            List<Address> addresses = null;
            try {
                Geocoder geocoder = new Geocoder(CompassScreen.this, Locale.getDefault());
                try {
                     addresses = geocoder.getFromLocation(latitude, longitude, 1);
                }catch (IOException e) {
                    e.printStackTrace();
                }
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryCode();
                // A null country code also fails the match, so it leads to the topic subscription.
                if (!"PK".equals(country))
                {
                    FirebaseMessaging.getInstance().subscribeToTopic("news_topic");
                }

            } catch (NullPointerException  e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This check runs after the geocoding block, so the coordinates are shown whether or
            // not the address lookup worked. Altitude is checked here but not displayed.
            if(DataValidity.isValidString( lati_m) && DataValidity.isValidString( long_m) && DataValidity.isValidString( acry_m) && DataValidity.isValidString( alty_m)) {
                lat.setText(lati_m);
                lng.setText(long_m);
                acc.setText(acry_m);

            }


        }
        else
        {
            // Location unavailable: ask the user to enable it in settings.
            mGPS.showSettingsAlert();
        }
    }

}
