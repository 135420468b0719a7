/*
 * Logs the outcome of the asynchronous eCPM report request: the response body text on success, or
 * an empty string when there is no body, and the throwable on failure.
 */
package app.common;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EcpmReportCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            String result;
            if (body == null || (result = body.string()) == null) {
                result = "";
            }
            Log.d("xxx", "reportEcpm result=  " + result);
        } catch (Throwable thrown) {
            // A failure while reading the body, including the checked IOException of string(), is
            // rethrown unchanged on the callback thread instead of being logged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call,
                          Throwable throwable) {
        Log.e("xxx", "reportEcpm error : " + throwable);
    }

    // Rethrows checked exceptions such as the IOException of body.string() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
