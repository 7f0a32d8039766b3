/*
 * Builds the Retrofit Service used for API calls, wiring OkHttp with cookie storage, optional body
 * logging in debug builds, timeouts and retry. Construction reads Constant.END_POINT as the base
 * URL, so each instance is tied to the endpoint current at that moment.
 */
package com.elviren.app.locator.api;

import com.elviren.app.locator.Constant.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofit {
    /**
     * Reassigned on every construction, so it holds the cookies of the most recently built client
     * only.
     */
    public static CookieManager cookieManager;

    private Service service;

    private final static Gson GSON = new GsonBuilder()
            .create();

    BaseRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Installs a process-wide default handler that accepts all cookies; the OkHttp client
        // below uses its own separate manager.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        if (Constant.debug) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        // A CookieManager with default settings stores cookies from responses and the cookie jar
        // sends them back on later requests to the same hosts.
        cookieManager = new CookieManager();
        builder.cookieJar(new JavaNetCookieJar(cookieManager));

        // All three timeouts use the same Constant.DEFAULT_TIMEOUT value, counted in seconds.
        builder.connectTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(Constant.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        OkHttpClient okHttpClient = builder.build();
        // A null endpoint value makes requireNonNull throw at construction, before any request is
        // made.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Objects.requireNonNull(Constant.END_POINT.getValue()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        service = retrofit.create(Service.class);
    }

    Service getService() {
        return service;
    }
}
