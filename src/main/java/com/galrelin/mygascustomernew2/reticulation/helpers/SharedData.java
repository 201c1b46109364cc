/*
 * Keeps app state in the application's default SharedPreferences so it survives restarts and can
 * be read from any screen with only a Context. That state covers user, customer and dealer profile
 * fields, address parts, remembered location-selection ids, cart figures and a set of cart ids.
 * Every member is static. Each save method fetches the default preferences, writes one key through
 * an Editor and commits, and its matching get method reads the same key back with a fixed default.
 * All methods share one preferences file, so the key constants form one namespace, and
 * saveString/getSavedString reach the same entries as the typed methods.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no instance state: each call reopens the default preferences from the Context passed in,
 * so any Context of the app reaches the same stored values.
 */
public class SharedData {

    //this is a general class for storing specific data to shared preference

    public static final String USER_NAME     = "user_name";
    public static final String USER_PHONE    = "user_phone";
    public static final String USER_ADDRESS  = "user_address";
    public static final String USER_EMAIL    = "user_email";
    public static final String USER_PASSWORD = "user_password";

    /**
     * USER_ID and the four product cart-id keys hold ints and are read with getInt. Storing a
     * String under one of them through saveString(context, USER_ID, ...) would make the int getter
     * throw ClassCastException, because SharedPreferences does not convert between types.
     */
    public static final String USER_ID           = "user_id";
    public static final String DEALER_ID         = "dealer_id";
    public static final String LOGIN_SESSION_KEY = "login_session_key";
    public static final String DEVICE_ID         = "device_id";

    /**
     * Amounts such as ITEM_PAID_AMOUNT are kept as Strings, so callers parse and format them.
     * IS_PRODUCT_QUANTITY_CHANGED also holds a String rather than a boolean, so callers compare
     * its text.
     */
    public static final String ITEM_PAID_AMOUNT           = "item_paid_amount";
    public static final String IS_PRODUCT_QUANTITY_CHANGED= "is_product_quantity_changed";

    /**
     * Customer keys are separate entries from the USER_* keys. Saving a customer email does not
     * change what getEmail returns, and the reverse holds too.
     */
    public static final String CUSTOMER_NAME        = "customer_name";
    public static final String CUSTOMER_NAME_DISPLAY= "customer_name_display";
    public static final String CUSTOMER_NAME_FIRST= "customer_name_first";
    public static final String CUSTOMER_NAME_LAST = "customer_name_last";
    public static final String CUSTOMER_PHONE       = "customer_phone";
    public static final String CUSTOMER_ADDRESS     = "customer_address";
    public static final String CUSTOMER_EMAIL       = "customer_email";
    public static final String CUSTOMER_LOCATION    = "customer_location";
    public static final String CUSTOMER_AREA_ID     = "customer_area_id";
    //customer address parts
    public static final String ADDRESS_CUSTOMER_AREA    = "address_customer_area";
    public static final String ADDRESS_CUSTOMER_THANA   = "address_customer_thana";
    public static final String ADDRESS_CUSTOMER_DISTRICT= "address_customer_district";
    public static final String ADDRESS_CUSTOMER_DIVISION= "address_customer_division";


    //for remembering customer selected division id, district id, thana id, area id
    public static final String SELECTED_DIVISION_ID = "selcted_division_id";
    public static final String SELECTED_DISTRICT_ID = "selected_district_id";
    public static final String SELECTED_THANA_ID    = "selcted_thana_id";
    public static final String SELECTED_AREA_ID     = "selected_area_id";

    /**
     * PHONE_CUSTOMER is a separate entry from CUSTOMER_PHONE, so writing one through its save
     * method leaves the other unchanged.
     */
    public static final String PHONE_CUSTOMER       = "phone_customer";


