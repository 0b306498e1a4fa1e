/*
 * Builds and caches one shared Retrofit instance for the radio station service, backed by an
 * OkHttp client with 30-second timeouts and a logger that records full request and response
 * bodies.
 */
package app.station.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StationClient {

    private static final String BASE_URL =" https://fr1.api.radio-browser.info/";

    /**
     * Null until the first call fills it; every later call returns this same instance.
     */
    private static Retrofit retrofitFM;

    public static Retrofit getRetrofitFM(Context context ) {

        // The OkHttp builder and logger are set up on every call, but only the first call's client
        // is used, because later calls skip the block below.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(interceptor);


        if (retrofitFM == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(httpClient.build());
            // If the radio.base.url system property is set, its value replaces the default base
            // URL.
            builder.baseUrl(System.getProperty("radio.base.url", BASE_URL));
            builder.addConverterFactory(GsonConverterFactory.create());

            retrofitFM = builder.build();
        }
        return retrofitFM;
    }

}
