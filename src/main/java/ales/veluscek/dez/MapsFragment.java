/*
 * Shows weather radar images as a ground overlay on a Google map, shades everything outside the
 * radar area, and lets a slider step or animate through the frames. A SlikeZaDez list, created
 * once with this fragment as its delegate, fetches the frame list and bitmaps on worker threads.
 * SpisekNalozen sets up the slider from the list, and SlikaNalozena puts a bitmap on the map.
 * While RainAnimation is true, each shown frame schedules the load of the next one through
 * NaloziNaslednjoSliko. The lifecycle methods forward to the MapView, and each pause or stop
 * clears RainAnimation and resyncs the slider through Obnovi.
 */
package ales.veluscek.dez;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * UI work is posted to the main looper because the list and image methods run on background
 * threads. The map and overlay calls must happen there.
 */
public class MapsFragment extends Fragment implements OnMapReadyCallback {
    static final String Tag = "mapF";

    GroundOverlay slikaZaDez;
    private GoogleMap googleMap;
    MapView mMapView;
    private FragmentActivity myContext;

    private List<Polygon> polygons = new ArrayList<>();

    boolean RainAnimation;
    boolean SliderEnabled;
    /**
     * Index of the frame on the map. Refresh sets it to -1 after the list loads, and SlikaNalozena
     * sets it to each frame it shows.
     */
    int TrenutnaSlika;
    /**
     * Counts the next-frame steps scheduled since StartAnimation reset it to 0.
     * NaloziNaslednjoSliko uses it so that stop_on_last does not end an animation before its first
     * step.
     */
    int SteviloSlikAnimacija;
    SlikeZaDez SpisekSlik;
    MySlider slider;
    /**
     * One static main-looper handler is shared by every instance. runOnUI always posts, so even a
     * call made on the main thread runs later, not inline.
     */
    static public Handler UIHandler = new Handler(Looper.getMainLooper());

