/*
 * Retrofit call whose path is relative to the base URL; it sends the API key and earth date as
 * query parameters, and Retrofit omits either one when it is null.
 */
package zenbevo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarsRoverApi {

    @GET("mars-photos/api/v1/rovers/curiosity/photos")
    Call<MarsPhotosResponse> getMarsRoverPhotos(@Query("api_key")String api_key,
                                                @Query("earth_date") String earth_date);
}
