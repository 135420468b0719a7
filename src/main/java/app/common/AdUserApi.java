/*
 * Declares two Retrofit POST calls that each take a request entity as the body, plus default
 * wrappers that enqueue them asynchronously and turn the reply into a callback. requestAdUser
 * always calls back, with either the reply data or null. reportAdUserEvent calls back only when
 * the server accepts the event.
 */
package app.common;

import com.company.android.answercore.login.entity.ReqAdUserEntity;
import com.company.android.answercore.login.entity.RspAdUserEntity;
import com.company.baselib.network.BaseResponseEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game server's channel-user endpoints, with the callback calls that EcpmReporter makes.
 */
public interface AdUserApi {
    @POST("/v1/user/adUser")
    Call<BaseResponseEntity<RspAdUserEntity>> adUser(@Body ReqAdUserEntity entity);

    @POST("/v1/user/adUserEvent")
    Call<BaseResponseEntity<Object>> adUserEvent(@Body ReqAdUserEntity entity);

    /**
     * Hands the reply's data to the callback, or null when the request fails.
     */
    default void requestAdUser(ReqAdUserEntity entity, Function1<? super RspAdUserEntity, Unit> callback) {
        adUser(entity).enqueue(new Callback<BaseResponseEntity<RspAdUserEntity>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<RspAdUserEntity>> call, Response<BaseResponseEntity<RspAdUserEntity>> response) {
                BaseResponseEntity<RspAdUserEntity> body = response.body();
                // An HTTP error with no body, or a body whose isSuccess is false, also gives null,
                // so the callback cannot tell a failed request from a rejected one.
                callback.invoke(body != null && body.isSuccess() ? body.data : null);
            }

            @Override
            public void onFailure(Call<BaseResponseEntity<RspAdUserEntity>> call, Throwable t) {
                callback.invoke(null);
            }
        });
    }

    /**
     * Calls back once the event has been accepted.
     */
    default void reportAdUserEvent(ReqAdUserEntity entity, Function0<Unit> callback) {
        adUserEvent(entity).enqueue(new Callback<BaseResponseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseResponseEntity<Object>> call, Response<BaseResponseEntity<Object>> response) {
                BaseResponseEntity<Object> body = response.body();
                // When the body is missing or not successful, the callback is not run at all.
                if (body != null && body.isSuccess()) {
                    callback.invoke();
                }
            }

            // A network failure ends here with no callback and no logging, so callers of
            // reportAdUserEvent get no signal.
            @Override
            public void onFailure(Call<BaseResponseEntity<Object>> call, Throwable t) {
            }
        });
    }
}
