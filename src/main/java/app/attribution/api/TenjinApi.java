/*
 * Retrofit declaration of the GET match endpoint, which sends the device mobile id and advertising
 * id as query parameters.
 */
package app.attribution.api;

import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TenjinApi {
    @GET("rest/v1/tenjin/match")
    Call<ResponseDTO> fetchMatch(@Query("mobile") String mobile,
                                 @Query("advertising_id") String advertising_id);

}
