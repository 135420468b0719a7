/*
 * Declares Retrofit POST endpoints for gold withdrawal and ecpm red packets, each returning an
 * RxJava Observable of a BaseResponseEntity. Two calls send a request object as the body, and two
 * send appId and version as form fields. DefaultImpls fills those two fields from AppConfig when
 * the caller leaves them out.
 */
package app.common;

import io.reactivex.Observable;

import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.company.android.answercore.gold.bean.ReqCompleteHomeRedPacketBean;
import com.company.android.answercore.gold.bean.ReqGoldWithdrawBean;
import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;
import com.company.android.answercore.gold.bean.RspGoldWithdrawListData;
import com.company.baselib.network.BaseResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoldApi {

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path in the
     * base URL; paths without one resolve relative to that base path.
     */
    @POST("/v1/gold/withdraw_2")
    Observable<BaseResponseEntity<RspWithdrawResultBean>> withdraw(@Body ReqGoldWithdrawBean reqGoldWithdrawBean);

    /**
     * 获取提现列表
     */
    @FormUrlEncoded
    @POST("/v1/gold/get")
    Observable<BaseResponseEntity<RspGoldWithdrawListData>> reqGoldWithdrawListData(@Field("appId") int appId, @Field("version") int version);





    /**
     * ecpm红包任务
     */
    @POST("v1/gold/drawEcpmRedPackage")
    Observable<BaseResponseEntity<RspCompleteHomeRedPacketBean>> drawRedPacket(@Body ReqCompleteHomeRedPacketBean ecpmRedpackBean);

    /**
     * ecpm红包列表
     */
    @FormUrlEncoded
    @POST("v1/gold/ecpmRedPackage")
    Observable<BaseResponseEntity<CocosHomeRedPacketListBean>> reqHomeRedPacketListData(@Field("appId") int appId, @Field("version") int version);

    /**
     * Calls with default arguments: a set bit in mask replaces appId (bit 1) or version (bit 2)
     * with the configured value.
     */
    final class DefaultImpls {
        /**
         * A non-null handler always throws instead of calling the API.
         */
        public static Observable reqGoldWithdrawListData$default(GoldApi api, int appId, int version, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reqGoldWithdrawListData");
            }
            // Example: mask 2 with appId 5 sends appId 5 and the version code from AppConfig. Mask
            // 3 ignores both passed values.
            return api.reqGoldWithdrawListData((mask & 1) != 0 ? AppConfig.INSTANCE.getAppId() : appId, (mask & 2) != 0 ? AppConfig.INSTANCE.getVersionCode() : version);
        }

        public static Observable reqHomeRedPacketListData$default(GoldApi api, int appId, int version, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reqHomeRedPacketListData");
            }
            // Same mask rule as reqGoldWithdrawListData$default.
            return api.reqHomeRedPacketListData((mask & 1) != 0 ? AppConfig.INSTANCE.getAppId() : appId, (mask & 2) != 0 ? AppConfig.INSTANCE.getVersionCode() : version);
        }
    }

}