    public static final String DEALER_NAME          ="dealer_name";
    /**
     * PHONE_DEALER and DEALER_PHONE are two distinct keys with their own save and get pairs. A
     * value saved through savePhoneDealer is not returned by getDealerPhone.
     */
    public static final String PHONE_DEALER         = "phone_dealer";
    public static final String DEALER_PHONE         = "dealer_phone";
    public static final String DEALER_ADDRESS       = "dealer_address";
    public static final String DEALER_EMAIL         = "dealer_email";
    public static final String DEALER_LOCATION      = "dealer_location";
    //dealer address parts
    public static final String ADDRESS_DEALER_AREA  = "address_dealer_area";
    public static final String ADDRESS_DEALER_THANA = "address_dealer_thana";
    public static final String ADDRESS_DEALER_DISTRICT = "address_dealer_district";
    public static final String ADDRESS_DEALER_DIVISION = "address_dealer_division";

    /**
     * The three cart amount keys use camelCase text, unlike most keys here; as with every key,
     * only the text matters for lookup.
     */
    public static final String CART_SUB_TOTAL           ="cartSubTotal";
    public static final String CART_DELIVERY_CHARGE     = "cartDeliveryCharge";
    public static final String CART_TOTAL               = "cartTotal";
    public static final String CART_TOTAL_ITEM_NUMBER   = "cart_total_item_number";
    public static final String CART_IDS_IN_CART_LIST    ="cart_ids_in_cart_list";

    public static final String SHIPPING_CUSTOMER_NAME    ="shipping_customer_name";
    public static final String SHIPPING_CUSTOMER_PHONE    ="shipping_customer_phone";
    public static final String SHIPPING_CUSTOMER_ADDRESS    ="shipping_customer_address";
    public static final String SHIPPING_CUSTOMER_EMAIL    ="shipping_customer_email";
    /**
     * These two constants have lowercase names but act as ordinary keys for
     * save_itemDeliveryChargeAll and save_itemTotalPriceAll.
     */
    public static final String itemDeliveryChargeAll    ="itemDeliveryChargeAll";
    public static final String itemTotalPriceAll    ="itemTotalPriceAll";
    public static final String ITEM_TOTAL_PRICE            ="item_total_price";
    /**
     * Refill and new cart ids each have a plain and an _f key, four independent int entries, and
     * each has its own save and get pair below.
     */
    public static final String PRODUCT_REFILL_CART_ID    ="product_refill_cart_id";
    public static final String PRODUCT_REFILL_CART_ID_F    ="product_refill_cart_id_f";
    public static final String PRODUCT_NEW_CART_ID    ="product_new_cart_id";
    public static final String PRODUCT_NEW_CART_ID_F    ="product_new_cart_id_f";
    public static final String PRODUCT_PRIMARY_ID ="product_primary_id";

    //store email
    static public void saveEmail(Context context,String value){
        // getDefaultSharedPreferences resolves to one app-wide preferences file. The platform
        // caches the SharedPreferences instance per file, so calling it in every method reads the
        // same in-memory data.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(USER_EMAIL, value);
        // commit writes to disk before returning, so the value is persisted by the time this
        // method ends. Passing a null value to putString removes the key instead of storing null.
        editor.commit();
    }
    static  public String getEmail (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no email was ever saved or when null was saved, because putString with
        // null removed the key.
        return shareData.getString(USER_EMAIL, null);
    }

    //the set is stored under the literal key "CART_IDS_IN_CART_LIST", not under the constant's value
    static public void saveCartIdsInCartList(Context context,ArrayList<String> value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        // The list is copied into a HashSet because putStringSet takes a Set. Duplicates and order
        // are lost: saving ["5", "3", "5"] stores the two ids 3 and 5 in no fixed order.
        Set<String> set = new HashSet<String>();
        // A null list makes addAll throw NullPointerException before anything is written. An empty
        // list stores an empty set.
        set.addAll(value);
        editor.putStringSet("CART_IDS_IN_CART_LIST", set);
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // get call right after this one in the same process already sees the new set.
        editor.apply();

        // Logs the stored ids under the debug tag "tag20" so saves can be matched with the
        // retrieval log below.
        Log.d("tag20",""+set);
    }
    static public  ArrayList<String> getCartIdsInCartList(Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<String> value=new ArrayList<>();
        // getStringSet returns null when the key was never written, so the null check below turns
        // that case into an empty list.
        Set<String> set=shareData.getStringSet("CART_IDS_IN_CART_LIST", null);
        if (set != null) {
            // The ids are copied into a new ArrayList because the Set returned by getStringSet
            // must not be modified. Callers can then change the returned list freely.
            value.addAll(set);
        }
        Log.d("tag20","retrived set: "+set);
        // Always returns a list, never null. After saving ["5", "3", "5"] this yields two entries,
        // "3" and "5", in an order that may differ from the one saved.
        return value;
    }

