/*
 * Holds one Retrofit instance for the satellite endpoint, built once for each SatelliteClient
 * object, using Gson conversion and Retrofit's default HTTP client.
 */
package app.satellite;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SatelliteClient {
    private static final String BASE_URL ="https://api.n2yo.com/rest/v1/";
    private Retrofit retrofit;

    public SatelliteClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // If the satellite.base.url system property is set, its value replaces the default base
        // URL.
        builder.baseUrl(System.getProperty("satellite.base.url", BASE_URL));
        builder.addConverterFactory(GsonConverterFactory.create());

        retrofit = builder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