    static public void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maps, container,
                false);

        mMapView = v.findViewById(R.id.mapView);
        // MapView needs the fragment's lifecycle calls forwarded to it. Here onCreate and an
        // immediate onResume are sent before the map is requested.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();

        SliderEnabled = true;
        slider = v.findViewById(R.id.slider);
        // The slider is optional in the layout. Other code guards its use with SliderEnabled,
        // which stays true here even when the view is missing; only Obnovi also checks for null.
        if (slider != null)
            slider.SetDelegate(MapsFragment.this);

        try {
            // Initialising the maps library before getMapAsync lets BitmapDescriptorFactory and
            // the other factories work. A failure is only printed.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);
        return v;
    }

    /**
     * Runs once the map is available. It sets up shading, location and camera, then loads the
     * frame list without clearing stored images (argument 0).
     */
    @Override
    public void onMapReady(GoogleMap googleMap){
        this.googleMap = googleMap;
        setUpMapIfNeeded();
        Refresh(0);
    }




    /**
     * The activity must be a FragmentActivity and a MainActivity. Any other host throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        myContext = (FragmentActivity) activity;

        ((MainActivity) activity)
                .setActionBarTitle(getString(R.string.title_section2));

    }

        /**
         * Called from onMapReady and from onResume. The map may still be null on resume, so the
         * image list is created here regardless, and only the map part waits for googleMap. Each
         * call also resets the current frame to 0 and stops the animation.
         */
        private void setUpMapIfNeeded() {
          TrenutnaSlika = 0;
        RainAnimation = false;
        if (SpisekSlik == null) {
            SpisekSlik = new SlikeZaDez(getActivity().getApplicationContext());
            SpisekSlik.SetDelegate(MapsFragment.this);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            // The history setting is stored as a string with default "5". A non-numeric value
            // makes parseInt throw NumberFormatException.
            int zgodovina = Integer.parseInt(prefs.getString("settings_radar_history", "5"));
            SpisekSlik.SetZgodovina(zgodovina);
        }

        if (googleMap != null) {
            setUpMap();
            // The location layer and the custom provider are set up only when both the fine and
            // the coarse permission are granted.
            if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
                final CurrentLocationProvider locationProvider = new CurrentLocationProvider(myContext);
                googleMap.setLocationSource(locationProvider);


                googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

                    @Override
                    public void onMyLocationChange(Location arg0) {
                        LatLng loc = new LatLng(arg0.getLatitude(), arg0.getLongitude());

                        // After each location fix the provider is deactivated.
                        locationProvider.deactivate();
                    }
                });
            }
                // Once the map has loaded, the camera moves to fixed bounds. The LatLngBounds
                // constructor takes south-west then north-east, so meja2 is the south-west corner.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        LatLng meja1 = new LatLng(47.09104482418374, 17.280219655585494);
                        LatLng meja2 = new LatLng(44.71266992363277, 12.431058197282738);
                        LatLngBounds bounds = new LatLngBounds(meja2, meja1);
                        // The 30 is padding in pixels around the bounds.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
                    }
                });


            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                                    @Override
                                                    public void onCameraChange(CameraPosition cameraPosition) {
                                                        CameraPosition position = googleMap.getCameraPosition();
                                                    }
                                                }
            );
        }
    }


    /**
     * Stops any running animation, then loads the frame list on a new thread. zbrisivseslike is
     * passed straight to NaloziSpisek.
     */
    public void Refresh(final int zbrisivseslike) {
        StopAnimation(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // TrenutnaSlika becomes -1 only when NaloziSpisek returns normally. On an
                    // exception the old index stays.
                    SpisekSlik.NaloziSpisek(zbrisivseslike);
                    TrenutnaSlika = -1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Creates SpisekSlik when the map callback has not run yet, so the following SetZgodovina
        // has an object to call.
        setUpMapIfNeeded();
        RainAnimation = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        int zgodovina = Integer.parseInt(prefs.getString("settings_radar_history", "5"));
        // The history setting is read again on every resume, so a change made in settings takes
        // effect without recreating the list.
        SpisekSlik.SetZgodovina(zgodovina);
        Obnovi();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        RainAnimation = false;

        Obnovi();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mMapView.onDestroy();

        RainAnimation = false;
        Obnovi();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        RainAnimation = false;
        Obnovi();
    }

    @Override
    public void onStart() {
        super.onStart();
        RainAnimation = false;
        Obnovi();
    }

    /**
     * Builds the shading polygons. The radar rectangle comes from the MainActivity bounds as a
     * ring of five points whose last point repeats the first.
     */
    private void setUpMap() {
        LatLng SWbounds = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);
        LatLng SEbounds = new LatLng(MainActivity.latFrom, MainActivity.lonTo);

        LatLng NEbounds = new LatLng(MainActivity.latTo, MainActivity.lonTo);
        LatLng NWbounds = new LatLng(MainActivity.latTo, MainActivity.lonFrom);

        LatLng SWboundsClose = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);

        // Three bands between latitudes -89 and 89 cover the globe, split at longitudes 0, 170
        // and -170. Each band is less than 180 degrees wide. The date-line band crosses the 180
        // meridian.
        LatLng eastSW = new LatLng(-89, 0);
        LatLng eastSE = new LatLng(-89, 170);
        LatLng eastNE = new LatLng(89, 170);
        LatLng eastNW = new LatLng(89, 0);
        LatLng eastSWClose = new LatLng(-89, 0);

        LatLng westSE = new LatLng(-89, 0);
        LatLng westSW = new LatLng(-89, -170);
        LatLng westNW = new LatLng(89, -170);
        LatLng westNE = new LatLng(89, 0);
        LatLng westSEClose = new LatLng(-89, 0);

        LatLng dateLineSE = new LatLng(-89, -170);
        LatLng dateLineSW = new LatLng(-89, 170);
        LatLng dateLineNW = new LatLng(89, 170);
        LatLng dateLineNE = new LatLng(89, -170);
        LatLng dateLineSEClose = new LatLng(-89, -170);


        // The five rectangle points are added in order south-west, south-east, north-east,
        // north-west, and back to south-west.
        ArrayList<LatLng> points = new ArrayList<>();

        int x = 0;
        points.add(x++, SWbounds);
        points.add(x++, SEbounds);
        points.add(x++, NEbounds);
        points.add(x++, NWbounds);
        points.add(x++, SWboundsClose);


        ArrayList<LatLng> pointsEast;
        pointsEast = new ArrayList<>();
        x = 0;
        pointsEast.add(x++, eastSW);
        pointsEast.add(x++, eastSE);
        pointsEast.add(x++, eastNE);
        pointsEast.add(x++, eastNW);
        pointsEast.add(x++, eastSWClose);


        ArrayList<LatLng> pointsWest = new ArrayList<>();
        x = 0;
        pointsWest.add(x++, westSE);
        pointsWest.add(x++, westSW);
        pointsWest.add(x++, westNW);
        pointsWest.add(x++, westNE);
        pointsWest.add(x++, westSEClose);


        ArrayList<LatLng> pointsDateLine = new ArrayList<>();
        x = 0;
        pointsDateLine.add(x++, dateLineSE);
        pointsDateLine.add(x++, dateLineSW);
        pointsDateLine.add(x++, dateLineNW);
        pointsDateLine.add(x++, dateLineNE);
        pointsDateLine.add(x++, dateLineSEClose);


        // Unlike setUpMapIfNeeded, this needs only the fine location permission to enable the
        // location layer.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // Polygons from an earlier call are removed first. setUpMap runs on each map setup, and
        // without this the shading would stack and get darker each time.
        for (Polygon polygon : polygons)
            polygon.remove();

        polygons.clear();
        // darken everything outside the radar area
        polygons.add(googleMap.addPolygon(new PolygonOptions()
                .addAll(pointsEast)
                .addHole(points)
                .fillColor(Color.argb(80, 0, 0, 0))
                .strokeWidth(0)
                .strokeColor(Color.argb(80, 0, 0, 0))
        ));

        // The west band, -170 to 0 degrees, and the date-line band get no hole. The rectangle
        // stays clear only while its longitudes lie inside the east band, 0 to 170.
        polygons.add(googleMap.addPolygon(new PolygonOptions()
                .addAll(pointsWest)
                .fillColor(Color.argb(80, 0, 0, 0))
                .strokeWidth(0)
                .strokeColor(Color.argb(80, 0, 0, 0))
        ));

        // Alpha 80 of 255 gives each band a black fill at about 31 percent opacity, with no
        // visible outline.
        polygons.add(googleMap.addPolygon(new PolygonOptions()
                .addAll(pointsDateLine)
                .fillColor(Color.argb(80, 0, 0, 0))
                .strokeWidth(0)
                .strokeColor(Color.argb(80, 0, 0, 0))
        ));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MainActivity.REQUEST_LOCATION: {
                if (grantResults.length == 1) {
                    final int granted = grantResults[0];
                }
            }
        }
    }

    /**
     * Runs on a new thread. It reads the frame count and first date from the list, sets the
     * slider's hour count and start time, then asks the list for the newest frame.
     */
    public void SpisekNalozen() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int steviloslik = SpisekSlik.VrniSteviloSlik();
                    final String datum = SpisekSlik.VrniPrviDatum();
                    int ura = GetDaylightHour(datum);
                    // Characters 10 and 11 of the date string hold the minute. Only the hour is
                    // shifted to local time.
                    int minute = Integer.parseInt(datum.substring(10, 12));
                    if (SliderEnabled)
                        slider.SetNumberOfHours(steviloslik);
                    if (SliderEnabled)
                        slider.SetHour(ura, minute);
                    if (SliderEnabled)
                        slider.Obnovi();

                    SpisekSlik.NaloziZadnjoSlikoDezja();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads frame nr on a new thread. Exceptions are printed, and the animation state is left
     * unchanged.
     */
    public void NaloziSliko(final int nr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SpisekSlik.NaloziSlikoDezja(nr);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The date string holds the UTC date in its first 8 characters, then the time. A T and a
     * trailing Z are inserted so Time.parse reads it as UTC. The result is then moved to the
     * device zone, so an hour field of 12 in a zone two hours ahead of UTC returns 14.
     */
    public int GetDaylightHour(String datum) {
        String TIMEZONE = Time.getCurrentTimezone();
        Time rainDate = new Time();
        rainDate.parse(datum.substring(0, 8) + "T" + datum.substring(8) + "Z");
        rainDate.normalize(false);
        rainDate.switchTimezone(TIMEZONE);
        return rainDate.hour;
    }

    /**
     * Prikaže naloženo sliko in ob animaciji naloži naslednjo
     * @param nr Številka slike ki se naloži
     * @param val Bitmap ki se naloži
     */
    public void SlikaNalozena(final int nr, final Bitmap val) {
        if (val != null) {
            String datum = SpisekSlik.VrniDatum(nr);
            // The slider's selection follows the frame shown. A null bitmap instead stops the
            // animation and leaves TrenutnaSlika as it was.
            TrenutnaSlika = nr;
            if (SliderEnabled)
                slider.Select(nr);
            // Day, month and minute are printed without leading zeros except the minute. Day
            // 6, month 5, hour 14, minute 7 gives "6.5.yyyy 14:07". The date is the device
            // zone's, like the hour, so a frame shortly before midnight UTC shows the local day.
            Time lokalniDatum = new Time();
            lokalniDatum.parse(datum.substring(0, 8) + "T" + datum.substring(8) + "Z");
            lokalniDatum.switchTimezone(Time.getCurrentTimezone());
            int day = lokalniDatum.monthDay;
            int mnt = lokalniDatum.month + 1;
            int yr = lokalniDatum.year;

            String formatiraniDatum = day + "." + mnt + "." + yr + " ";

            int ura = GetDaylightHour(datum);
            // The minute is taken raw from the string. Minute 7 fails the next test and is printed
            // as ":07".
            int minute = Integer.parseInt(datum.substring(10, 12));

            if (minute < 10)
                formatiraniDatum += ura + ":0" + minute;
            else
                formatiraniDatum += ura + ":" + minute;
            if (SliderEnabled)
                slider.SetDatum(formatiraniDatum);

            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SliderEnabled)
                        slider.invalidate();
                }
            });
            // The caller must not be on the main thread. The overlay is posted to the main looper
            // and this thread waits on the latch, so waiting on the main thread would block the
            // posted work forever.
            final CountDownLatch latch = new CountDownLatch(1);

            // the overlay must be added on the main thread; wait until it is done
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override

                public void run() {
                    addOverlayFromBitmap(val);
                    latch.countDown();
                }
            });


            try {
                // If interrupted, the wait ends early. The animation step below can then run
                // before the overlay is on the map.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The next step is posted to the main thread because NaloziNaslednjoSliko creates a
            // Handler, which needs the calling thread's looper.
            if (RainAnimation) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        NaloziNaslednjoSliko();

                    }
                });
            }
        } else
        {
            StopAnimation(0);
        }

    }


    /**
     * Returns true as soon as one pixel has both nonzero red and nonzero alpha. A null,
     * zero-sized, or fully transparent bitmap gives false. It reads every pixel into an int array
     * of width times height.
     */
    public static boolean isBitmapValid(Bitmap bitmap) {

        if (bitmap == null) return false;

        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int size = bitmap.getWidth() * bitmap.getHeight();
            int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            for (int pixel : pixels) {
                if (Color.red(pixel) != 0 && Color.alpha(pixel) != 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Must run on the main thread. It keeps a single overlay, placed over the same MainActivity
     * bounds as the clear rectangle in setUpMap.
     */
    private void addOverlayFromBitmap(Bitmap overlay) {



        // The previous frame is removed so that frames replace each other instead of piling up.
        if (slikaZaDez != null)
            slikaZaDez.remove();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(overlay);
        LatLng NEbounds = new LatLng(MainActivity.latTo, MainActivity.lonTo);
        LatLng SWbounds = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);
        LatLngBounds bounds = new LatLngBounds(SWbounds, NEbounds);

        slikaZaDez = googleMap.addGroundOverlay(new GroundOverlayOptions().
                image(bitmap).
                positionFromBounds(bounds));


    }

    /**
     * Sets the slider to its animation state, resets the step counter, and loads the current
     * frame. Once SlikaNalozena gets a frame while RainAnimation is true, it keeps scheduling the
     * next.
     */
    public void StartAnimation() {

        runOnUI(new Runnable() {
            @Override
            public void run() {


                if (SliderEnabled)
                    slider.SetAnimation(1);
                if (SliderEnabled)
                    slider.invalidate();

            }
        });
        SteviloSlikAnimacija = 0;
        RainAnimation = true;

        // When TrenutnaSlika is -1 after a refresh, that value is passed as is.
        NaloziSliko(TrenutnaSlika);
    }

    public void SliderEnabled(boolean val) {
        SliderEnabled = val;
    }

    /**
     * Clears RainAnimation at once, so any pending step skips its load. An osvezi of 1 also
     * reloads the current frame; any other value does not.
     */
    public void StopAnimation(int osvezi) {

        runOnUI(new Runnable() {

            @Override
            public void run() {
                    if (SliderEnabled)
                        slider.SetAnimation(0);
                    if (SliderEnabled)
                        slider.invalidate();
            }
        });

        RainAnimation = false;
        if (osvezi == 1)
            NaloziSliko(TrenutnaSlika);
    }

    /**
     * Must be called on a thread with a looper, as the main-thread post in SlikaNalozena does. It
     * waits hitrost milliseconds, then loads the frame after TrenutnaSlika on a new thread.
     */
    public void NaloziNaslednjoSliko()
    {

        // The delay defaults to 100 ms and is read from settings_radar_speed whenever an activity
        // is attached.
        int hitrost = 100;
        if (getActivity() != null)
            hitrost = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getInt("settings_radar_speed", 100);
        // At the last image, stop_on_last is checked first and wins over pause_on_last.
        // SteviloSlikAnimacija > 0 lets an animation started on the last image still play
        // instead of stopping at once. Without an activity neither setting is read.
        if (TrenutnaSlika == SpisekSlik.VrniNrZadnjeSlike() && getActivity() != null
                && (
                (
                PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("stop_on_last", false) && SteviloSlikAnimacija>0
                )
                        ||
                        (
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("pause_on_last", false)
                        )
        )
                ) {
            if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("stop_on_last", false) && SteviloSlikAnimacija > 0)
            {
                StopAnimation(0);
                return;
            }
            if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("pause_on_last", false))
            {
                // On the last frame, pause_on_last triples the delay, held between 100 and 1500
                // ms. For example, 100 gives 300, 600 gives 1800 and is cut to 1500, and 20 gives
                // 60 and is raised to 100.
                hitrost = hitrost * 3;
                if (hitrost < 100) hitrost = 100;
                if (hitrost > 1500) hitrost = 1500;
            }
        }
        // The counter rises before the delay. The stop_on_last test on the next visit to the last
        // frame then sees a value above zero.
        ++SteviloSlikAnimacija;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // RainAnimation is checked when the delay ends, not when the step is
                            // scheduled. A stop during the wait cancels the load.
                            if (RainAnimation)
                                SpisekSlik.NaloziNaslednjoSlikoDezja(TrenutnaSlika);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        }, hitrost);
    }

    /**
     * Posts a resync of the slider's animation display to the current RainAnimation value. It does
     * nothing when the slider is disabled or absent.
     */
    public void Obnovi() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                if (!SliderEnabled || slider == null)
                    return;
                if (RainAnimation) {
                    slider.SetAnimation(1);
                } else
                    slider.SetAnimation(0);

                slider.invalidate();
            }
        });
    }
}
