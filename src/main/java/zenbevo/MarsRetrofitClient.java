/*
 * Builds one Retrofit instance for the photo service and caches it. It uses Gson conversion and an
 * OkHttp client with 30-second timeouts and full body logging. A nasa.base.url system property, if
 * set, replaces the default base URL.
 */
package zenbevo;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarsRetrofitClient {

    private static final String BASE_URL = "https://api.nasa.gov/";
    private static Retrofit retrofitInstance = null;

    public static Retrofit getRetrofitMarsRoverPhotos(Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);


        // Only a call that finds no cached instance builds one, so a later property change is
        // ignored. Errors from build, such as a base URL lacking a trailing slash, propagate to
        // the caller.
        if (retrofitInstance == null)
            retrofitInstance = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(System.getProperty("nasa.base.url", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        return retrofitInstance;
    }
}
