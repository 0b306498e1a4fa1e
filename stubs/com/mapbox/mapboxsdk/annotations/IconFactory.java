package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

import com.mapbox.mapboxsdk.utils.BitmapUtils;

/** Stand-in for the Mapbox Maps SDK's IconFactory (the SDK is a native renderer): icons from drawables. */
public final class IconFactory {
    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static IconFactory getInstance(Context context) {
        return new IconFactory(context);
    }

    public Icon fromResource(int resourceId) {
        return new Icon(BitmapUtils.getBitmapFromDrawable(context.getDrawable(resourceId)));
    }
}