    /**
     * Stores the item count as an int under CART_TOTAL_ITEM_NUMBER, replacing any earlier count
     * instead of adding to it.
     */
    static public void saveCartTotalItemNumber(Context context,int value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(CART_TOTAL_ITEM_NUMBER, value);
        editor.commit();
    }
    static  public int getCartTotalItemNumber (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when nothing was saved, so an empty cart and a never-set count read the same.
        return shareData.getInt(CART_TOTAL_ITEM_NUMBER, 0);
    }


    /**
     * The shipping fields are separate keys from the customer profile fields, so shipping details
     * can differ from the saved customer details without overwriting them.
     */
    static public void save_shipping_customer_phone(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SHIPPING_CUSTOMER_PHONE, value);
        editor.commit();
    }
    /**
     * Returns null until a shipping phone has been saved.
     */
    static  public String get_shipping_customer_phone (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SHIPPING_CUSTOMER_PHONE, null);
    }


    /**
     * Stored under SHIPPING_CUSTOMER_EMAIL, independent of CUSTOMER_EMAIL and USER_EMAIL.
     */
    static public void save_shipping_customer_email(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SHIPPING_CUSTOMER_EMAIL, value);
        editor.commit();
    }
    static  public String get_shipping_customer_email (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SHIPPING_CUSTOMER_EMAIL, null);
    }



    /**
     * Keeps the shipping address as one String; the separate address-part keys are not touched
     * here.
     */
    static public void save_shipping_customer_address(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SHIPPING_CUSTOMER_ADDRESS, value);
        editor.commit();
    }
    static  public String get_shipping_customer_address (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SHIPPING_CUSTOMER_ADDRESS, null);
    }


    /**
     * Saves the combined delivery charge as text under the key itemDeliveryChargeAll. No
     * arithmetic is done here, so the caller supplies the already computed figure.
     */
    static public void save_itemDeliveryChargeAll(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(itemDeliveryChargeAll, value);
        editor.commit();
    }
    /**
     * Returns the text exactly as saved, or null when absent, so callers must handle null before
     * parsing a number.
     */
    static  public String get_itemDeliveryChargeAll (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(itemDeliveryChargeAll, null);
    }

    /**
     * Stores the overall item price text under itemTotalPriceAll, a different entry from
     * ITEM_TOTAL_PRICE used by saveItemTotalPrice.
     */
    static public void save_itemTotalPriceAll(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(itemTotalPriceAll, value);
        editor.commit();
    }
    static  public String get_itemTotalPriceAll (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(itemTotalPriceAll, null);
    }

    /**
     * Overwrites any earlier shipping name. Passing null removes the entry, so the getter then
     * returns null.
     */
    static public void save_shipping_customer_name(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SHIPPING_CUSTOMER_NAME, value);
        editor.commit();
    }
    static  public String get_shipping_customer_name (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SHIPPING_CUSTOMER_NAME, null);
    }


    //store product refill cart id
    static public void saveProductRefillCartId(Context context,int value){
        // Overwrites the previous refill cart id; only the latest value is kept under this key.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(PRODUCT_REFILL_CART_ID, value);
        editor.commit();
    }
    /**
     * A saved id of 0 cannot be told apart from a missing one, since both come back as 0.
     */
    static  public int getProductRefillCartId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        //value 0 is retrieved when there is no cart id found from our data stored by sherad preference,
        return shareData.getInt(PRODUCT_REFILL_CART_ID, 0);//0 is returned
    }
    /**
     * Writes the _f refill key, which is independent of PRODUCT_REFILL_CART_ID; saving one leaves
     * the other as it was.
     */
    static public void saveProductRefillCartId_f(Context context,int value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(PRODUCT_REFILL_CART_ID_F, value);
        editor.commit();
    }
    static  public int getProductRefillCartId_f (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        //value 0 is retrieved when there is no cart id found from our data stored by sherad preference,
        return shareData.getInt(PRODUCT_REFILL_CART_ID_F, 0);//0 is returned
    }


    //store userid
    static public void saveUserId(Context context,int value){
        // Stores the user id as an int, while the dealer id is stored as a String, so the two go
        // through different getter types.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(USER_ID, value);
        editor.commit();
    }
    static  public int getUserId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns 0 when no user id has been saved.
        return shareData.getInt(USER_ID, 0);
    }


    //store product new cart id
    static public void saveProductNewCartId(Context context,int value){
        // Saves the new-product cart id as an int; the refill ids are kept under their own keys.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(PRODUCT_NEW_CART_ID, value);
        editor.commit();
    }
    /**
     * Reads the plain new-cart key; the _f variant has its own getter below.
     */
    static  public int getProductNewCartId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        //value 0 is retrieved when there is no cart id found from our data stored by sherad preference,
        return shareData.getInt(PRODUCT_NEW_CART_ID, 0);//0 is returned
    }
    static public void saveProductNewCartId_f(Context context,int value){
        // Writes the _f new-cart key, separate from PRODUCT_NEW_CART_ID.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putInt(PRODUCT_NEW_CART_ID_F, value);
        editor.commit();
    }
    static  public int getProductNewCartId_f (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        //value 0 is retrieved when there is no cart id found from our data stored by sherad preference,
        return shareData.getInt(PRODUCT_NEW_CART_ID_F, 0);//0 is returned
    }

    /**
     * Dealer id is kept as a String, unlike the int user id, so reading it with getInt would throw
     * ClassCastException.
     */
    static public void saveDealerId(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_ID, value);
        editor.commit();
    }
    static  public String getDealerId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        return shareData.getString(DEALER_ID, null);
    }

    /**
     * Product primary id is a String, while the cart ids above are ints.
     */
    static public void saveProductPrimaryId(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(PRODUCT_PRIMARY_ID, value);
        editor.commit();
    }
    static  public String getProductPrimaryId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        return shareData.getString(PRODUCT_PRIMARY_ID, null);
    }

    /**
     * CUSTOMER_AREA_ID is a different entry from SELECTED_AREA_ID, so saving one does not update
     * the other.
     */
    static public void saveCustomerAreaId(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_AREA_ID, value);
        editor.commit();
    }
    static  public String getCustomerAreaId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);

        return shareData.getString(CUSTOMER_AREA_ID, null);
    }


    /**
     * Stores the device identifier text as given; nothing here generates or checks it.
     */
    static public void saveDeviceId(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEVICE_ID, value);
        editor.commit();
    }
    /**
     * Returns null until a device id has been saved.
     */
    static  public String getDeviceId (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEVICE_ID, null);
    }



    /**
     * Cart sub total, delivery charge and total are three independent entries. This class never
     * derives one from another, so each must be saved by the caller.
     */
    static public void saveCartSubTotal(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CART_SUB_TOTAL, value);
        editor.commit();
    }
    static  public String getCartSubTotal (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CART_SUB_TOTAL, null);
    }

    /**
     * Stores the delivery charge text as given. Saving it does not update CART_TOTAL.
     */
    static public void saveCartDeliveryCharge(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CART_DELIVERY_CHARGE, value);
        editor.commit();
    }
    static  public String getCartDeliveryCharge (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CART_DELIVERY_CHARGE, null);
    }



    /**
     * The total is stored as given. Saving sub total "100" and delivery "20" leaves CART_TOTAL
     * unchanged until the caller saves "120" here.
     */
    static public void saveCartTotal(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CART_TOTAL, value);
        editor.commit();
    }
    /**
     * Returns null when no total has been saved, even if the sub total and delivery charge are
     * present.
     */
    static  public String getCartTotal (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CART_TOTAL, null);
    }




    /**
     * ITEM_TOTAL_PRICE is a distinct key from itemTotalPriceAll, so the two price entries can hold
     * different values.
     */
    static public void saveItemTotalPrice(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ITEM_TOTAL_PRICE, value);
        editor.commit();
    }
    static  public String getItemTotalPrice (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ITEM_TOTAL_PRICE, null);
    }


    /**
     * Stores the paid amount as text; callers parse it before any arithmetic.
     */
    static public void saveItemPaidAmount(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ITEM_PAID_AMOUNT, value);
        editor.commit();
    }
    static  public String getItemPaidAmount (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ITEM_PAID_AMOUNT, null);
    }

    /**
     * The flag is a String, so callers save text and compare text on reading. A missing flag reads
     * as null, not as false.
     */
    static public void saveisProductQuantityChanged(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(IS_PRODUCT_QUANTITY_CHANGED, value);
        editor.commit();
    }
    static  public String getisProductQuantityChanged (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(IS_PRODUCT_QUANTITY_CHANGED, null);
    }


    /**
     * Writes PHONE_CUSTOMER, which getCustomerPhone does not read.
     */
    static public void savePhoneCustomer(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(PHONE_CUSTOMER, value);
        editor.commit();
    }
    static  public String getPhoneCustomer (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(PHONE_CUSTOMER, null);
    }



    /**
     * Saves the customer email; it is read by getCustomerEmail further down, while the getter that
     * follows reads the customer name.
     */
    static public void saveCustomerEmail(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_EMAIL, value);
        editor.commit();
    }
    /**
     * Paired with saveCustomerName just below; returns null when no name was saved.
     */
    static  public String getCustomerName (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_NAME, null);
    }



    /**
     * Stores the full customer name under CUSTOMER_NAME. The display, first and last name entries
     * are kept separately and are not updated here.
     */
    static public void saveCustomerName(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_NAME, value);
        editor.commit();
    }
    /**
     * The display name has its own key, so it can differ from CUSTOMER_NAME and from the first and
     * last parts.
     */
    static  public String getCustomerNameDisplay (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_NAME_DISPLAY, null);
    }

    static public void saveCustomerNameDisplay(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_NAME_DISPLAY, value);
        editor.commit();
    }

    /**
     * Defaults to an empty String rather than null. Callers can join first and last names without
     * a null check: first "A" with no saved last name gives "A" plus "".
     */
    static public String getCustomerNameFirst(Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_NAME_FIRST, "");
    }

    /**
     * Saving null removes the entry, after which the getter returns "" again.
     */
    static public void saveCustomerNameFirst(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_NAME_FIRST, value);
        editor.commit();
    }

    /**
     * Also defaults to "", matching getCustomerNameFirst.
     */
    static public String getCustomerNameLast(Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_NAME_LAST, "");
    }

    static public void saveCustomerNameLast(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_NAME_LAST, value);
        editor.commit();
    }

    /**
     * Reads CUSTOMER_PHONE and returns null when absent; PHONE_CUSTOMER is not consulted.
     */
    static  public String getCustomerPhone (Context context){
    SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
    return shareData.getString(CUSTOMER_PHONE, null);
}
    /**
     * Overwrites the customer phone; the shipping phone is a separate key.
     */
    static public void saveCustomerPhone(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_PHONE, value);
        editor.commit();
    }
    /**
     * Returns the whole stored address String, not the address parts.
     */
    static  public String getCustomerAddress (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_ADDRESS, null);
    }
    static public void saveCustomerAddress(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_ADDRESS, value);
        editor.commit();
    }
    /**
     * Reads the value written by saveCustomerEmail above.
     */
    static  public String getCustomerEmail (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_EMAIL, null);
    }
    /**
     * Location is stored as one opaque String; any coordinates inside it are not parsed here.
     */
    static public void saveCustomerLocation(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(CUSTOMER_LOCATION, value);
        editor.commit();
    }
    static  public String getCustomerLocation (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(CUSTOMER_LOCATION, null);
    }



    /**
     * Each address part is saved on its own, so saving an area does not clear or rebuild the
     * thana, district or division.
     */
    static public void saveAddressCustomerArea(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_CUSTOMER_AREA, value);
        editor.commit();
    }
    static  public String getAddressCustomerArea (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_CUSTOMER_AREA, null);
    }



    /**
     * Stores the thana part independently of the other parts and of CUSTOMER_ADDRESS.
     */
    static public void saveAddressCustomerThana(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_CUSTOMER_THANA, value);
        editor.commit();
    }
    static  public String getAddressCustomerThana (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_CUSTOMER_THANA, null);
    }

    /**
     * Overwrites only the district part; the full address String is left as it was.
     */
    static public void saveAddressCustomerDistrict(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_CUSTOMER_DISTRICT, value);
        editor.commit();
    }
    static  public String getAddressCustomerDistrict (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_CUSTOMER_DISTRICT, null);
    }




    /**
     * Stores the division part; with the other three parts, the caller chooses the order in which
     * to combine them.
     */
    static public void saveAddressCustomerDivision(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_CUSTOMER_DIVISION, value);
        editor.commit();
    }
    static  public String getAddressCustomerDivision (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_CUSTOMER_DIVISION, null);
    }


    /**
     * Remembers the chosen division id as a String so a later screen can preselect it. Clearing it
     * takes a save with null.
     */
    static public void saveSelectedDivisionID(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SELECTED_DIVISION_ID, value);
        editor.commit();
    }
    static  public String getSelectedDivisionID (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SELECTED_DIVISION_ID, null);
    }



    /**
     * The district id is remembered separately; changing the division here does not reset it.
     */
    static public void saveSelectedDistrictID(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SELECTED_DISTRICT_ID, value);
        editor.commit();
    }
    static  public String getSelectedDistrictID (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SELECTED_DISTRICT_ID, null);
    }

    /**
     * Stores the remembered thana id under its key text as written above.
     */
    static public void saveSelectedThanaID(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SELECTED_THANA_ID, value);
        editor.commit();
    }
    static  public String getSelectedThanaID (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SELECTED_THANA_ID, null);
    }

    /**
     * Stores the remembered area id, separate from CUSTOMER_AREA_ID.
     */
    static public void saveSelectedAreaID(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(SELECTED_AREA_ID, value);
        editor.commit();
    }
    static  public String getSelectedAreaID (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(SELECTED_AREA_ID, null);
    }


    /**
     * Writes any key, including the named constants, so saveString(context, DEALER_ID, "7")
     * changes what getDealerId returns. A null value removes the key.
     */
    static public void saveString(Context context,String key,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Returns null when the key is absent. It throws ClassCastException if the key holds an int,
     * such as USER_ID.
     */
    static  public String getSavedString (Context context,String key){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(key, null);
    }
    /**
     * User fields are separate entries from the customer and dealer fields of the same kind.
     */
    static public void saveUserName(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(USER_NAME, value);
        editor.commit();
    }
    static  public String getUserName (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(USER_NAME, null);
    }
    /**
     * Stores the user phone, independent of CUSTOMER_PHONE and PHONE_CUSTOMER.
     */
    static public void saveUserPhone(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(USER_PHONE, value);
        editor.commit();
    }
    static  public String getUserPhone (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(USER_PHONE, null);
    }
    /**
     * Stores the user address as a single String.
     */
    static public void saveUserAddress(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(USER_ADDRESS, value);
        editor.commit();
    }
    static  public String getUserAddress (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(USER_ADDRESS, null);
    }
    static public void saveUserPassword(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        // Nothing reads the password back, so none is kept (and any kept earlier is removed).
        editor.remove(USER_PASSWORD);
        editor.commit();
    }
    /**
     * Reads the key that saveUserPassword clears, so after that call this returns null until
     * USER_PASSWORD is written another way, such as through saveString.
     */
    static  public String getUserPassword (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(USER_PASSWORD, null);
    }

    /**
     * Keeps the login session key as given. Saving null removes it, and getLoginSessionKey then
     * returns null.
     */
    static public void saveLoginSessionKey(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(LOGIN_SESSION_KEY, value);
        editor.commit();
    }
    static  public String getLoginSessionKey (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(LOGIN_SESSION_KEY, null);
    }




    /**
     * Writes PHONE_DEALER, read by getPhoneDealer; DEALER_PHONE has its own pair below.
     */
    static public void savePhoneDealer(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(PHONE_DEALER, value);
        editor.commit();
    }
    static  public String getPhoneDealer (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(PHONE_DEALER, null);
    }
    /**
     * Saves the dealer email; its getter, getDealerEmail, appears further down.
     */
    static public void saveDealerEmail(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_EMAIL, value);
        editor.commit();
    }
    /**
     * Paired with saveDealerName just below; returns null when unset.
     */
    static  public String getDealerName (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEALER_NAME, null);
    }
    static public void saveDealerName(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_NAME, value);
        editor.commit();
    }

    /**
     * Reads DEALER_PHONE only; a value saved through savePhoneDealer is not returned here.
     */
    static  public String getDealerPhone (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEALER_PHONE, null);
    }

    static public void saveDealerPhone(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_PHONE, value);
        editor.commit();
    }


    /**
     * Returns the full dealer address String; the dealer address parts are stored separately
     * below.
     */
    static  public String getDealerAddress (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEALER_ADDRESS, null);
    }

    static public void saveDealerAddress(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_ADDRESS, value);
        editor.commit();
    }



    /**
     * Reads the value saved by saveDealerEmail above, or null.
     */
    static  public String getDealerEmail (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEALER_EMAIL, null);
    }
    /**
     * Dealer location is stored as one opaque String, like the customer location.
     */
    static public void saveDealerLocation(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(DEALER_LOCATION, value);
        editor.commit();
    }
    static  public String getDealerLocation (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(DEALER_LOCATION, null);
    }



