/*
 * Declares the Retrofit contract for the customer app's backend, where each method maps to one
 * POST endpoint and its arguments become form-urlencoded body fields named by their @Field
 * annotations. Every call returns an RxJava Observable wrapping a Retrofit Response, so
 * subscribers see the HTTP status and headers as well as the converted model, and nothing is sent
 * until the Observable is subscribed. Most calls made after login carry the same trio of
 * device_id, login_session_key and reference fields. Several endpoints are overloaded by arity:
 * the longer forms post to the same path and add dealer, franchise or forceAction fields.
 */
package com.galrelin.mygascustomernew2.retrofit;

import com.galrelin.mygascustomernew2.model.Cart.AddOrder;
import com.galrelin.mygascustomernew2.model.Cart.AddProductIntoCart;
import com.galrelin.mygascustomernew2.model.Cart.CartCheckout;
import com.galrelin.mygascustomernew2.model.Cart.DeleteProductFromCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCartWithQuantity;
import com.galrelin.mygascustomernew2.model.CustomerProfile.CustomerProfileModel;
import com.galrelin.mygascustomernew2.model.CustomerProfile.SaveUpdateCustomerProfileModel;
import com.galrelin.mygascustomernew2.model.CustomerProfile.ValidateUpdateCustomerProfileModel;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseChecker;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseDealerListModel;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseListModel;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseResetModel;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.model.OrderHistory.CustomerOrderModel;
import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;
import com.galrelin.mygascustomernew2.model.Products;
import com.galrelin.mygascustomernew2.model.credential.ChangePassword;
import com.galrelin.mygascustomernew2.model.credential.ChangePasswordRequest;
import com.galrelin.mygascustomernew2.model.credential.CheckPasswordResetCode;
import com.galrelin.mygascustomernew2.model.credential.Login;
import com.galrelin.mygascustomernew2.model.credential.Logout;
import com.galrelin.mygascustomernew2.model.credential.RegistrationCustomerConfirmationModel;
import com.galrelin.mygascustomernew2.model.credential.RegistrationCustomerModel;
import com.galrelin.mygascustomernew2.model.credential.VerificationCodeModel;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at runtime, and each relative path below is
 * resolved against the base URL of the Retrofit instance that creates it.
 */
public interface ApiInterface {

    /**
     * The pipe-separated segment is part of a fixed path that no argument changes. Credentials and
     * the device id travel as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/login/customer|reticulation-owner|reticulation-user")
    Observable<Response<Login>> verifyAccount(
            @Field("username") String userName,
            @Field("password") String password,
            @Field("device_id") String androidId,
            @Field("reference") String requestedReference);

    /**
     * This method and the next four post to the same area_to_area path with the same three field
     * keys. Only the level and parent_id values the caller passes distinguish the requests.
     */
    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/area_to_area")
    Observable<Response<LocationModel>> divisionObtained(
            @Field("level") String level,
            @Field("active_only") String active_only,
            @Field("parent_id") String id);

    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/area_to_area")
    Observable<Response<LocationModel>> districtObtained(
            @Field("level") String level,
            @Field("active_only") String active_only,
            @Field("parent_id") String id);

    /**
     * Its signature is identical to the two methods above, so callers choose the layer only
     * through the level string.
     */
    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/area_to_area")
    Observable<Response<LocationModel>> thanaObtained(
            @Field("level") String level,
            @Field("active_only") String active_only,
            @Field("parent_id") String id);

    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/area_to_area")
    Observable<Response<LocationModel>> areaObtained(
            @Field("level") String level,
            @Field("active_only") String active_only,
            @Field("parent_id") String id);

    @FormUrlEncoded
    @POST("api/get/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/area_to_area")
    Observable<Response<LocationModel>> AreaObtained(
            @Field("level") String level,
            @Field("parent_id") String id,
            @Field("active_only") String active_only);

