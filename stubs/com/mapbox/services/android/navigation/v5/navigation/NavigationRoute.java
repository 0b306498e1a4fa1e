package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the Mapbox Navigation SDK's NavigationRoute (the SDK is not served): hands the route
 * request on to the served MapboxDirections client (base address from the setting mapbox.base.url),
 * asking for the steps with their voice and banner instructions that navigation follows.
 */
public final class NavigationRoute {
    private final MapboxDirections directions;

    private NavigationRoute(MapboxDirections directions) {
        this.directions = directions;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    /** The reply reaches the callback on the main thread, where Retrofit hands it on Android. */
    public void getRoute(Callback<DirectionsResponse> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        directions.enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                main.post(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable failure) {
                main.post(() -> callback.onFailure(call, failure));
            }
        });
    }

    public static final class Builder {
        private final MapboxDirections.Builder directions = MapboxDirections.builder()
                .baseUrl(System.getProperty("mapbox.base.url", Constants.BASE_API_URL))
                .profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .steps(true)
                .voiceInstructions(true)
                .bannerInstructions(true);

        public Builder accessToken(String accessToken) {
            directions.accessToken(accessToken);
            return this;
        }

        public Builder origin(Point origin) {
            directions.origin(origin);
            return this;
        }

        public Builder destination(Point destination) {
            directions.destination(destination);
            return this;
        }

        public NavigationRoute build() {
            return new NavigationRoute(directions.build());
        }
    }
}
