/*
 * Builds one Retrofit instance for the country service on first use and caches it. It uses Gson
 * conversion and an OkHttp client with 30-second connect, read and write timeouts and full body
 * logging. A country.base.url system property, if set, replaces the default base URL.
 */
package country;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public class CountryRetrofitClient {
    public static final String URL_Country = "https://restcountries.com/v2/";
    private static Retrofit retrofitInstance = null;

    public static Retrofit getRetrofitInstance() {

        if (retrofitInstance == null) {
            try {

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(30, TimeUnit.SECONDS);
                builder.readTimeout(30, TimeUnit.SECONDS);
                builder.writeTimeout(30, TimeUnit.SECONDS);


                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);


                retrofitInstance = new Retrofit.Builder()
                        .baseUrl(System.getProperty("country.base.url", URL_Country))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(builder.build())
                        .build();
            } catch (Exception e) {
                // Errors here, such as a base URL whose path lacks a trailing slash, are only
                // printed. The method then returns null, and the next call tries the build again.
                e.printStackTrace();
            }
        }
        return retrofitInstance;

    }

}
