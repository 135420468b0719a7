/*
 * Retrofit interface for the everyday welfare calls. Fetch and withdraw post appId and version as
 * form fields, and complete posts a request bean as the body. Each returns an RxJava Observable of
 * the server's response wrapper. Companion offers fetch and withdraw with default arguments
 * through AnswerApi.DefaultImpls helpers.
 */
package app.common;

import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.welfare.bean.ReqCompleteRedPacketBean;
import com.company.android.answercore.welfare.bean.RspWelfareBean;
import com.company.android.answercore.welfare.bean.RspWelfareRedPacketBean;
import com.company.baselib.network.BaseResponseEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game server's everyday welfare endpoints.
 */
public interface WelfareService {
    /**
     * Interface fields are static, so every caller shares this one Companion instance.
     */
    Companion Companion = new Companion();

    @FormUrlEncoded
    @POST("/v1/welfare/everyday")
    Observable<BaseResponseEntity<RspWelfareBean>> fetchEverydayWelfare(@Field("appId") int appId, @Field("version") int version);

    @FormUrlEncoded
    @POST("/v1/welfare/withdraw")
    Observable<BaseResponseEntity<RspWithdrawResultBean>> withdrawEverydayWelfare(@Field("appId") int appId, @Field("version") int version);

    /**
     * This call has no FormUrlEncoded, because the bean is sent as the body rather than as fields.
     */
    @POST("/v1/welfare/complete")
    Observable<BaseResponseEntity<RspWelfareRedPacketBean>> completeRedPacket(@Body ReqCompleteRedPacketBean bean);

    /**
     * Calls with default arguments, as AnswerApi.DefaultImpls.
     */
    final class Companion {
        /**
         * The handler is first passed to checkHandler with the method name. Then appId and version
         * each go through a DefaultImpls helper together with mask before the service call.
         */
        public Observable<BaseResponseEntity<RspWelfareBean>> fetchEverydayWelfare(WelfareService service, int appId, int version, int mask, Object handler) {
            AnswerApi.DefaultImpls.checkHandler(handler, "fetchEverydayWelfare");
            return service.fetchEverydayWelfare(AnswerApi.DefaultImpls.appId(appId, mask), AnswerApi.DefaultImpls.version(version, mask));
        }

        public Observable<BaseResponseEntity<RspWithdrawResultBean>> withdrawEverydayWelfare(WelfareService service, int appId, int version, int mask, Object handler) {
            AnswerApi.DefaultImpls.checkHandler(handler, "withdrawEverydayWelfare");
            return service.withdrawEverydayWelfare(AnswerApi.DefaultImpls.appId(appId, mask), AnswerApi.DefaultImpls.version(version, mask));
        }
    }
}