    /**
     * No login_session_key is sent with this request. The CheckPasswordResetCode and
     * updatePassword calls below also carry code and type fields.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/requertChangePassword")
    Observable<Response<ChangePasswordRequest>> changePasswordRequest(
            @Field("mobile_number") String mobile,
            @Field("request_reference") String reference,
            @Field("type") String type);

    /**
     * The method shares its name with the imported model class, which Java allows because methods
     * and types live in separate namespaces. It sends the code together with the session trio.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/checkPasswordCode")
    Observable<Response<CheckPasswordResetCode>> CheckPasswordResetCode(
            @Field("code") String code,
            @Field("type") String type,
            @Field("device_id") String android_id,
            @Field("login_session_key") String loginSession,
            @Field("reference") String reference
    );

    /**
     * The confirmation value goes under the hyphenated key repeat-password. Retrofit URL-encodes
     * both keys and values into the body.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/updatePassword")
    Observable<Response<ChangePassword>> updatePassword(
            @Field("code") String code,
            @Field("password") String password,
            @Field("repeat-password") String confirmPassword,
            @Field("type") String type,
            @Field("device_id") String android_id,
            @Field("login_session_key") String loginSession,
            @Field("reference") String reference
    );

    /**
     * Unlike the other methods, user_id is a primitive int. Retrofit converts it to its decimal
     * text, so it can never be left out the way a null String field is.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/activate")
    Observable<Response<VerificationCodeModel>> sendVerificationCodeToServer(
            @Field("user_id") int user_id,
            @Field("varification_key") String varification_key
    );

    /**
     * This posts to the same register/customer path as sendCustomerRegData but sends only a token
     * and reads the reply as RegistrationCustomerConfirmationModel. The response type therefore
     * depends on which method is called, not on the URL.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/register/customer")
    Observable<Response<RegistrationCustomerConfirmationModel>> regConfirmationData(@Field("token") String token);

    /**
     * Field keys are sent exactly as written: lastname and area-id here, while the profile
     * validation call below uses last_name with the same area-id key.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/register/customer")
    Observable<Response<RegistrationCustomerModel>> sendCustomerRegData(@Field("firstname") String first_name,
                                                                        @Field("lastname") String last_name,
                                                                        @Field("email") String email,
                                                                        @Field("password") String password,
                                                                        @Field("cpassword") String c_password,
                                                                        @Field("address") String address,
                                                                        @Field("mobile") String mobile,
                                                                        @Field("area-id") String area_id,
                                                                        @Field("device_id") String deviceId);

    /**
     * The Content-Type header value is supplied by the caller on every call rather than fixed on
     * the method. The cart update methods below take the same header parameter.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProfile/logout")
    Observable<Response<Logout>> logout(
            @Header("Content-Type") String contentType,
            @Field("device_id") String device_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference);

    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/get_list")
    Observable<Response<Products>> getProductGasCustomerData(
            @Field("login_session_key") String login_session_key,
            @Field("area_id") String area_id,
            @Field("reference") String reference,
            @Field("device_id") String android_id,
            @Field("home_lpg") String home_lpg
    );

    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/get_list")
    Observable<Response<Products>> getProductGasCustomerData(
            @Field("login_session_key") String login_session_key,
            @Field("area_id") String area_id,
            @Field("reference") String reference,
            @Field("device_id") String android_id,
            @Field("home_lpg") String home_lpg,
            @Field("dealer_id") String dealer_id
    );

    /**
     * The key here is franchise_checker_dealer_id, unlike the franchise_dealer_id key used by the
     * update_cart overloads. Keep each key as written when switching between overloads.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/get_list")
    Observable<Response<Products>> getProductGasCustomerData(
            @Field("login_session_key") String login_session_key,
            @Field("area_id") String area_id,
            @Field("reference") String reference,
            @Field("device_id") String android_id,
            @Field("home_lpg") String home_lpg,
            @Field("dealer_id") String dealer_id,
            @Field("franchise_checker_dealer_id") String franchise_checker_dealer_id
    );

    /**
     * Seven methods in this interface post to update_cart. They differ in which fields they send
     * and which model the reply is converted into. This form sends the full cart-edit field set
     * without franchise or force fields.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<UpdateCart>> sendingCheckedoutDataToServer(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stockId,
            @Field("prop_id") String propId,
            @Field("cart_id") String cartId,
            @Field("price_type_id") String priceTypeId,
            @Field("cart_options") String cartOptions,
            @Field("update_options") String updateOptions,
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String refrence,
            @Field("delete_all_item") String deleteAllItem
    );

    /**
     * This is the previous overload plus franchise_dealer_id. The Java parameter is named
     * refrence, but the form key sent is reference.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<UpdateCart>> sendingCheckedoutDataToServer(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stockId,
            @Field("prop_id") String propId,
            @Field("cart_id") String cartId,
            @Field("price_type_id") String priceTypeId,
            @Field("cart_options") String cartOptions,
            @Field("update_options") String updateOptions,
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String refrence,
            @Field("delete_all_item") String deleteAllItem,
            @Field("franchise_dealer_id") String franchise_dealer_id
    );

    /**
     * This adds forceAction to the sendingCheckedoutDataToServer field set and returns the same
     * UpdateCart model. Passing null leaves forceAction out of the body.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<UpdateCart>> requestCart(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stockId,
            @Field("prop_id") String propId,
            @Field("cart_id") String cartId,
            @Field("price_type_id") String priceTypeId,
            @Field("cart_options") String cartOptions,
            @Field("update_options") String updateOptions,
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String refrence,
            @Field("delete_all_item") String deleteAllItem,
            @Field("forceAction") String forceAction
    );

    /**
     * This is the longest update_cart form: every cart field, then forceAction and
     * franchise_dealer_id after delete_all_item.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<UpdateCart>> requestCart(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stockId,
            @Field("prop_id") String propId,
            @Field("cart_id") String cartId,
            @Field("price_type_id") String priceTypeId,
            @Field("cart_options") String cartOptions,
            @Field("update_options") String updateOptions,
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String refrence,
            @Field("delete_all_item") String deleteAllItem,
            @Field("forceAction") String forceAction,
            @Field("franchise_dealer_id") String franchiseDealerId
    );

    /**
     * There is no Content-Type header parameter here, and no price type or option fields, only
     * item ids, quantity and the session trio. The reply is read as UpdateCartWithQuantity instead
     * of UpdateCart.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<UpdateCartWithQuantity>> updateCartWithQuantity(
            @Field("stock_id") String stockId,
            @Field("prop_id") String prop_id,
            @Field("cart_id") String cartid,
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String reference
    );

    /**
     * The field set is the same as the first sendingCheckedoutDataToServer overload, but the
     * response body is converted into AddProductIntoCart.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<AddProductIntoCart>> addProductIntoCart(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stock_id,
            @Field("prop_id") String propId,
            @Field("cart_id") String cart_id,
            @Field("price_type_id") String price_type_id,
            @Field("cart_options") String cart_options,
            @Field("update_options") String update_options,
            @Field("device_id") String device_id,
            @Field("login_session_key") String login_session_key,
            @Field("quantity") String quantity,
            @Field("reference") String reference,
            @Field("delete_all_item") String delete_all_item
    );

    /**
     * No quantity, price type or option fields are sent. Besides the ids and session trio,
     * forceAction is the only extra field.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/update_cart")
    Observable<Response<DeleteProductFromCart>> deleteProductFromCart(
            @Header("Content-Type") String contentType,
            @Field("stock_id") String stock_id,
            @Field("prop_id") String propId,
            @Field("cart_id") String cart_id,
            @Field("device_id") String device_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference,
            @Field("forceAction") String forceAction
    );

    /**
     * Two overloads share this path, and the longer one adds dealer_id. Both, and
     * getCartItemListFromServer below, read cart_checkout_list into CartCheckout.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/cart_checkout_list")
    Observable<Response<CartCheckout>> getCartCheckoutListFromServer(
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference,
            @Field("area_id") String area_id
    );

    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/cart_checkout_list")
    Observable<Response<CartCheckout>> getCartCheckoutListFromServer(
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference,
            @Field("area_id") String area_id,
            @Field("dealer_id") String dealer_id
    );

    /**
     * This posts to cart_checkout_list with no login_session_key field, sending only the device,
     * reference and area values.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/cart_checkout_list")
    Observable<Response<CartCheckout>> getCartItemListFromServer(
            @Field("device_id") String android_id,
            @Field("reference") String reference,
            @Field("area_id") String area_id
    );

    /**
     * No cart items are sent in this request. Besides the session trio and area, it carries only
     * payment_method, cart_status, dealer_id and the contact strings name, email, mobile and
     * address.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProductOrder/add_order")
    Observable<Response<AddOrder>> add_orderToServer(
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference,
            @Field("area_id") String area_id,
            @Field("payment_method") String payment_method,
            @Field("cart_status") String cart_status,
            @Field("dealer_id") String dealer_id,
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("address") String address
    );

    /**
     * Only the session trio is sent. For one order's details, orderDataAll takes an order_id as
     * well.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProductOrder/get_history")
    Observable<Response<CustomerOrderModel>> getOrderData(
            @Field("device_id") String android_id,
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference
    );

    /**
     * The path segment order_datails is sent literally. The parameter order is device, reference
     * and then session key, unlike getOrderData, which puts the session key second, so positional
     * calls must not be copied between the two.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProductOrder/order_datails")
    Observable<Response<OrderDataDetails>> orderDataAll(
            @Field("device_id") String android_id,
            @Field("reference") String reference,
            @Field("login_session_key") String login_session_key,
            @Field("order_id") String order_id
    );

    /**
     * This call and the two profile-update calls below use an api/get path with a different key
     * segment from the rest of the interface. The trailing slash after customer is part of this
     * path.
     */
    @FormUrlEncoded
    @POST("api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/user_data/customer/")
    Observable<Response<CustomerProfileModel>> showCustomerProfileData(
            @Field("login_session_key") String login_session_key,
            @Field("reference") String reference,
            @Field("device_id") String device_id
    );

