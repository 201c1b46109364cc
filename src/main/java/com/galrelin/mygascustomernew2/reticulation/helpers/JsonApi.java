/*
 * Builds the Retrofit implementation of `JsonPlaceHolderApis` against a base URL that is kept
 * statically. The URL starts from `RetrofitApiClient.getBaseUrl()` and can be replaced through
 * `get(url)`. Each `get()` call with a non-null base URL builds a new OkHttp client with 60-second
 * read and connect timeouts and a Gson converter, then caches the resulting service.
 * `enqueue_api_callback` sends a call asynchronously only when a callback is supplied.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.widget.TextView;

import com.galrelin.mygascustomernew2.reticulation.models.reticulation.ReticulationListModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonApi {
    private static TextView textViewStatus;
    private static JsonPlaceHolderApis jsonPlaceHolderApi;
    /**
     * This is static, so a URL passed to `get(url)` also becomes the base for every later plain
     * `get()` call.
     */
    private static String base_url = RetrofitApiClient.getBaseUrl();

    public static JsonPlaceHolderApis get(String url){
        base_url = url;
        return get();
    }
    public static JsonPlaceHolderApis get(){
        // A null base URL skips building and returns the last service built, which is null if none
        // was ever built. Retrofit rejects a non-null base URL that does not end in "/".
        if (base_url != null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit;
            retrofit = new Retrofit.Builder()
                    .baseUrl(base_url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApis.class);
        }
        return jsonPlaceHolderApi;
    }

    /**
     * When the callback is null the call is never enqueued, so no request is sent.
     */
    public static void enqueue_api_callback(Call call, Callback callback) {
        if(callback!=null){
            call.enqueue(callback);
        }
    }

    private static void demo(){
        Call<ReticulationListModel> call = get().reticulationUserList();

        Callback<ReticulationListModel> callback = new Callback<ReticulationListModel>() {
            @Override
            public void onResponse(Call<ReticulationListModel> call, Response<ReticulationListModel> response) {
                String status = response.message();
                if(!response.isSuccessful()){
                    textViewStatus.setText("Unsuccess: " + response.message());
                    textViewStatus.setText("");
                    ReticulationListModel modelClass = response.body();
                    return;
                }
                textViewStatus.setText("");
            }
            @Override
            public void onFailure(Call<ReticulationListModel> call, Throwable t) {
                textViewStatus.setText("Failure: " + t.getMessage());
            }
        };
        enqueue_api_callback(call, callback);
    }

}
