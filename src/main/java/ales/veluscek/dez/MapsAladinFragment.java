/*
 * Android fragment that shows a Google map with forecast rain images laid over the fixed rectangle
 * given by the Aladin bounds in MainActivity, shades the rest of the world, and lets a slider pick
 * or animate the images. When the map is ready, onMapReady prepares it and Refresh reads the image
 * list on a background thread through SlikeZaDezAladin. SpisekNalozen then sizes the slider and
 * asks for the newest image, and SlikaNalozena places each received bitmap as a ground overlay on
 * the main thread. While RainAnimation is true, each placed image queues the next one through
 * NaloziNaslednjoSliko. TrenutnaSlika, RainAnimation and SliderEnabled are shared between the main
 * thread and the worker threads that load images.
 */
package ales.veluscek.dez;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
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

public class MapsAladinFragment extends Fragment
        implements OnMapReadyCallback {
    static final String Tag = "mapFAladin";

    /**
     * Created once when the class loads and bound to the main looper, so runOnUI can be called
     * from any worker thread.
     */
    public static Handler UIHandler;

    static {
        UIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs after the current
     * message finishes rather than immediately.
     */
    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    MapView mMapView;
    private GoogleMap googleMap;
    SlikeZaDezAladin SpisekSlikAladin;
    /**
     * Index of the image currently shown; set to -1 once a list reload finishes, and to nr when
     * SlikaNalozena gets a non-null bitmap.
     */
    int TrenutnaSlika;
    /**
     * Read when a delayed animation step fires, so clearing it also cancels any step already
     * waiting in the handler.
     */
    boolean RainAnimation;
    MySlider slider;
    private FragmentActivity myContext;
    boolean SliderEnabled;
    /**
     * Kept so setUpMap can remove the shading it drew before, instead of stacking new layers on
     * each call.
     */
    private List<Polygon> polygons = new ArrayList<Polygon>();
    /**
     * Counts animation steps since StartAnimation; stop_on_last only applies once it is above 0,
     * so an animation started on the last image still advances at least once.
     */
    int SteviloSlikAnimacija;
    /**
     * The single rain overlay on the map; replaced, not added to, for each new image.
     */
    GroundOverlay slikaZaDez;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate and return the layout
        View v = inflater.inflate(R.layout.fragment_mapsaladin, container,
                false);

        // MapView needs the fragment lifecycle forwarded by hand; onCreate must get the saved
        // state before getMapAsync is called.
        mMapView = v.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();// needed to get the map to display
        // immediately

        SliderEnabled = true;
        // The delegate is only set when the layout actually contains the slider view.
        slider = v.findViewById(R.id.slider);
        if (slider != null)
            slider.SetDelegateAladin(this);

        try {
            // A failed initialize is only logged; getMapAsync below still runs.
            MapsInitializer.initialize(getActivity()
                    .getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);

        return v;
    }

    /**
     * This is where we can add markers or lines, add listeners or move the
     * camera.
     */
    @Override
    public void onMapReady(GoogleMap m) {
        // The map is kept before setUpMapIfNeeded runs, because that method only touches the map
        // when googleMap is not null; Refresh(0) then starts loading the list.
        googleMap = m;
        setUpMapIfNeeded();
        Refresh(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be both a FragmentActivity and a MainActivity, or these casts throw
        // ClassCastException.
        myContext = (FragmentActivity) activity;

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section18));
    }

    /**
     * Resets the index and stops animation on every call; the loader is built only once, with a
     * history of 10 that onResume then replaces with the stored setting.
     */
    private void setUpMapIfNeeded() {
        TrenutnaSlika = 0;
        RainAnimation = false;

        if (SpisekSlikAladin == null) {
            SpisekSlikAladin = new SlikeZaDezAladin(getActivity()
                    .getApplicationContext());
            SpisekSlikAladin.SetDelegate(this);
            SpisekSlikAladin.SetZgodovina(10);
        }

        // Called from onResume before the map is ready, googleMap is still null here, so only the
        // loader gets created.
        if (googleMap != null) {
            // The Map is verified. It is now safe to manipulate the map.
            setUpMap();
            if (ContextCompat.checkSelfPermission(
                    getActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }

            if (ContextCompat.checkSelfPermission(
                    getActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity()
                    .getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                final CurrentLocationProvider mylocation = new CurrentLocationProvider(
                        myContext);

                googleMap.setLocationSource(mylocation);
                googleMap
                        .setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                            @Override
                            public void onMyLocationChange(Location location) {
                                LatLng loc = new LatLng(location.getLatitude(),
                                        location.getLongitude());
                                // The provider is deactivated on the first location change, so it
                                // only supplies one fix.
                                mylocation.deactivate();
                            }
                        });
            }

            googleMap
                    .setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            final LatLng NE = new LatLng(
                                    47.09104482418374,
                                    17.280219655585494);
                            final LatLng SW = new LatLng(
                                    44.71266992363277,
                                    12.431058197282738);
                            LatLngBounds slovenija = new LatLngBounds(SW, NE);
                            // A padding of 30 pixels keeps the framed area away from the screen
                            // edges; this runs each time the map reports it has loaded.
                            googleMap.moveCamera(CameraUpdateFactory
                                    .newLatLngBounds(slovenija, 30));

                        }
                    });

            googleMap
                    .setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                        /**
                         * Called repeatedly during any animations or
                         * gestures on the map (or once if the camera is
                         * explicitly set). This may not be called for all
                         * intermediate camera positions. It is always
                         * called for the final position in an animation or
                         * gesture.
                         *
                         * @param position
                         */
                        @Override
                        public void onCameraChange(CameraPosition position) {
                            CameraPosition Position = googleMap
                                    .getCameraPosition();
                        }
                    });
        }
    }

    /**
     * Stops animation without reloading, then reads the list on a new thread; zbrisivseslike is
     * passed straight to NaloziSpisek, and TrenutnaSlika becomes -1 only if that call returns
     * without throwing.
     */
    public void Refresh(final int zbrisivseslike) {
        StopAnimation(0);

        new Thread(new Runnable() {
            public void run() {
                try {
                    SpisekSlikAladin.NaloziSpisek(zbrisivseslike);
                    TrenutnaSlika = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

        setUpMapIfNeeded();

        RainAnimation = false;

        // The history setting is stored as a string with default "5"; a value that is not a whole
        // number throws NumberFormatException out of onResume.
        int zgodovina = Integer.parseInt(PreferenceManager
                .getDefaultSharedPreferences(
                        getActivity().getApplicationContext()).getString(
                        "settings_radar_history", "5"));
        // Sets the history after setUpMapIfNeeded, which guarantees the loader exists by now.
        SpisekSlikAladin.SetZgodovina(zgodovina);

        Obnovi();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Clearing the flag makes any animation step already waiting on the handler do nothing
        // when it fires.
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
     * Draws three dark polygons that together cover the globe between latitudes -89 and 89: an
     * eastern band (0 to 170), a western band (-170 to 0) and a strip across the date line. The
     * Aladin rectangle is cut as a hole only from the eastern band, so it shows clear only when
     * that rectangle lies between longitudes 0 and 170.
     */
    private void setUpMap() {
        // v Sloveniji
        LatLng SWboundsClose = new LatLng(MainActivity.latFromAladin, MainActivity.lonFromAladin);
        LatLng SEbounds = new LatLng(MainActivity.latFromAladin, MainActivity.lonToAladin);
        LatLng NEbounds = new LatLng(MainActivity.latToAladin, MainActivity.lonToAladin);
        LatLng NWbounds = new LatLng(MainActivity.latToAladin, MainActivity.lonFromAladin);

        LatLng SWbounds = new LatLng(MainActivity.latFromAladin, MainActivity.lonFromAladin);

        LatLng eastSW = new LatLng(-89., 0.);

        LatLng eastSE = new LatLng(-89.0, 170.0);
        LatLng eastNE = new LatLng(89.0, 170.0);
        LatLng eastNW = new LatLng(89., 0.);
        LatLng eastSWClose = new LatLng(-89.0, 0.0);

        LatLng westSE = new LatLng(-89.0, 0.0);
        LatLng westSW = new LatLng(-89.0, -170.0);
        LatLng westNW = new LatLng(89.0, -170.0);
        LatLng westNE = new LatLng(89., 0.);
        LatLng westSEClose = new LatLng(-89.0, 0.0);

        LatLng dateLineSE = new LatLng(-89.0, -170.0);
        LatLng dateLineSW = new LatLng(-89.0, 170.0);
        LatLng dateLineNW = new LatLng(89.0, 170.0);
        LatLng dateLineNE = new LatLng(89., -170.);
        LatLng dateLineSEClose = new LatLng(-89.0, -170.0);

        ArrayList<LatLng> Slovenija = new ArrayList<LatLng>();
        Slovenija.add(0, SWbounds);
        Slovenija.add(1, SEbounds);
        Slovenija.add(2, NEbounds);
        Slovenija.add(3, NWbounds);
        Slovenija.add(4, SWboundsClose);

        ArrayList<LatLng> SlovenijaZaMejo = new ArrayList<LatLng>();
        SlovenijaZaMejo.add(0, eastSW);
        SlovenijaZaMejo.add(1, eastSE);
        SlovenijaZaMejo.add(2, eastNE);
        SlovenijaZaMejo.add(3, eastNW);
        SlovenijaZaMejo.add(4, eastSWClose);

        ArrayList<LatLng> SlovenijaZaMejo2 = new ArrayList<LatLng>();
        SlovenijaZaMejo2.add(0, westSE);
        SlovenijaZaMejo2.add(1, westSW);
        SlovenijaZaMejo2.add(2, westNW);
        SlovenijaZaMejo2.add(3, westNE);
        SlovenijaZaMejo2.add(4, westSEClose);

        ArrayList<LatLng> SlovenijaZaMejo3 = new ArrayList<LatLng>();
        SlovenijaZaMejo3.add(0, dateLineSE);
        SlovenijaZaMejo3.add(1, dateLineSW);
        SlovenijaZaMejo3.add(2, dateLineNW);
        SlovenijaZaMejo3.add(3, dateLineNE);
        SlovenijaZaMejo3.add(4, dateLineSEClose);

        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // setUpMap runs on every setUpMapIfNeeded call, such as each onResume; without this
        // removal each call would add another alpha-80 layer and darken the map further.
        for (Polygon polygon : polygons) {
            polygon.remove();
        }

        polygons.clear();
        // Color.argb(80, 0, 0, 0) is black at 80 out of 255, about 31 percent opaque; the stroke
        // width of 0 hides the polygon edges.
        polygons.add(googleMap.addPolygon(
                new com.google.android.gms.maps.model.PolygonOptions()
                        .addAll(SlovenijaZaMejo)
                        .addHole(Slovenija)
                        .fillColor(Color.argb(80, 0, 0, 0)).strokeWidth(0)
                        .strokeColor(Color.argb(80, 0, 0, 0))));

        polygons.add(googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                .addAll(SlovenijaZaMejo2)
                .fillColor(Color.argb(80, 0, 0, 0))
                .strokeWidth(0)
                .strokeColor(Color.argb(80, 0, 0, 0))));

        polygons.add(googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                .addAll(SlovenijaZaMejo3)
                .fillColor(Color.argb(80, 0, 0, 0))
                .strokeWidth(0)
                .strokeColor(Color.argb(80, 0, 0, 0))));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MainActivity.REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1) {
                    int result = grantResults[0];
                }
                return;
            }
        }

    }

    /**
     * Runs on a new thread: reads the image count n, sizes the slider to n entries and moves it to
     * position n, then asks the loader for the newest image.
     */
    public void SpisekNalozen() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    int n = SpisekSlikAladin.VrniSteviloSlik();
                    if (SliderEnabled)
                        slider.SetNumberOfHours(n);
                    if (SliderEnabled)
                        slider.SetHour(n, 0);
                    if (SliderEnabled)
                        slider.Obnovi();
                    SpisekSlikAladin.NaloziZadnjoSlikoDezja();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loading runs off the main thread; the bitmap is expected to come back through SlikaNalozena.
     */
    public void NaloziSliko(final int nr) {
        new Thread(new Runnable() {
            public void run() {
                try {

                    SpisekSlikAladin.NaloziSlikoDezja(nr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * datum must hold at least 8 characters: the first 8 become the date, and the rest the time
     * after a "T" with a trailing "Z", so the value is parsed as UTC. It is then moved into the
     * device time zone and only the hour is returned; shorter input throws
     * StringIndexOutOfBoundsException.
     */
    public int GetDaylightHour(String datum) {
        final String currentTimezone = Time.getCurrentTimezone();
        Time mytime = new Time();
        String Cas = datum.substring(0, 8) + "T" + datum.substring(8) + "Z";
        mytime.parse(Cas);
        mytime.normalize(false);
        mytime.switchTimezone(currentTimezone);
        return mytime.hour;
    }

    /**
     * A null bitmap stops the animation without a reload. Otherwise the method records the index,
     * updates the slider and label, places the overlay, and continues the animation when it is
     * running.
     */
    public void SlikaNalozena(final int nr, final Bitmap b) {
        if (b != null) {
            TrenutnaSlika = nr;

            if (SliderEnabled)
                slider.Select(nr);

            String Datum;

            // forecast images start at 7:00 and are 3 hours apart
            int hours = ((nr * 3) + 7) % 24;
            Datum = String.valueOf(hours) + ":00";

            if (SliderEnabled)
                slider.SetDatum(Datum);

            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SliderEnabled)
                        slider.invalidate();
                }
            });

            // Map objects are changed on the main thread, so the overlay goes through runOnUI.
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    addOverlayFromBitmap(b);
                }
            });


            // Posted after the overlay runnable on the same main-thread handler, so the image is
            // on the map before the next step is scheduled.
            if (RainAnimation)
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        NaloziNaslednjoSliko();
                    }
                });
        } else {
            StopAnimation(0);
        }
    }

    private void addOverlayFromBitmap(Bitmap b) {
        // Covers the same Aladin bounds used for the hole in setUpMap, so the image fills exactly
        // the unshaded rectangle.
        final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
        LatLng NE = new LatLng(MainActivity.latToAladin, MainActivity.lonToAladin);
        LatLng SW = new LatLng(MainActivity.latFromAladin, MainActivity.lonFromAladin);

        LatLngBounds radar = new LatLngBounds(SW, NE);

        if (slikaZaDez != null) {
            slikaZaDez.remove();
        }


        // A transparency of 0.2 leaves the rain image 80 percent opaque over the base map.
        slikaZaDez = googleMap.addGroundOverlay(new GroundOverlayOptions()
                .image(bitmapDescriptor)
                .positionFromBounds(radar)
                .transparency(0.2f));
    }

    /**
     * Resets the step counter, sets the flag, then reloads the current image; its arrival in
     * SlikaNalozena starts the chain of next-image loads.
     */
    public void StartAnimation() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                if (SliderEnabled) {
                    slider.SetAnimation(1);
                    slider.invalidate();
                }
            }
        });
        SteviloSlikAnimacija = 0;

        RainAnimation = true;

        NaloziSliko(TrenutnaSlika);
    }

    public void SliderEnabled(boolean a) {
        SliderEnabled = a;
    }

    /**
     * The slider is updated on the main thread, but the flag is cleared at once, so a pending
     * delayed step sees it false.
     */
    public void StopAnimation(int osvezi) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                if (SliderEnabled) {
                    slider.SetAnimation(0);
                    slider.invalidate();
                }
            }
        });
        RainAnimation = false;

        // Only osvezi == 1 reloads the current image after stopping. Any other value
        // just stops.
        if (osvezi == 1)
            NaloziSliko(TrenutnaSlika);
    }

    /**
     * Waits speed milliseconds (setting settings_radar_speed, default 100) before asking for the
     * image after TrenutnaSlika. On the last image with stop_on_last set and at least one step
     * taken, it stops instead. Otherwise pause_on_last triples the delay, kept between 100 and
     * 1500: 600 becomes 1800 and is capped at 1500, while 20 becomes 60 and is raised to 100.
     */
    public void NaloziNaslednjoSliko() {
        int speed = 100;
        if (getActivity() != null)
            speed = PreferenceManager.getDefaultSharedPreferences(
                    getActivity().getApplicationContext()).getInt("settings_radar_speed", 100);

        // Special handling applies only when the current image is the last one, and only with
        // an attached activity to read the settings from.
        if (TrenutnaSlika == SpisekSlikAladin.VrniNrZadnjeSlike() && getActivity() != null) {
            // When stop_on_last is set but no step has been taken yet, control falls to the else
            // branch, so pause_on_last can still lengthen this first pause.
            if (PreferenceManager
                    .getDefaultSharedPreferences(
                            getActivity().getApplicationContext()).getBoolean(
                            "stop_on_last", false)
                    && SteviloSlikAnimacija > 0) {
                StopAnimation(0);

                return;
            } else {
                if (PreferenceManager
                        .getDefaultSharedPreferences(
                                getActivity().getApplicationContext())
                        .getBoolean("pause_on_last", false)) {

                    speed = speed * 3;
                    if (speed < 100)
                        speed = 100;

                    if (speed > 1500)
                        speed = 1500;
                }
            }
        }

        // Counted before the delay, so the next time the last image is reached the stop_on_last
        // check sees a value above 0.
        SteviloSlikAnimacija++;

        // new Handler() binds to the calling thread's looper; reached through SlikaNalozena's
        // runOnUI it is the main thread, and the load itself then runs on a new worker thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Checked when the delay ends, not when it was scheduled, so a stop
                            // during the wait drops this step.
                            if (RainAnimation)
                                SpisekSlikAladin.NaloziNaslednjoSlikoDezja(TrenutnaSlika);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, speed);
    }

    /**
     * Copies RainAnimation onto the slider's animation state on the main thread; the lifecycle
     * methods call it after clearing the flag.
     */
    public void Obnovi() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                if (SliderEnabled && slider != null) {
                    if (RainAnimation)
                        slider.SetAnimation(1);
                    else
                        slider.SetAnimation(0);
                    slider.invalidate();
                }
            }
        });
    }
}
