/*
 * Builds one Retrofit instance lazily on the first create call and reuses it for every later
 * service. The method is synchronized, so two threads cannot both build it.
 */
package app.common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the game server's API services: Retrofit with Gson and RxJava 2, on the base URL that
 * the base_url setting names.
 */
public final class NetworkFactory {
    public static final NetworkFactory INSTANCE = new NetworkFactory();

    public Retrofit retrofit;

    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // Connecting and reading each time out after 10 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppActivityManager.INSTANCE.getAppContext().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Retrofit makes a new service proxy on each call, so callers that want to share one must
        // keep it themselves.
        return retrofit.create(service);
    }
}
