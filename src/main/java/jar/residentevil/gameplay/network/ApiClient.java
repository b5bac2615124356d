/*
 * Builds one Retrofit instance lazily and hands the same instance to every caller. It uses RxJava
 * 2 call adapting for Single results and Gson for JSON bodies.
 */
package jar.residentevil.gameplay.network;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import jar.residentevil.gameplay.app.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the whole app. The system property "api.base.url" points it at
 * another server; without it the calls go to Config.BASE_URL.
 */
public class ApiClient {
    private static Retrofit retrofit = null;

    /**
     * The context is not used. The base URL is fixed on the first call, so the system property
     * must be set before any screen makes a request, as AppTestSupport.setUpHost does.
     */
    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", Config.BASE_URL))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
