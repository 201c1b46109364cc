/*
 * Declares the server endpoints as a Retrofit interface; `JsonApi.get` turns it into a working
 * service. Each relative path is resolved against `JsonApi`'s base URL. Methods marked
 * `@FormUrlEncoded` send their `@Field` or `@FieldMap` values as a form body, `@Path` fills a
 * placeholder segment, and `@Query` and `@QueryMap` add URL query parameters. Each method returns
 * a `Call` that the caller must execute or enqueue, for example through
 * `JsonApi.enqueue_api_callback`.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import com.galrelin.mygascustomernew2.reticulation.models.AreaFindModel;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReadingListModel;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReadingResult;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.Month;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetSettings;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.ReticulationListModel;
import com.galrelin.mygascustomernew2.reticulation.models.user.Customer;
import com.galrelin.mygascustomernew2.reticulation.models.user.Login;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JsonPlaceHolderApis {

        /**
         * Sends the login map as form fields and places the user type into the `{usertype}`
         * segment, so the same method serves each user type.
         */
        @FormUrlEncoded
        @POST("api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/login/{usertype}")
        Call<Login> userLogin(@FieldMap Map<String, String> login_date, @Path("usertype") String type);


        @FormUrlEncoded
        @POST("api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/area_to_area")
        Call<AreaFindModel> areaListByParent(
                @Field("parent_id") String parent_id,
                @Field("level") String level);

        /**
         * The `type` argument fills the `{type}` segment, and the user map becomes the form body.
         */
        @FormUrlEncoded
        @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/register/{type}")
        Call<Customer> addUser(@Path("type") String type, @FieldMap Map<String, String> user_data);

        @FormUrlEncoded
        @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/ReticulationApi/add_meter_reading")
        Call<MeterReadingResult> addMeterReading(@FieldMap Map<String, String> reading_data);

        /**
         * The user id is placed into the path, so a value containing "/" is URL-encoded rather
         * than adding a path segment.
         */
        @GET("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/ReticulationApi/get_last_month_reading/{user_id}")
        Call<Month> lastMonthReticulationData(@Path("user_id") String user_id);

        /**
         * Same endpoint as the overload below, but each map entry becomes a query parameter; for
         * example, a map entry month=3 adds "?month=3".
         */
        @GET("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/ReticulationApi/meter_reading_list/{user_id}")
        Call<MeterReadingListModel> MeterReadingList(@Path("user_id") String user_id, @QueryMap HashMap<String, String> readings);

        @GET("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/ReticulationApi/meter_reading_list/{user_id}")
        Call<MeterReadingListModel> MeterReadingList(@Path("user_id") String user_id);

        /**
         * Sends the manager id as the form field "manager_id" to the users endpoint, whereas the
         * no-argument overload below posts to the managers endpoint.
         */
        @FormUrlEncoded
        @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/reticulation_users/users")
        Call<ReticulationListModel> reticulationUserList( @Field("manager_id") String manager);

        @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/reticulation_users/managers")
        Call<ReticulationListModel> reticulationUserList();

        /**
         * The id is sent as the query parameter "ret_id", appended to a path that ends in "/".
         */
        @GET("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/reticulation_userdata/")
        Call<RetUser> reticulationUserDetails( @Query("ret_id") String ret_id);

        /**
         * The settings map is posted as form fields, and the reply is parsed into the nested type
         * `RetSettings.SaveSettingData`.
         */
        @FormUrlEncoded
        @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/ReticulationSettingsApi/change_setting")
        Call<RetSettings.SaveSettingData> saveRetSettings(@FieldMap Map<String, String> data);

}
