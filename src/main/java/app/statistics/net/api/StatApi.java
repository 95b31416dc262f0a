/*
 * Declares the Retrofit call for the backend's stat endpoint. create on ApiClient's Retrofit gives
 * the implementation; sendStat returns a Call that runs only once it is executed or enqueued.
 */
package app.statistics.net.api;

import com.norranor.tile.master.blast.free.match.base.stat.bean.ResponseDTO;
import com.norranor.tile.master.blast.free.match.base.stat.bean.Stat;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StatApi {
    /**
     * The encrypted Mobile JSON travels in the secretData header, the Stat as the JSON body.
     */
    @POST("rest/v1/stat")
    Call<ResponseDTO> sendStat(@Header("secretData") String secretData, @Body Stat stat);
}
