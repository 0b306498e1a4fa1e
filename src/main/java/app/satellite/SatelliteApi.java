/*
 * Declares the Retrofit call that lists the satellites above a latitude and longitude for one
 * category number, sending the API key as a query parameter.
 */
package app.satellite;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import satellite.SatelliteResponse;

public interface SatelliteApi {
    /**
     * The two fixed segments, 0 and 90, always sit between the coordinates and the category.
     */
    @GET("satellite/above/{lat}/{lng}/0/90/{satelliteCat}")
       Call<SatelliteResponse> getSatellitesToFind(
            @Path("lat") Double latitude,
            @Path("lng") Double longitude,
            @Path("satelliteCat") Integer satelliteCat,
            @Query("apiKey") String apiKey
    );
}
