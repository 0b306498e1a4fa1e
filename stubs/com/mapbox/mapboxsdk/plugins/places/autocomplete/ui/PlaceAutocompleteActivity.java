/*
 * Lays out a search field above a list. Each edit, once trimmed, either clears the list when empty
 * or asks for up to ten autocomplete matches. showPlaces refills the kept features and the shown
 * names in the same order, so a tapped row's position picks its feature.
 */
package com.mapbox.mapboxsdk.plugins.places.autocomplete.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.core.constants.Constants;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replacement for the Mapbox places plugin's search screen (the plugin is not served): each change
 * of the typed text asks Mapbox Geocoding (base address from the setting mapbox.base.url) for
 * matching places and lists their names (on the main thread, where Retrofit hands replies on
 * Android); the chosen place comes back as CarmenFeature JSON.
 */
public class PlaceAutocompleteActivity extends Activity {
    private final List<CarmenFeature> places = new ArrayList<>();
    private ArrayAdapter<String> placeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setHint("Search");
        PlaceOptions options = (PlaceOptions) getIntent().getSerializableExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions");
        if (options != null && options.toolbarColor() != null) {
            query.setBackgroundColor(options.toolbarColor());
        }
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString().trim());
            }
        });
        placeNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(placeNames);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat",
                    places.get(position).toJson()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query);
        layout.addView(list);
        setContentView(layout);
    }

    private void search(String text) {
        if (text.isEmpty()) {
            showPlaces(new ArrayList<>());
            return;
        }
        MapboxGeocoding.builder()
                .baseUrl(System.getProperty("mapbox.base.url", Constants.BASE_API_URL))
                .accessToken(getIntent().getStringExtra("com.mapbox.mapboxsdk.plugins.places.accessToken"))
                .query(text)
                .autocomplete(true)
                .limit(10)
                .build()
                .enqueueCall(new Callback<GeocodingResponse>() {
                    @Override
                    public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
                        if (response.body() != null) {
                            runOnUiThread(() -> showPlaces(response.body().features()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GeocodingResponse> call, Throwable failure) {
                        runOnUiThread(() -> Toast.makeText(PlaceAutocompleteActivity.this, failure.getMessage(),
                                Toast.LENGTH_SHORT).show());
                    }
                });
    }

    private void showPlaces(List<CarmenFeature> found) {
        places.clear();
        places.addAll(found);
        placeNames.clear();
        for (CarmenFeature place : found) {
            placeNames.add(place.placeName());
        }
    }
}
