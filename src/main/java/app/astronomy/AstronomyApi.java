/*
 * Declares the Retrofit GET call that fetches one astronomy picture entry for a chosen date.
 */
package app.astronomy;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AstronomyApi {

    @GET("/planetary/apod/")
    Call<AstronomyModel> getAstronomy(
            @Query("api_key")String api_key,
            @Query("date")String date
    );
}
