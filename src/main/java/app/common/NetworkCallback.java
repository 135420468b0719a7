/*
 * Base observer for API calls that return BaseResponseEntity. Successful entities pass their data
 * to onSuccess, and failed entities and thrown errors become a message for showError. Subclasses
 * supply both callbacks; subscribe and complete events are ignored.
 */
package app.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.accounts.NetworkErrorException;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.baselib.network.BaseResponseEntity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class NetworkCallback<T> implements Observer<BaseResponseEntity<T>> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponseEntity<T> baseEntity) {
        // A non-success response is not an exception: its server message goes to showError, with
        // no toast.
        if (baseEntity.isSuccess()) {
            onSuccess(baseEntity.data);
        } else {
            String msg_ = baseEntity.msg;
            showError(msg_);
        }

    }

    public final void showToast(String message) {
        LifecycleOwner lifecycleOwner = AppActivityManager.INSTANCE.getCurrentLifecycleOwner();
        // With no current lifecycle owner no toast is shown; showError is still called by onError.
        if (lifecycleOwner != null) {
            // The toast is tied to the owner's lifecycle and lasts 3000 ms; ToastAction shows the
            // same message on the current activity.
            LifecycleToast.Companion.show(lifecycleOwner, message, 3000L, new ToastAction(message));
        }


    }

    @Override
    public void onError(Throwable e) {
        Log.e("Network", "NetworkCallback onError, e=" + e.getMessage());
        // Connection, timeout, network and DNS failures get both a toast and showError with a
        // fixed "network error" text. Any other error only reaches showError, with its own message
        // or a fallback text when that message is null.
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            showToast("网络异常，链接服务器失败");
            showError("网络异常，链接服务器失败");
        } else {
            String error_ = e.getMessage();
            if (error_ == null) {
                error_ = "网络错误，链接服务器失败";
            }
            showError(error_);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 访问成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 访问错误回调
     */
    public abstract void showError(String error);
}
