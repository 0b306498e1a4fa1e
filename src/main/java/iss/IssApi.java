/*
 * Retrofit GET of iss-now.json into an IssResponse; the leading slash resolves from the host root,
 * ignoring any path in the base URL.
 */
package iss;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IssApi {
    @GET("/iss-now.json")
    Call<IssResponse> getInternationalSpace();
}
