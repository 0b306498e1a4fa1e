package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.MathUtils;

/**
 * Stand-in for the Mapbox Maps SDK's CameraPosition (the SDK is a native renderer that can't run
 * here): target, zoom, tilt, bearing and padding. The five-value constructor is public because
 * the screens call it.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.padding = padding;
    }

    /** Unset values stay -1; the tilt is kept within 0..60 and the bearing within [0, 360). */
    public static final class Builder {
        private LatLng target;
        private double zoom = -1;
        private double tilt = -1;
        private double bearing = -1;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(double tilt) {
            this.tilt = MathUtils.clamp(tilt, 0, 60);
            return this;
        }

        public Builder bearing(double bearing) {
            while (bearing >= 360) {
                bearing -= 360;
            }
            while (bearing < 0) {
                bearing += 360;
            }
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing, null);
        }
    }
}
