/*
 * Keeps the app's user, dealer, customer, shipping, address-selection and cart values in the
 * default SharedPreferences of the given Context, one key per value, through static save and get
 * pairs. Each save opens an editor, writes one entry and commits it. The two exceptions are
 * saveUserPassword, which removes its key, and saveCartIdsInCartList, which stores a set and uses
 * apply. Each get reads its key back with a fixed default: null for most strings, an empty string
 * for the first and last name, 0 for ints and an empty list for the cart ids. The class holds no
 * state of its own, so every caller shares the one preferences file, and a get returns its default
 * until the matching save has run.
 */
package com.galrelin.mygascustomernew2.data_source;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Every member is static and no field is ever assigned, so callers use the methods directly and
 * pass a Context on each call to reach the shared preferences file.
 */
public class SharedData {
    /**
     * Each constant is the preference key that one save/get pair uses. The string value, not the
     * constant name, is what is stored in the file, so changing a value makes data saved under the
     * old value unreachable through these getters.
     */
    public static final String USER_ID = "user_id";
    public static final String DEVICE_ID = "device_id";
    public static final String DEALER_ID = "dealer_id";
    public static final String PRODUCT_PRIMARY_ID = "product_primary_id";
    public static final String CUSTOMER_AREA_ID = "customer_area_id";
    /**
     * These four keys, like USER_ID and CART_TOTAL_ITEM_NUMBER, hold ints. Reading one of them
     * through getSavedString would throw ClassCastException, because SharedPreferences.getString
     * rejects an entry that is not a String.
     */
    public static final String PRODUCT_NEW_CART_ID = "product_new_cart_id";
    public static final String PRODUCT_REFILL_CART_ID = "product_refill_cart_id";
    public static final String PRODUCT_NEW_CART_ID_F = "product_new_cart_id_f";
    public static final String PRODUCT_REFILL_CART_ID_F = "product_refill_cart_id_f";
    /**
     * Money amounts are stored as Strings, and nothing in this class parses or checks them, so the
     * caller chooses the number format and must convert values when reading them back.
     */
    public static final String CART_SUB_TOTAL = "cartSubTotal";
    public static final String CART_DELIVERY_CHARGE = "cartDeliveryCharge";
    /**
     * These two constants have values equal to their names. They are separate keys from
     * CART_DELIVERY_CHARGE and ITEM_TOTAL_PRICE, so each pair of values is saved and read
     * independently.
     */
    public static final String itemDeliveryChargeAll = "itemDeliveryChargeAll";
    public static final String itemTotalPriceAll = "itemTotalPriceAll";
    public static final String CART_TOTAL = "cartTotal";
    public static final String ITEM_TOTAL_PRICE = "item_total_price";
    public static final String ITEM_PAID_AMOUNT = "item_paid_amount";
    public static final String IS_PRODUCT_QUANTITY_CHANGED = "is_product_quantity_changed";
    public static final String PHONE_CUSTOMER = "phone_customer";
    public static final String CUSTOMER_EMAIL = "customer_email";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_NAME_DISPLAY = "customer_name_display";
    public static final String CUSTOMER_NAME_FIRST = "customer_name_first";
    public static final String CUSTOMER_NAME_LAST = "customer_name_last";
    public static final String CUSTOMER_PHONE = "customer_phone";
    public static final String CUSTOMER_ADDRESS = "customer_address";
    public static final String CUSTOMER_LOCATION = "customer_location";
    public static final String SHIPPING_CUSTOMER_NAME = "shipping_customer_name";
    public static final String SHIPPING_CUSTOMER_PHONE = "shipping_customer_phone";
    public static final String SHIPPING_CUSTOMER_ADDRESS = "shipping_customer_address";
    public static final String SHIPPING_CUSTOMER_EMAIL = "shipping_customer_email";

