package com.mapbox.mapboxsdk.plugins.places.autocomplete;

import android.content.Intent;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

/**
 * Stand-in for the Mapbox places plugin's PlaceAutocomplete (the plugin is not served): reads the
 * place that PlaceAutocompleteActivity returned.
 */
public final class PlaceAutocomplete {
    private PlaceAutocomplete() {
    }

    public static CarmenFeature getPlace(Intent data) {
        return CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"));
    }
}