    /**
     * The reference value is sent under the key __reference__ rather than reference. Only a token
     * and the session fields are sent, not the profile values themselves.
     */
    @FormUrlEncoded
    @POST("api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/save_user_update_data/customer")
    Observable<Response<SaveUpdateCustomerProfileModel>> saveUpdateCustomerProfileData(
            @Field("login_session_key") String loginSessionKey,
            @Field("token") String token,
            @Field("device_id") String device_id,
            @Field("__reference__") String reference
    );

    /**
     * The edited profile values are carried under mixed key styles (firstname, last_name,
     * area-id). Each must match exactly, because Retrofit sends the key text as written.
     */
    @FormUrlEncoded
    @POST("api/get/aqUxzWmIuDfqQazsWmpOiyGhhjUh/validate_user_update_data/customer")
    Observable<Response<ValidateUpdateCustomerProfileModel>> validateUpdateCustomerProfileData(
            @Field("login_session_key") String loginSessionKey,
            @Field("device_id") String device_id,
            @Field("__reference__") String refrence,
            @Field("firstname") String nameInput,
            @Field("last_name") String lastNameInput,
            @Field("address") String addressInput,
            @Field("mobile") String mobileInput,
            @Field("email") String emailInput,
            @Field("area-id") String areaId
    );

    /**
     * An overload near the end of the interface adds dealer_id and posts to this same franchise
     * path.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/franchise")
    Observable<Response<FranchiseListModel>> getFranchiseListFromServer(
            @Field("login_session_key") String loginSessionKey,
            @Field("reference") String reference,
            @Field("device_id") String deviceId
    );

    /**
     * Only the session trio is sent, with no dealer or area field.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/franchise_dealer")
    Observable<Response<FranchiseDealerListModel>> getFranchiseDealerListFromServer(
            @Field("login_session_key") String loginSessionKey,
            @Field("reference") String reference,
            @Field("device_id") String deviceId
    );

    /**
     * This has the same five fields as resetFranchise below and differs only in its path,
     * check_franchise versus reset_franchise, and in its response model.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/check_franchise")
    Observable<Response<FranchiseChecker>> checkFranchise(
            @Field("login_session_key") String loginSessionKey,
            @Field("reference") String reference,
            @Field("device_id") String deviceId,
            @Field("selected_dealer_id") String selectedDealerId,
            @Field("selected_dealer_area_id") String selectedDealerAreaId
    );

    /**
     * Adding dealer_id makes this a separate overload of the three-field
     * getFranchiseListFromServer above. Java selects it by the fourth argument.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/franchise")
    Observable<Response<FranchiseListModel>> getFranchiseListFromServer(
            @Field("login_session_key") String loginSessionKey,
            @Field("reference") String reference,
            @Field("device_id") String deviceId,
            @Field("dealer_id") String id
    );

    /**
     * The argument order matches checkFranchise, so the same selected dealer and area values can
     * be passed to either call.
     */
    @FormUrlEncoded
    @POST("api/c/JjY3Y2Nhc2Q3NzgzMF8mXyNfMzYgMGQ4/CustomerProduct/reset_franchise")
    Observable<Response<FranchiseResetModel>> resetFranchise(
            @Field("login_session_key") String loginSessionKey,
            @Field("reference") String reference,
            @Field("device_id") String deviceId,
            @Field("selected_dealer_id") String selectedDealerId,
            @Field("selected_dealer_area_id") String selectedDealerAreaId
    );

}
