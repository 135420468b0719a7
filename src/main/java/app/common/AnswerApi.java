/*
 * Declares the answer endpoints as Retrofit POST calls, each returning an Observable of the
 * server's BaseResponseEntity. Some calls are form-encoded and send appId and version as fields.
 * Others send a request bean as the body. DefaultImpls fills in arguments that a caller leaves
 * out, taking them from AppConfig according to a bit mask, and then calls the same interface
 * method.
 */
package app.common;

import com.company.android.answercore.answer.bean.RepOfficialLevel;
import com.company.android.answercore.answer.bean.ReqAnswerWithdrawBean;
import com.company.android.answercore.answer.bean.ReqCompleteAnswerBean;
import com.company.android.answercore.answer.bean.ReqFresherRewardBean;
import com.company.android.answercore.answer.bean.RspAddHp;
import com.company.android.answercore.answer.bean.RspCompleteAnswerBean;
import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.company.android.answercore.answer.bean.RspHistoryRecords;
import com.company.android.answercore.answer.bean.RspHomeDateBean;
import com.company.android.answercore.answer.bean.RspIdiomListBean;
import com.company.android.answercore.answer.bean.RspRankListBean;
import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.baselib.network.BaseResponseEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game server's answer endpoints.
 */
public interface AnswerApi {
    @FormUrlEncoded
    @POST("/v1/answer/home")
    Observable<BaseResponseEntity<RspHomeDateBean>> getHomeData(@Field("appId") int appId, @Field("version") int version);

    @FormUrlEncoded
    @POST("/v1/answer/addHpByAd")
    Observable<BaseResponseEntity<RspAddHp>> addHpByAd(@Field("appId") int appId, @Field("version") int version);

    @FormUrlEncoded
    @POST("/v1/answer/addOneHp")
    Observable<BaseResponseEntity<RspAddHp>> addOneHp(@Field("appId") int appId, @Field("version") int version);

    @FormUrlEncoded
    @POST("/v1/answer/withdrawRecords")
    Observable<BaseResponseEntity<RspHistoryRecords>> getWithdrawRecords(@Field("appId") int appId, @Field("version") int version);

    @FormUrlEncoded
    @POST("/v1/answer/idioms")
    Observable<BaseResponseEntity<RspIdiomListBean>> getNewIdiomList(@Field("appId") int appId, @Field("version") int version);

    /**
     * The level and rank calls take only appId, so their default forms below read only bit 1 of
     * the mask.
     */
    @FormUrlEncoded
    @POST("/v1/answer/levels")
    Observable<BaseResponseEntity<RepOfficialLevel>> getOfficialLevelList(@Field("appId") int appId);

    @FormUrlEncoded
    @POST("/v1/answer/rank")
    Observable<BaseResponseEntity<RspRankListBean>> getRankList(@Field("appId") int appId);

    /**
     * The body calls send the whole bean, so their fields and names are set by the bean classes.
     */
    @POST("/v1/answer/complete")
    Observable<BaseResponseEntity<RspCompleteAnswerBean>> completeAnswer(@Body ReqCompleteAnswerBean bean);

    @POST("/v1/answer/withdraw")
    Observable<BaseResponseEntity<RspWithdrawResultBean>> withdraw(@Body ReqAnswerWithdrawBean bean);

    @POST("/v1/answer/reward")
    Observable<BaseResponseEntity<RspFresherRewardBean>> activation(@Body ReqFresherRewardBean bean);

    /**
     * Calls with default arguments: bit 1 of mask takes appId, bit 2 version, from AppConfig. A
     * non-null handler always throws.
     */
    final class DefaultImpls {
        /**
         * Example: appId(7, 1) returns the AppConfig app id, while appId(7, 2) returns 7 because
         * bit 1 is clear.
         */
        public static int appId(int appId, int mask) {
            return (mask & 1) != 0 ? AppConfig.INSTANCE.getAppId() : appId;
        }

        /**
         * Example: version(5, 1) returns 5, while version(5, 3) returns the installed version code
         * because bit 2 is set.
         */
        public static int version(int version, int mask) {
            return (mask & 2) != 0 ? AppConfig.INSTANCE.getVersionCode() : version;
        }

        /**
         * The handler is used only for this check; any value other than null ends the call with
         * UnsupportedOperationException before a request is built.
         */
        public static void checkHandler(Object handler, String function) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + function);
            }
        }

        /**
         * Example: getHomeData$default(api, 0, 5, 1, null) sends the AppConfig app id with version
         * 5, and a mask of 3 takes both values from AppConfig.
         */
        public static Observable<BaseResponseEntity<RspHomeDateBean>> getHomeData$default(AnswerApi api, int appId, int version, int mask, Object handler) {
            checkHandler(handler, "getHomeData");
            return api.getHomeData(appId(appId, mask), version(version, mask));
        }

        public static Observable<BaseResponseEntity<RspAddHp>> addHpByAd$default(AnswerApi api, int appId, int version, int mask, Object handler) {
            checkHandler(handler, "addHpByAd");
            return api.addHpByAd(appId(appId, mask), version(version, mask));
        }

        public static Observable<BaseResponseEntity<RspAddHp>> addOneHp$default(AnswerApi api, int appId, int version, int mask, Object handler) {
            checkHandler(handler, "addOneHp");
            return api.addOneHp(appId(appId, mask), version(version, mask));
        }

        public static Observable<BaseResponseEntity<RspHistoryRecords>> getWithdrawRecords$default(AnswerApi api, int appId, int version, int mask, Object handler) {
            checkHandler(handler, "getWithdrawRecords");
            return api.getWithdrawRecords(appId(appId, mask), version(version, mask));
        }

        public static Observable<BaseResponseEntity<RspIdiomListBean>> getNewIdiomList$default(AnswerApi api, int appId, int version, int mask, Object handler) {
            checkHandler(handler, "getNewIdiomList");
            return api.getNewIdiomList(appId(appId, mask), version(version, mask));
        }

        /**
         * Only bit 1 counts here; a mask of 2 leaves the passed appId as it is.
         */
        public static Observable<BaseResponseEntity<RepOfficialLevel>> getOfficialLevelList$default(AnswerApi api, int appId, int mask, Object handler) {
            checkHandler(handler, "getOfficialLevelList");
            return api.getOfficialLevelList(appId(appId, mask));
        }

        public static Observable<BaseResponseEntity<RspRankListBean>> getRankList$default(AnswerApi api, int appId, int mask, Object handler) {
            checkHandler(handler, "getRankList");
            return api.getRankList(appId(appId, mask));
        }
    }
}
