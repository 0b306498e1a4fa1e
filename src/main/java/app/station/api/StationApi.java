/*
 * Declares the Retrofit calls to the station service: one lists the countries, the other lists the
 * stations of a country given by name.
 */
package app.station.api;

import java.util.List;

import app.station.model.StationDetails;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StationApi {


    @GET("/json/countries")
    Call<List<?>> getallCountryName();


    /**
     * The argument is the country name, placed into the URL path.
     */
    @GET("/json/stations/bycountry/{api_key}")
    Call<List<StationDetails>> getOneCountryFM(
            @Path("api_key") String countryName
    );

}