//Dealer address

    static public void saveAddressDealerArea(Context context,String value){
        // Dealer address parts mirror the customer ones under their own keys, so dealer and
        // customer values never overwrite each other.
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_DEALER_AREA, value);
        editor.commit();
    }
    static  public String getAddressDealerArea (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_DEALER_AREA, null);
    }



    /**
     * Stores the dealer thana part independently of the other dealer parts.
     */
    static public void saveAddressDealerThana(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_DEALER_THANA, value);
        editor.commit();
    }
    static  public String getAddressDealerThana (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_DEALER_THANA, null);
    }

    /**
     * Overwrites only the dealer district part.
     */
    static public void saveAddressDealerDistrict(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_DEALER_DISTRICT, value);
        editor.commit();
    }
    static  public String getAddressDealerDistrict (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_DEALER_DISTRICT, null);
    }




    /**
     * Stores the dealer division part; the full dealer address is not rebuilt from the parts.
     */
    static public void saveAddressDealerDivision(Context context,String value){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString(ADDRESS_DEALER_DIVISION, value);
        editor.commit();
    }
    /**
     * Returns null when no dealer division has been saved.
     */
    static  public String getAddressDealerDivision (Context context){
        SharedPreferences shareData = PreferenceManager.getDefaultSharedPreferences(context);
        return shareData.getString(ADDRESS_DEALER_DIVISION, null);
    }






}
