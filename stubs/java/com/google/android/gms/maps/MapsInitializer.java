// Stand-in for the Google Maps SDK's MapsInitializer, which needs Google Play services on a device:
// nothing to set up; always reports success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
