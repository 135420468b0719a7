package common;

import com.company.android.answercore.login.entity.ReqLoginEntity;
import com.company.android.answercore.login.entity.UserInfoEntity;
import com.company.baselib.network.BaseResponseEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The game server's login: a WeChat auth code for the player.
 */
public interface LoginApi {
    @POST("/v1/user/login")
    Observable<BaseResponseEntity<UserInfoEntity>> login(@Body ReqLoginEntity entity);
}