    /**
     * These four keys hold customer address text for display. The SELECTED_* keys below hold ids
     * in separate entries, and no method here keeps the two groups in step.
     */
    public static final String ADDRESS_CUSTOMER_AREA = "address_customer_area";
    public static final String ADDRESS_CUSTOMER_THANA = "address_customer_thana";
    public static final String ADDRESS_CUSTOMER_DISTRICT = "address_customer_district";
    public static final String ADDRESS_CUSTOMER_DIVISION = "address_customer_division";

    /**
     * These keys hold the chosen division, district, thana and area ids as strings. A getter
     * returns null until its own save has run, whichever of the others were saved.
     */
    public static final String SELECTED_DIVISION_ID = "selcted_division_id";
    public static final String SELECTED_DISTRICT_ID = "selected_district_id";
    public static final String SELECTED_THANA_ID = "selcted_thana_id";
    public static final String SELECTED_AREA_ID = "selected_area_id";

    public static final String USER_NAME = "user_name";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_ADDRESS = "user_address";
    /**
     * saveUserPassword only ever removes this entry, so it holds a value only if some other call,
     * such as saveString with this key, writes one.
     */
    public static final String USER_PASSWORD = "user_password";
    /**
     * LOGIN_SESSION_KEY is stored and returned as given: the getter returns null until
     * saveLoginSessionKey has run.
     */
    public static final String LOGIN_SESSION_KEY = "login_session_key";
    public static final String PHONE_DEALER = "phone_dealer";
    public static final String DEALER_NAME = "dealer_name";
    public static final String DEALER_ADDRESS = "dealer_address";
    public static final String DEALER_EMAIL = "dealer_email";
    public static final String DEALER_LOCATION = "dealer_location";
    public static final String DEALER_PHONE = "dealer_phone";

    public static final String ADDRESS_DEALER_AREA = "address_dealer_area";
    public static final String ADDRESS_DEALER_THANA = "address_dealer_thana";
    public static final String ADDRESS_DEALER_DISTRICT = "address_dealer_district";
    public static final String ADDRESS_DEALER_DIVISION = "address_dealer_division";

    public static final String USER_EMAIL = "user_email";

    /**
     * The item count is stored as an int, while the cart ids below are stored as a string set.
     */
    public static final String CART_TOTAL_ITEM_NUMBER = "cart_total_item_number";
    /**
     * saveCartIdsInCartList and getCartIdsInCartList use a literal key instead of this value, so
     * getSavedString(context, CART_IDS_IN_CART_LIST) does not reach the stored id set.
     */
    public static final String CART_IDS_IN_CART_LIST = "cart_ids_in_cart_list";


    /**
     * Unlike most keys here, these values are upper-case and equal to their constant names. Only
     * the franchise methods below use them.
     */
    public static final String FRANCHISE_DEALER_ID="FRANCHISE_DEALER_ID";
    public static final String FRANCHISE_DEALER_AREA_ID="FRANCHISE_DEALER_AREA_ID";

