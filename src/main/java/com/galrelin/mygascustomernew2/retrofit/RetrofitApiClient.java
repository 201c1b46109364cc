package com.galrelin.mygascustomernew2.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's web API. Its base URL is the one setting every API client of
 * the app reads (reticulation JsonApi and RegisterActivity too).
 */
public class RetrofitApiClient {
    private static final String BASE_URL_PROPERTY = "api.base_url";
    private static final String DEFAULT_BASE_URL = "https://api.service.example/";
    private static Retrofit retrofit;

    /**
     * The system property api.base_url when set, otherwise the API's host. It ends in "/".
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getApiInterface() {
        return getClient().create(ApiInterface.class);
    }
}
