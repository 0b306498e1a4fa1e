/*
 * Retrofit call for country records looked up by name; getCountryInfo("peru") requests name/peru
 * relative to the base URL.
 */
package country;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CountryApi {
    @GET("name/{country_name}")
    Call<List<CountryInfo>> getCountryInfo(@Path("country_name") String country_name);
}