    /**
     * commit writes to disk synchronously on the calling thread. Passing null is the same as
     * removing the key under SharedPreferences.Editor rules, so franchiseDealerIdExists then
     * returns false.
     */
    public static void saveFranchiseDealerId(Context context, String franchiseDealerId){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(FRANCHISE_DEALER_ID,franchiseDealerId);
        spe.commit();
    }
    public static void saveFranchiseDealerAreaId(Context context, String franchiseDealerAreaId){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(FRANCHISE_DEALER_AREA_ID,franchiseDealerAreaId);
        spe.commit();
    }
    /**
     * Returns null if no id has been saved or if the key was cleared with a null save.
     */
    public static String  getFranchiseDealerId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(FRANCHISE_DEALER_ID,null);
    }
    public static String  getFranchiseDealerAreaId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(FRANCHISE_DEALER_AREA_ID,null);
    }
    /**
     * The || short-circuits, so isEmpty() is only called on a non-null value. For example, unset
     * gives false, a saved "" gives false and a saved "12" gives true. The value is read twice,
     * once for each check.
     */
    public static boolean franchiseDealerIdExists(Context context){
        return getFranchiseDealerId(context)==null || getFranchiseDealerId(context).isEmpty() ? false:true;
    }
    /**
     * This uses the same rule as franchiseDealerIdExists. A stored empty string counts as absent
     * even though the key is present in the file.
     */
    public static boolean franchiseDealerAreaIdExists(Context context){
        return getFranchiseDealerAreaId(context)==null || getFranchiseDealerAreaId(context).isEmpty() ? false:true;
    }


    /**
     * USER_EMAIL is a separate entry from CUSTOMER_EMAIL and DEALER_EMAIL, so saving one leaves
     * the other two unchanged.
     */
    public static void saveEmail(Context context, String email){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(USER_EMAIL,email);
        spe.commit();
    }
    /**
     * Returns null until saveEmail has stored a value.
     */
    public static String  getEmail(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_EMAIL,null);
    }


    // Stored under the upper-case key, not under CART_IDS_IN_CART_LIST's value
    public static void saveCartIdsInCartList(Context context, ArrayList<String> cartIds){
        // This uses the same default preferences file as every other method here, so the id set
        // lives alongside the scalar keys.
        SharedPreferences sharedPref= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPref.edit();

        // Copying into a HashSet drops duplicates and order. For example, ["7","3","7"] is saved
        // as the two ids "7" and "3", and they come back in whatever order the set iterates. A
        // null cartIds list makes addAll throw NullPointerException.
        Set<String> set=new HashSet<String>();
        set.addAll(cartIds);
        // putStringSet replaces the whole stored set, so any id missing from cartIds is gone
        // afterwards. An empty list stores an empty set rather than removing the key.
        editor.putStringSet("CART_IDS_IN_CART_LIST",set);
        // Unlike the commit calls elsewhere, apply updates the in-memory preferences at once and
        // writes to disk in the background. A getCartIdsInCartList call right after this one
        // therefore already sees the new set.
        editor.apply();

        // Logs the saved set at debug level under the tag "tag20" on every save.
        Log.d("tag20",""+set);
    }
    /**
     * Always returns a new list, empty when nothing is stored. Duplicates cannot appear because
     * the data comes from a set.
     */
    public static ArrayList<String>  getCartIdsInCartList(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<String> cartIds=new ArrayList<String>();
        // getStringSet returns an empty set when the key has never been written, so a fresh
        // install gives an empty list.
        Set<String> set = sp.getStringSet("CART_IDS_IN_CART_LIST", new HashSet<String>());
        // Copying into a fresh ArrayList means the caller can edit the result freely. The Set
        // returned by getStringSet must not be modified, under SharedPreferences rules.
        cartIds.addAll(set);

        // Logs the retrieved set at debug level under the same tag the save uses.
        Log.d("tag20","retrived set: "+set);
        return cartIds;
    }


    /**
     * Stores the count as given; nothing here checks it against the number of ids in the cart id
     * set or rejects negative values.
     */
    public static void saveCartTotalItemNumber(Context context,int cartTotalItemNumber){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(CART_TOTAL_ITEM_NUMBER,cartTotalItemNumber);
        spe.commit();
    }
    /**
     * Returns 0 both when nothing was saved and when 0 was saved, so callers cannot tell those two
     * cases apart.
     */
    public static int  getCartTotalItemNumber(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(CART_TOTAL_ITEM_NUMBER,0);
    }


    /**
     * The shipping fields are separate keys from the CUSTOMER_* fields, so shipping details can
     * differ from the customer's own.
     */
    public static void save_shipping_customer_phone(Context context, String shipping_customer_phone){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SHIPPING_CUSTOMER_PHONE,shipping_customer_phone);
        spe.commit();
    }
    /**
     * Returns null until save_shipping_customer_phone has run.
     */
    public static String  get_shipping_customer_phone(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_PHONE,null);
    }


    /**
     * Passing null removes the entry, and the getter then returns null again.
     */
    public static void save_shipping_customer_email(Context context, String shipping_customer_email){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SHIPPING_CUSTOMER_EMAIL,shipping_customer_email);
        spe.commit();
    }
    /**
     * Returns null when no shipping email has been saved.
     */
    public static String  get_shipping_customer_email(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_EMAIL,null);
    }
    /**
     * Stores the shipping address as one free-text string, with no split into area, thana,
     * district or division.
     */
    public static void save_shipping_customer_address(Context context, String shipping_customer_address){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SHIPPING_CUSTOMER_ADDRESS,shipping_customer_address);
        spe.commit();
    }
    /**
     * Returns null until the shipping address is saved.
     */
    public static String  get_shipping_customer_address(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_ADDRESS,null);
    }

    /**
     * The key used here is the constant itemDeliveryChargeAll, whose value is
     * "itemDeliveryChargeAll", not CART_DELIVERY_CHARGE.
     */
    public static void save_itemDeliveryChargeAll(Context context, String deliveryChargeAll){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(itemDeliveryChargeAll,deliveryChargeAll);
        spe.commit();
    }
    /**
     * Returns the String exactly as saved, or null. Any parsing into a number is left to the
     * caller.
     */
    public static String  get_itemDeliveryChargeAll(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(itemDeliveryChargeAll,null);
    }
    /**
     * Writes under "itemTotalPriceAll", which is independent of ITEM_TOTAL_PRICE. Updating one
     * does not change the other.
     */
    public static void save_itemTotalPriceAll(Context context, String totalPriceAll){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(itemTotalPriceAll,totalPriceAll);
        spe.commit();
    }
    /**
     * Returns null until save_itemTotalPriceAll has stored a value.
     */
    public static String  get_itemTotalPriceAll(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(itemTotalPriceAll,null);
    }



    /**
     * The shipping name is stored as given; it is not built from the customer first and last name.
     */
    public static void save_shipping_customer_name(Context context, String shipping_customer_name){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SHIPPING_CUSTOMER_NAME,shipping_customer_name);
        spe.commit();
    }
    /**
     * Returns null, not an empty string, when unset, unlike getCustomerNameFirst and
     * getCustomerNameLast.
     */
    public static String  get_shipping_customer_name(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_NAME,null);
    }





    /**
     * The id is stored as an int under PRODUCT_REFILL_CART_ID, which is a separate entry from the
     * _f variant below.
     */
    public static void saveProductRefillCartId(Context context, int id){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(PRODUCT_REFILL_CART_ID,id);
        spe.commit();
    }
    /**
     * Returns 0 when unset, which is the same result as a saved id of 0.
     */
    public static int  getProductRefillCartId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_REFILL_CART_ID,0);
    }
    /**
     * The _f variant has its own key, so saving here leaves PRODUCT_REFILL_CART_ID unchanged.
     */
    public static void saveProductRefillCartId_f(Context context, int id){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(PRODUCT_REFILL_CART_ID_F,id);
        spe.commit();
    }
    /**
     * Returns 0 when nothing has been saved under PRODUCT_REFILL_CART_ID_F.
     */
    public static int  getProductRefillCartId_f(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_REFILL_CART_ID_F,0);
    }

    /**
     * The user id is an int, while the dealer and device ids are Strings, so each must be read
     * with its own getter.
     */
    public static void saveUserId(Context context, int userID){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(USER_ID,userID);
        spe.commit();
    }
    /**
     * Returns 0 until saveUserId has run.
     */
    public static int  getUserId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(USER_ID,0);
    }
    /**
     * Stores the id as an int under PRODUCT_NEW_CART_ID, separate from the refill id.
     */
    public static void saveProductNewCartId(Context context, int id){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(PRODUCT_NEW_CART_ID,id);
        spe.commit();
    }
    /**
     * Returns 0 when no new-cart id has been stored.
     */
    public static int  getProductNewCartId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_NEW_CART_ID,0);
    }
    /**
     * This writes a separate entry from saveProductNewCartId, so callers keep the two ids apart.
     */
    public static void saveProductNewCartId_f(Context context, int id){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putInt(PRODUCT_NEW_CART_ID_F,id);
        spe.commit();
    }
    /**
     * Returns 0 when PRODUCT_NEW_CART_ID_F is unset.
     */
    public static int  getProductNewCartId_f(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_NEW_CART_ID_F,0);
    }
    /**
     * The dealer id is stored as a String, unlike the int user id, and is separate from
     * FRANCHISE_DEALER_ID.
     */
    public static void saveDealerId(Context context, String id){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_ID,id);
        spe.commit();
    }
    /**
     * Returns null until saveDealerId has run.
     */
    public static String  getDealerId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_ID,null);
    }
    /**
     * Stores the product primary id as a String, returned unchanged by getProductPrimaryId.
     */
    public static void saveProductPrimaryId(Context context, String productPrimaryId_){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(PRODUCT_PRIMARY_ID,productPrimaryId_);
        spe.commit();
    }
    /**
     * Returns null when no product primary id has been saved.
     */
    public static String  getProductPrimaryId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PRODUCT_PRIMARY_ID,null);
    }
    /**
     * CUSTOMER_AREA_ID is a separate entry from SELECTED_AREA_ID and FRANCHISE_DEALER_AREA_ID.
     * Saving one does not update the others.
     */
    public static void saveCustomerAreaId(Context context, String customerAreaId_){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_AREA_ID,customerAreaId_);
        spe.commit();
    }
    /**
     * Returns null until saveCustomerAreaId has run.
     */
    public static String  getCustomerAreaId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_AREA_ID,null);
    }

    /**
     * Stores whatever device id string the caller passes; nothing here generates one.
     */
    public static void saveDeviceId(Context context, String deviceId_){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEVICE_ID,deviceId_);
        spe.commit();
    }
    /**
     * Returns null before any device id has been saved.
     */
    public static String  getDeviceId(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEVICE_ID,null);
    }



    /**
     * The sub total, delivery charge and total are written by separate calls, so nothing here
     * keeps the total equal to the sub total plus the delivery charge. Callers must save all
     * three.
     */
    public static void saveCartSubTotal(Context context, String cartSubTotal){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CART_SUB_TOTAL,cartSubTotal);
        spe.commit();
    }
    public static String  getCartSubTotal(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_SUB_TOTAL,null);
    }
    /**
     * Stores the cart delivery charge string as given, independently of itemDeliveryChargeAll.
     */
    public static void saveCartDeliveryCharge(Context context, String cartDeliveryCharge){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CART_DELIVERY_CHARGE,cartDeliveryCharge);
        spe.commit();
    }
    public static String  getCartDeliveryCharge(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_DELIVERY_CHARGE,null);
    }
    /**
     * Stores the total string as given, with no recomputation from the other two amounts.
     */
    public static void saveCartTotal(Context context, String cartTotal){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CART_TOTAL,cartTotal);
        spe.commit();
    }
    /**
     * Returns null if saveCartTotal has not run, even when a sub total and delivery charge are
     * present.
     */
    public static String  getCartTotal(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_TOTAL,null);
    }


    /**
     * Stores the amount under ITEM_TOTAL_PRICE, which is separate from itemTotalPriceAll.
     */
    public static void saveItemTotalPrice(Context context, String itemTotalPrice){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ITEM_TOTAL_PRICE,itemTotalPrice);
        spe.commit();
    }
    public static String  getItemTotalPrice(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ITEM_TOTAL_PRICE,null);
    }
    /**
     * Stores the paid amount as a String; nothing here compares it with the item total.
     */
    public static void saveItemPaidAmount(Context context, String itemPaidAmount){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ITEM_PAID_AMOUNT,itemPaidAmount);
        spe.commit();
    }
    public static String  getItemPaidAmount(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ITEM_PAID_AMOUNT,null);
    }
    /**
     * The flag is stored as a String, not a boolean, so callers compare text. An unset flag reads
     * back as null rather than as false.
     */
    public static void saveisProductQuantityChanged(Context context, String isProductQuantityChanged){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(IS_PRODUCT_QUANTITY_CHANGED,isProductQuantityChanged);
        spe.commit();
    }
    /**
     * Returns null when unset, so a comparison such as "true".equals(value) is needed to avoid a
     * NullPointerException.
     */
    public static String  getisProductQuantityChanged(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(IS_PRODUCT_QUANTITY_CHANGED,null);
    }




    /**
     * PHONE_CUSTOMER and CUSTOMER_PHONE are distinct keys, so a phone saved here is not returned
     * by getCustomerPhone.
     */
    public static void savePhoneCustomer(Context context, String phone_customer_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(PHONE_CUSTOMER,phone_customer_in);
        spe.commit();
    }
    public static String  getPhoneCustomer(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PHONE_CUSTOMER,null);
    }

    /**
     * The matching getter is getCustomerEmail, further down; saving here does not change
     * USER_EMAIL.
     */
    public static void saveCustomerEmail(Context context, String customer_email_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_EMAIL,customer_email_in);
        spe.commit();
    }
    /**
     * Returns null until saveCustomerName has run. The first and last name getters default to an
     * empty string instead.
     */
    public static String  getCustomerName(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME,null);
    }
    public static void saveCustomerName(Context context, String customer_name_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_NAME,customer_name_in);
        spe.commit();
    }
    /**
     * The display name is its own entry and is not built from the name parts.
     */
    public static String  getCustomerNameDisplay(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_DISPLAY,null);
    }
    public static void saveCustomerNameDisplay(Context context, String customer_name_display_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_NAME_DISPLAY,customer_name_display_in);
        spe.commit();
    }
    /**
     * Defaults to "" rather than null, so joining names such as first + " " + last with nothing
     * saved gives " " instead of throwing.
     */
    public static String  getCustomerNameFirst(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_FIRST,"");
    }
    public static void saveCustomerNameFirst(Context context, String customer_name_first_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_NAME_FIRST,customer_name_first_in);
        spe.commit();
    }
    /**
     * Also defaults to "", so it is safe to concatenate even when never saved.
     */
    public static String  getCustomerNameLast(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_LAST,"");
    }
    public static void saveCustomerNameLast(Context context, String customer_name_last_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_NAME_LAST,customer_name_last_in);
        spe.commit();
    }
    /**
     * Reads CUSTOMER_PHONE, which is not the PHONE_CUSTOMER entry written by savePhoneCustomer.
     */
    public static String  getCustomerPhone(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_PHONE,null);
    }
    public static void saveCustomerPhone(Context context, String customer_phone_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_PHONE,customer_phone_in);
        spe.commit();
    }
    /**
     * Returns the free-text address, or null when it has not been saved.
     */
    public static String  getCustomerAddress(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_ADDRESS,null);
    }
    public static void saveCustomerAddress(Context context, String customer_address_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_ADDRESS,customer_address_in);
        spe.commit();
    }
    /**
     * Returns the value written by saveCustomerEmail, or null.
     */
    public static String  getCustomerEmail(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_EMAIL,null);
    }
    /**
     * The location is stored as a single String in whatever format the caller uses; it is not
     * parsed here.
     */
    public static void saveCustomerLocation(Context context, String customer_location_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(CUSTOMER_LOCATION,customer_location_in);
        spe.commit();
    }
    public static String  getCustomerLocation(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_LOCATION,null);
    }
    /**
     * Area, thana, district and division are four separate entries, each saved by its own call.
     * One can be present while the others are still null.
     */
    public static void saveAddressCustomerArea(Context context, String address_customer_area_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_CUSTOMER_AREA,address_customer_area_in);
        spe.commit();
    }
    public static String  getAddressCustomerArea(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_AREA,null);
    }

    /**
     * Stores the thana text independently of SELECTED_THANA_ID.
     */
    public static void saveAddressCustomerThana(Context context, String address_customer_thana_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_CUSTOMER_THANA,address_customer_thana_in);
        spe.commit();
    }
    public static String  getAddressCustomerThana(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_THANA,null);
    }

    /**
     * Stores the district text as given; it is not linked to the selected district id.
     */
    public static void saveAddressCustomerDistrict(Context context, String address_customer_district_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_CUSTOMER_DISTRICT,address_customer_district_in);
        spe.commit();
    }
    public static String  getAddressCustomerDistrict(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_DISTRICT,null);
    }

    /**
     * Stores the division text, which is read back by getAddressCustomerDivision.
     */
    public static void saveAddressCustomerDivision(Context context, String address_customer_division_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_CUSTOMER_DIVISION,address_customer_division_in);
        spe.commit();
    }
    public static String  getAddressCustomerDivision(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_DIVISION,null);
    }


    /**
     * Each selected id is saved on its own. Saving a new division id leaves the district, thana
     * and area ids as they were.
     */
    public static void saveSelectedDivisionID(Context context, String slected_division_id_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SELECTED_DIVISION_ID,slected_division_id_in);
        spe.commit();
    }
    public static String  getSelectedDivisionID(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_DIVISION_ID,null);
    }

    /**
     * Stores the district id string; the getter returns null until this has run.
     */
    public static void saveSelectedDistrictID(Context context, String selected_district_id_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SELECTED_DISTRICT_ID,selected_district_id_in);
        spe.commit();
    }
    public static String  getSelectedDistrictID(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_DISTRICT_ID,null);
    }

    /**
     * Stores the selected thana id as a String.
     */
    public static void saveSelectedThanaID(Context context, String selected_thana_id_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SELECTED_THANA_ID,selected_thana_id_in);
        spe.commit();
    }
    public static String  getSelectedThanaID(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_THANA_ID,null);
    }

    /**
     * Stores the selected area id, which is separate from CUSTOMER_AREA_ID.
     */
    public static void saveSelectedAreaID(Context context, String selected_area_id_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(SELECTED_AREA_ID,selected_area_id_in);
        spe.commit();
    }
    public static String  getSelectedAreaID(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_AREA_ID,null);
    }




    /**
     * Writes any key into the same file as the named methods. Using a key such as USER_NAME
     * therefore overwrites the value that saveUserName stored.
     */
    public static void saveString(Context context, String key, String value){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(key,value);
        spe.commit();
    }
    /**
     * Returns null for a missing key. A key holding a non-String value, such as USER_ID, makes
     * getString throw ClassCastException.
     */
    public static String  getSavedString(Context context, String key){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key,null);
    }


    /**
     * USER_NAME is separate from CUSTOMER_NAME and DEALER_NAME.
     */
    public static void saveUserName(Context context, String user_name_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(USER_NAME,user_name_in);
        spe.commit();
    }
    public static String  getUserName(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_NAME,null);
    }
    /**
     * USER_PHONE is a separate entry from the customer and dealer phone keys.
     */
    public static void saveUserPhone(Context context, String user_phone_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(USER_PHONE,user_phone_in);
        spe.commit();
    }
    public static String  getUserPhone(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_PHONE,null);
    }

    /**
     * Stores the user address as one free-text string.
     */
    public static void saveUserAddress(Context context, String user_address_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(USER_ADDRESS,user_address_in);
        spe.commit();
    }
    public static String  getUserAddress(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_ADDRESS,null);
    }


    /**
     * The user_password_in argument is never read, so any value passed is dropped.
     */
    public static void saveUserPassword(Context context, String user_password_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        // The password itself is never stored (no caller needs it back): this only removes any
        // value an earlier version left.
        spe.remove(USER_PASSWORD);
        // After this commit, getUserPassword returns null.
        spe.commit();
    }
    /**
     * Returns null unless some other call, such as saveString with USER_PASSWORD, has written the
     * key.
     */
    public static String  getUserPassword(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_PASSWORD,null);
    }





    /**
     * Stores the session key string as given; passing null clears it.
     */
    public static void saveLoginSessionKey(Context context, String login_session_key_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(LOGIN_SESSION_KEY,login_session_key_in);
        spe.commit();
    }
    /**
     * Returns null when no session key is stored.
     */
    public static String  getLoginSessionKey(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(LOGIN_SESSION_KEY,null);
    }

    /**
     * PHONE_DEALER and DEALER_PHONE are distinct keys, so this value is not what getDealerPhone
     * returns.
     */
    public static void savePhoneDealer(Context context, String phone_dealer_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(PHONE_DEALER,phone_dealer_in);
        spe.commit();
    }
    public static String  getPhoneDealer(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PHONE_DEALER,null);
    }

    /**
     * The matching getter is getDealerEmail, further down.
     */
    public static void saveDealerEmail(Context context, String dealer_email_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_EMAIL,dealer_email_in);
        spe.commit();
    }
    /**
     * Returns null until saveDealerName has run.
     */
    public static String  getDealerName(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_NAME,null);
    }
    public static void saveDealerName(Context context, String dealer_name_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_NAME,dealer_name_in);
        spe.commit();
    }
    /**
     * Reads DEALER_PHONE only; savePhoneDealer writes a different key.
     */
    public static String  getDealerPhone(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_PHONE,null);
    }
    public static void saveDealerPhone(Context context, String dealer_phone_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_PHONE,dealer_phone_in);
        spe.commit();
    }
    /**
     * Returns the dealer address text, or null.
     */
    public static String  getDealerAddress(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_ADDRESS,null);
    }
    public static void saveDealerAddress(Context context, String dealer_address_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_ADDRESS,dealer_address_in);
        spe.commit();
    }
    public static String  getDealerEmail(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_EMAIL,null);
    }
    /**
     * Stores the dealer location as a single String, in the caller's format.
     */
    public static void saveDealerLocation(Context context, String dealer_location_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(DEALER_LOCATION,dealer_location_in);
        spe.commit();
    }
    public static String  getDealerLocation(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_LOCATION,null);
    }
    /**
     * The dealer address parts are separate from the customer ones, with each of the four saved
     * and read by its own pair.
     */
    public static void saveAddressDealerArea(Context context, String address_dealer_area_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_DEALER_AREA,address_dealer_area_in);
        spe.commit();
    }
    public static String  getAddressDealerArea(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_AREA,null);
    }

    /**
     * Stores the dealer thana text under ADDRESS_DEALER_THANA.
     */
    public static void saveAddressDealerThana(Context context, String address_dealer_thana_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_DEALER_THANA,address_dealer_thana_in);
        spe.commit();
    }
    public static String  getAddressDealerThana(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_THANA,null);
    }
    /**
     * Stores the dealer district text; it is null until saved.
     */
    public static void saveAddressDealerDistrict(Context context, String address_dealer_district_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_DEALER_DISTRICT,address_dealer_district_in);
        spe.commit();
    }
    public static String  getAddressDealerDistrict(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_DISTRICT,null);
    }

    /**
     * Stores the dealer division text, which is read back by getAddressDealerDivision.
     */
    public static void saveAddressDealerDivision(Context context, String address_dealer_division_in){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe= sp.edit();
        spe.putString(ADDRESS_DEALER_DIVISION,address_dealer_division_in);
        spe.commit();
    }
    public static String  getAddressDealerDivision(Context context){
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_DIVISION,null);
    }

}
