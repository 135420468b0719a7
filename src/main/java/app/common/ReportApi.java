/*
 * Retrofit interface with one POST that sends an eCPM report entity as the JSON body and returns
 * the raw response.
 */
package app.common;

import com.company.android.answercore.keyaction.ReportEcpmEntity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game server's eCPM report endpoint.
 */
public interface ReportApi {
    @POST("/v1/report/ecpm")
    Call<ResponseBody> reportEcpm(@Body ReportEcpmEntity entity);
}
