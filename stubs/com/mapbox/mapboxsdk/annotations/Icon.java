package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

/** Stand-in for the Mapbox Maps SDK's marker Icon (the SDK is a native renderer): a bitmap. */
public class Icon {
    private final Bitmap bitmap;

    Icon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
