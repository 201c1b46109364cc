/*
 * Keeps small pieces of app state as key/value entries in the app's default SharedPreferences.
 * This includes customer, dealer and user profile fields, address selections, cart figures and
 * cart ids. Each piece has a pair of static save and get methods that take a Context. Every method
 * opens the same default preferences store again, so a value saved from one screen is visible to
 * any later caller in the app and survives restarts. Most writers use commit, which blocks until
 * the change is written; saveCartIdsInCartList uses apply instead. When a key is absent, getters
 * return null for most strings, an empty string for first and last name, 0 for ints, and an empty
 * list for cart ids.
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
 * Holds no instance state; all fields and methods are static, and the key strings below are the
 * only link between a save method and the getter that reads the same entry.
 */
public class SharedData2 {
    /**
     * Each constant's string value is the key on the device, so changing a value leaves entries
     * saved under the old string unreachable: the getter then returns its default as if nothing
     * had been saved.
     */
    public static final String PHONE_CUSTOMER = "phone_customer";
    public static final String ADDRESS_CUSTOMER_AREA = "address_customer_area";
    public static final String ADDRESS_CUSTOMER_THANA = "address_customer_thana";
    public static final String ADDRESS_CUSTOMER_DISTRICT = "address_customer_district";
    public static final String ADDRESS_CUSTOMER_DIVISION = "address_customer_division";
    public static final String ADDRESS_DEALER_AREA = "address_dealer_area";
    public static final String ADDRESS_DEALER_THANA = "address_dealer_thana";
    public static final String ADDRESS_DEALER_DISTRICT = "address_dealer_district";
    public static final String ADDRESS_DEALER_DIVISION = "address_dealer_division";

    /**
     * These selection keys hold the ids of the chosen division, district, thana and area as
     * strings; the display text for the same choices goes under the ADDRESS_CUSTOMER_* keys
     * instead.
     */
    public static final String SELECTED_DIVISION_ID = "selcted_division_id";
    public static final String SELECTED_DISTRICT_ID = "selected_district_id";
    public static final String SELECTED_THANA_ID = "selcted_thana_id";
    public static final String SELECTED_AREA_ID = "selected_area_id";
    /**
     * Stored as a String rather than a boolean, so callers must compare text;
     * getisProductQuantityChanged returns null until the first save.
     */
    public static final String IS_PRODUCT_QUANTITY_CHANGED = "is_product_quantity_changed";
    public static final String ITEM_PAID_AMOUNT = "item_paid_amount";
    public static final String ITEM_TOTAL_PRICE = "item_total_price";
    /**
     * The three cart figures use camel-case key strings, and they are separate entries from the
     * itemDeliveryChargeAll and itemTotalPriceAll keys further down.
     */
    public static final String CART_TOTAL = "cartTotal";
    public static final String CART_DELIVERY_CHARGE = "cartDeliveryCharge";
    public static final String CART_SUB_TOTAL = "cartSubTotal";
    public static final String DEVICE_ID = "device_id";
    public static final String CUSTOMER_AREA_ID = "customer_area_id";
    public static final String PRODUCT_PRIMARY_ID = "product_primary_id";
    public static final String DEALER_ID = "dealer_id";
    /**
     * New and refill cart ids, and their _f variants, are int entries, so a saved 0 and a key
     * never written both read back as 0.
     */
    public static final String PRODUCT_NEW_CART_ID = "product_new_cart_id";
    public static final String PRODUCT_NEW_CART_ID_F = "product_new_cart_id_f";
    public static final String PRODUCT_REFILL_CART_ID = "product_refill_cart_id";
    public static final String PRODUCT_REFILL_CART_ID_F = "product_refill_cart_id_f";
    public static final String USER_ID = "user_id";

    public static final String SHIPPING_CUSTOMER_NAME = "shipping_customer_name";
    public static final String SHIPPING_CUSTOMER_PHONE = "shipping_customer_phone";
    public static final String SHIPPING_CUSTOMER_EMAIL = "shipping_customer_email";
    public static final String SHIPPING_CUSTOMER_ADDRESS = "shipping_customer_address";

    /**
     * These two keys have lower camel case names whose values equal the names; the save_/get_
     * methods for delivery charge and total price use them.
     */
    public static final String itemDeliveryChargeAll = "itemDeliveryChargeAll";
    public static final String itemTotalPriceAll = "itemTotalPriceAll";

    public static final String CART_TOTAL_ITEM_NUMBER = "cart_total_item_number";
    public static final String CART_IDS_IN_CART_LIST = "cart_ids_in_cart_list";

    /**
     * The franchise key strings are upper case and identical to their constant names.
     */
    public static final String FRANCHISE_DEALER_ID = "FRANCHISE_DEALER_ID";
    public static final String FRANCHISE_DEALER_AREA_ID = "FRANCHISE_DEALER_AREA_ID";

    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_NAME_DISPLAY = "customer_name_display";
    public static final String CUSTOMER_NAME_FIRST = "customer_name_first";
    public static final String CUSTOMER_NAME_LAST = "customer_name_last";
    public static final String CUSTOMER_PHONE = "customer_phone";
    public static final String CUSTOMER_ADDRESS = "customer_address";
    public static final String CUSTOMER_EMAIL = "customer_email";
    public static final String CUSTOMER_LOCATION = "customer_location";

    public static final String USER_NAME = "user_name";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_EMAIL = "user_email";

    /**
     * Holds whatever session token the caller passes, as plain text in the preferences file.
     */
    public static final String LOGIN_SESSION_KEY = "login_session_key";

    public static final String PHONE_DEALER = "phone_dealer";
    public static final String DEALER_NAME = "dealer_name";
    public static final String DEALER_PHONE = "dealer_phone";
    public static final String DEALER_ADDRESS = "dealer_address";
    public static final String DEALER_EMAIL = "dealer_email";
    public static final String DEALER_LOCATION = "dealer_location";


    /**
     * commit writes on the calling thread before returning; passing null for the id removes the
     * entry, after which franchiseDealerIdExists reports false.
     */
    public static void saveFranchiseDealerId(Context context, String franchiseDealerId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(FRANCHISE_DEALER_ID, franchiseDealerId);
        editor.commit();
    }

    /**
     * Same write path as saveFranchiseDealerId, on its own key, so the dealer id and its area id
     * can be saved or cleared independently.
     */
    public static void saveFranchiseDealerAreaId(Context context, String franchiseDealerAreaId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(FRANCHISE_DEALER_AREA_ID, franchiseDealerAreaId);
        editor.commit();
    }

    /**
     * Returns null when the id was never saved or was cleared by saving null; a saved empty string
     * comes back as "", which franchiseDealerIdExists treats as absent.
     */
    public static String getFranchiseDealerId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(FRANCHISE_DEALER_ID, null);
    }

    public static String getFranchiseDealerAreaId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(FRANCHISE_DEALER_AREA_ID, null);
    }

    /**
     * Reads the preference twice, once for the null test and once for isEmpty; a missing key gives
     * false by short-circuit before isEmpty runs, a stored "" gives false, and a stored "12" gives
     * true.
     */
    public static boolean franchiseDealerIdExists(Context context) {
        return getFranchiseDealerId(context) != null && !getFranchiseDealerId(context).isEmpty();
    }

    /**
     * Applies the same null-or-empty rule as franchiseDealerIdExists to the area id, so a stored
     * "" also reads as not present.
     */
    public static boolean franchiseDealerAreaIdExists(Context context) {
        return getFranchiseDealerAreaId(context) != null && !getFranchiseDealerAreaId(context).isEmpty();
    }

    /**
     * Writes USER_EMAIL, the key getEmail reads; it is a separate entry from CUSTOMER_EMAIL and
     * DEALER_EMAIL, so saving here changes neither of those.
     */
    public static void saveEmail(Context context, String email) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(USER_EMAIL, email);
        editor.commit();
    }

    public static String getEmail(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_EMAIL, null);
    }

    /**
     * Converts the list to a HashSet, so duplicates collapse and order is lost: saving ["4", "9",
     * "4"] stores the two ids "4" and "9".
     */
    public static void saveCartIdsInCartList(Context context, ArrayList<String> cartIds) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        Set<String> set = new HashSet<>();
        set.addAll(cartIds);
        // This literal key must stay identical to the one in getCartIdsInCartList, or the saved
        // set can no longer be read back.
        editor.putStringSet("CART_IDS_IN_CART_LIST", set);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after this call already sees the new set.
        editor.apply();
        // Logs the stored set at debug level under the tag tag20; getCartIdsInCartList logs under
        // the same tag, so saves and reads show up together in one log filter.
        Log.d("tag20", "" + set);
    }

    /**
     * Always returns a new ArrayList that the caller may change; when nothing was saved, the list
     * is empty, never null.
     */
    public static ArrayList<String> getCartIdsInCartList(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<String> list = new ArrayList<>();
        // The set that getStringSet returns must not be modified, so its elements are copied into
        // the list instead of the set being handed out.
        Set<String> set = sp.getStringSet("CART_IDS_IN_CART_LIST", new HashSet<String>());
        // The list's order follows the HashSet's iteration order, not the order the ids were saved
        // in; callers that need an order must sort it themselves.
        list.addAll(set);
        Log.d("tag20", "retrived set: " + set);
        return list;
    }

    /**
     * Stores an int, so this key must only be read through getInt; getSavedString on
     * CART_TOTAL_ITEM_NUMBER would throw ClassCastException.
     */
    public static void saveCartTotalItemNumber(Context context, int cartTotalItemNumber) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(CART_TOTAL_ITEM_NUMBER, cartTotalItemNumber);
        editor.commit();
    }

    /**
     * Returns 0 both for an empty cart and for a key that was never saved.
     */
    public static int getCartTotalItemNumber(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(CART_TOTAL_ITEM_NUMBER, 0);

    }
    /**
     * The shipping fields use their own keys, apart from the CUSTOMER_* profile fields, so a
     * shipping phone saved here does not change getCustomerPhone.
     */
    public static void save_shipping_customer_phone(Context context, String shipping_customer_phone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SHIPPING_CUSTOMER_PHONE, shipping_customer_phone);
        editor.commit();
    }

    /**
     * Returns null until save_shipping_customer_phone has run with a non-null value.
     */
    public static String get_shipping_customer_phone(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_PHONE, null);
    }
    /**
     * Writes SHIPPING_CUSTOMER_EMAIL, which is independent of USER_EMAIL and CUSTOMER_EMAIL.
     */
    public static void save_shipping_customer_email(Context context, String shipping_customer_email) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SHIPPING_CUSTOMER_EMAIL, shipping_customer_email);
        editor.commit();
    }

    /**
     * Returns null when no shipping email was saved or null was saved.
     */
    public static String get_shipping_customer_email(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_EMAIL, null);
    }
    /**
     * The address is one free-text string; the division, district, thana and area parts are kept
     * elsewhere under the ADDRESS_* keys.
     */
    public static void save_shipping_customer_address(Context context, String shipping_customer_address) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SHIPPING_CUSTOMER_ADDRESS, shipping_customer_address);
        editor.commit();
    }

    /**
     * Returns the shipping address text exactly as it was saved, or null.
     */
    public static String get_shipping_customer_address(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_ADDRESS, null);
    }

    /**
     * The parameter carries a 2 so it does not shadow the field itemDeliveryChargeAll; with the
     * same name, putString would use the value itself as its key.
     */
    public static void save_itemDeliveryChargeAll(Context context, String itemDeliveryChargeAll2) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(itemDeliveryChargeAll, itemDeliveryChargeAll2);
        editor.commit();
    }

    /**
     * The charge is kept as text, so callers must parse it themselves; null means nothing was
     * saved.
     */
    public static String get_itemDeliveryChargeAll(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(itemDeliveryChargeAll, null);
    }

    /**
     * The parameter again ends in 2 so that the field itemTotalPriceAll, not the incoming value,
     * is used as the key.
     */
    public static void save_itemTotalPriceAll(Context context, String itemTotalPriceAll2) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(itemTotalPriceAll, itemTotalPriceAll2);
        editor.commit();
    }

    /**
     * Returns the total price text as saved; it is a separate entry from ITEM_TOTAL_PRICE, which
     * getItemTotalPrice reads.
     */
    public static String get_itemTotalPriceAll(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(itemTotalPriceAll, null);
    }
    /**
     * Completes the shipping set with name, phone, email and address, each saved and cleared on
     * its own.
     */
    public static void save_shipping_customer_name(Context context, String shipping_customer_name) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SHIPPING_CUSTOMER_NAME, shipping_customer_name);
        editor.commit();
    }

    public static String get_shipping_customer_name(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SHIPPING_CUSTOMER_NAME, null);
    }

    /**
     * Written with putInt, so the matching getter must use getInt; writing this key with another
     * type, for example through saveString, makes getProductRefillCartId throw ClassCastException.
     */
    public static void saveProductRefillCartId(Context context, int productRefillCartId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(PRODUCT_REFILL_CART_ID, productRefillCartId);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent, which callers cannot tell apart from a saved 0.
     */
    public static int getProductRefillCartId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_REFILL_CART_ID, 0);
    }

    /**
     * The _f variant writes PRODUCT_REFILL_CART_ID_F, an entry independent of
     * PRODUCT_REFILL_CART_ID, so the two can hold different ids at the same time.
     */
    public static void saveProductRefillCartId_f(Context context, int productRefillCartId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(PRODUCT_REFILL_CART_ID_F, productRefillCartId);
        editor.commit();
    }

    /**
     * Reads only the _f entry and defaults to 0 when it is absent.
     */
    public static int getProductRefillCartId_f(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_REFILL_CART_ID_F, 0);
    }

    /**
     * USER_ID is an int entry, while DEALER_ID and the customer area id are strings; mixing the
     * accessors across these keys fails with ClassCastException.
     */
    public static void saveUserId(Context context, int userId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(USER_ID, userId);
        editor.commit();
    }

    /**
     * A result of 0 means no user id has been saved.
     */
    public static int getUserId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(USER_ID, 0);
    }

    /**
     * Stores the new-product cart id under PRODUCT_NEW_CART_ID, separately from the refill ids.
     */
    public static void saveProductNewCartId(Context context, int productNewCartId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(PRODUCT_NEW_CART_ID, productNewCartId);
        editor.commit();
    }

    /**
     * Defaults to 0 when no new-product cart id is stored.
     */
    public static int getProductNewCartId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_NEW_CART_ID, 0);
    }

    /**
     * Writes the _f entry for new products, leaving PRODUCT_NEW_CART_ID unchanged.
     */
    public static void saveProductNewCartId_f(Context context, int productNewCartId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(PRODUCT_NEW_CART_ID_F, productNewCartId);
        editor.commit();
    }

    /**
     * Returns the _f new-product cart id, or 0 when it is absent.
     */
    public static int getProductNewCartId_f(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(PRODUCT_NEW_CART_ID_F, 0);
    }

    /**
     * The dealer id is kept as a String under DEALER_ID, a different entry from
     * FRANCHISE_DEALER_ID.
     */
    public static void saveDealerId(Context context, String dealerId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_ID, dealerId);
        editor.commit();
    }

    /**
     * Returns null when no dealer id was saved.
     */
    public static String getDealerId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_ID, null);
    }

    /**
     * Keeps a single product id; each save overwrites the previous one.
     */
    public static void saveProductPrimaryId(Context context, String productPrimaryId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(PRODUCT_PRIMARY_ID, productPrimaryId);
        editor.commit();
    }

    /**
     * Returns the last saved product id, or null.
     */
    public static String getProductPrimaryId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PRODUCT_PRIMARY_ID, null);
    }

    /**
     * CUSTOMER_AREA_ID is separate from SELECTED_AREA_ID, which saveSelectedAreaID writes, so the
     * two can hold different area ids.
     */
    public static void saveCustomerAreaId(Context context, String areaId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_AREA_ID, areaId);
        editor.commit();
    }

    /**
     * Returns null when no customer area id was saved.
     */
    public static String getCustomerAreaId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_AREA_ID, null);
    }

    /**
     * The device id is stored exactly as passed; nothing here creates one.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    /**
     * Returns null until saveDeviceId has stored a non-null id.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEVICE_ID, null);
    }

    /**
     * The cart sums are stored as text exactly as passed, with no arithmetic or formatting, so a
     * saved "550.00" comes back from getCartSubTotal as "550.00".
     */
    public static void saveCartSubTotal(Context context, String cartSubTotal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CART_SUB_TOTAL, cartSubTotal);
        editor.commit();
    }

    public static String getCartSubTotal(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_SUB_TOTAL, null);
    }

    /**
     * The delivery charge is stored as a separate string from the subtotal and total; nothing here
     * keeps the three consistent with each other.
     */
    public static void saveCartDeliveryCharge(Context context, String cartDeliveryCharge) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CART_DELIVERY_CHARGE, cartDeliveryCharge);
        editor.commit();
    }

    public static String getCartDeliveryCharge(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_DELIVERY_CHARGE, null);
    }

    /**
     * Saves the cart total under the key cartTotal, overwriting any earlier total.
     */
    public static void saveCartTotal(Context context, String cartTotal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CART_TOTAL, cartTotal);
        editor.commit();
    }

    /**
     * Returns the saved total text, or null if none.
     */
    public static String getCartTotal(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CART_TOTAL, null);
    }

    /**
     * Per-item figures such as this and the paid amount are single entries, so each save replaces
     * the value for whatever item was saved before.
     */
    public static void saveItemTotalPrice(Context context, String itemTotalPrice) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ITEM_TOTAL_PRICE, itemTotalPrice);
        editor.commit();
    }

    /**
     * Returns null when no item total price has been stored.
     */
    public static String getItemTotalPrice(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ITEM_TOTAL_PRICE, null);
    }

    /**
     * Stores the paid amount as text, in the same way as the other money figures.
     */
    public static void saveItemPaidAmount(Context context, String itemPaidAmount) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ITEM_PAID_AMOUNT, itemPaidAmount);
        editor.commit();
    }

    /**
     * Returns the paid amount text, or null.
     */
    public static String getItemPaidAmount(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ITEM_PAID_AMOUNT, null);
    }

    /**
     * Saving null removes the flag, after which getisProductQuantityChanged returns null again.
     */
    public static void saveisProductQuantityChanged(Context context, String isProductQuantityChanged) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(IS_PRODUCT_QUANTITY_CHANGED, isProductQuantityChanged);
        editor.commit();
    }

    /**
     * Returns the flag text exactly as saved, for example "true", or null when unset.
     */
    public static String getisProductQuantityChanged(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(IS_PRODUCT_QUANTITY_CHANGED, null);
    }

    /**
     * PHONE_CUSTOMER is a different key from CUSTOMER_PHONE, which saveCustomerPhone writes, so
     * the two phone values are stored and read independently.
     */
    public static void savePhoneCustomer(Context context, String phone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(PHONE_CUSTOMER, phone);
        editor.commit();
    }

    /**
     * Reads only PHONE_CUSTOMER; it returns null even if CUSTOMER_PHONE holds a number.
     */
    public static String getPhoneCustomer(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PHONE_CUSTOMER, null);
    }

    /**
     * Writes CUSTOMER_EMAIL, which getCustomerEmail reads back further down.
     */
    public static void saveCustomerEmail(Context context, String customerEmail) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_EMAIL, customerEmail);
        editor.commit();
    }

    /**
     * Returns the full name under CUSTOMER_NAME, which is separate from the display, first and
     * last name entries.
     */
    public static String getCustomerName(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME, null);
    }

    public static void saveCustomerName(Context context, String customerName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_NAME, customerName);
        editor.commit();
    }

    /**
     * Reads CUSTOMER_NAME_DISPLAY, which only saveCustomerNameDisplay among these methods writes.
     */
    public static String getCustomerNameDisplay(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_DISPLAY, null);
    }

    public static void saveCustomerNameDisplay(Context context, String customerNameDisplay) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_NAME_DISPLAY, customerNameDisplay);
        editor.commit();
    }

    /**
     * Unlike most getters, this defaults to an empty string, so string concatenation with the
     * result gives "" rather than the text "null" when nothing is saved.
     */
    public static String getCustomerNameFirst(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_FIRST, "");
    }

    public static void saveCustomerNameFirst(Context context, String customerNameFirst) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_NAME_FIRST, customerNameFirst);
        editor.commit();
    }

    /**
     * Also defaults to "", so with neither name saved, getCustomerNameFirst plus " " plus this
     * gives just " ".
     */
    public static String getCustomerNameLast(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_NAME_LAST, "");
    }

    /**
     * Saving null removes the entry, and the getter then falls back to "".
     */
    public static void saveCustomerNameLast(Context context, String customerNameLast) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_NAME_LAST, customerNameLast);
        editor.commit();
    }

    /**
     * Reads CUSTOMER_PHONE, returning null when unset.
     */
    public static String getCustomerPhone(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_PHONE, null);
    }

    public static void saveCustomerPhone(Context context, String customerPhone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_PHONE, customerPhone);
        editor.commit();
    }

    /**
     * Returns the one-line customer address text, independent of the area, thana, district and
     * division entries.
     */
    public static String getCustomerAddress(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_ADDRESS, null);
    }

    public static void saveCustomerAddress(Context context, String customerAddress) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_ADDRESS, customerAddress);
        editor.commit();
    }

    public static String getCustomerEmail(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_EMAIL, null);
    }

    /**
     * The location is kept as one opaque string; no parsing of coordinates happens here.
     */
    public static void saveCustomerLocation(Context context, String customerLocation) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(CUSTOMER_LOCATION, customerLocation);
        editor.commit();
    }

    /**
     * Returns the location string as saved, or null.
     */
    public static String getCustomerLocation(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CUSTOMER_LOCATION, null);
    }

    /**
     * Stores the display text of the chosen area; the matching id goes through saveSelectedAreaID.
     */
    public static void saveAddressCustomerArea(Context context, String addressOfSelectedArea) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_CUSTOMER_AREA, addressOfSelectedArea);
        editor.commit();
    }

    public static String getAddressCustomerArea(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_AREA, null);
    }

    /**
     * Saves the thana text for the customer address; the dealer thana uses ADDRESS_DEALER_THANA
     * instead.
     */
    public static void saveAddressCustomerThana(Context context, String addressOfSelectedThana) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_CUSTOMER_THANA, addressOfSelectedThana);
        editor.commit();
    }

    public static String getAddressCustomerThana(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_THANA, null);
    }

    /**
     * Saves the district text, independently of the other address levels.
     */
    public static void saveAddressCustomerDistrict(Context context, String addressOfSelectedDistrict) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_CUSTOMER_DISTRICT, addressOfSelectedDistrict);
        editor.commit();
    }

    public static String getAddressCustomerDistrict(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_DISTRICT, null);
    }

    /**
     * Saves the division text; changing it leaves the stored district, thana and area text as they
     * were.
     */
    public static void saveAddressCustomerDivision(Context context, String addressOfSelectedDivision) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_CUSTOMER_DIVISION, addressOfSelectedDivision);
        editor.commit();
    }

    public static String getAddressCustomerDivision(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_CUSTOMER_DIVISION, null);
    }

    /**
     * Each selection id is saved on its own, and nothing here clears the district, thana or area
     * id when the division changes, so those keep their old values until they are saved again.
     */
    public static void saveSelectedDivisionID(Context context, String selectedDivisionId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SELECTED_DIVISION_ID, selectedDivisionId);
        editor.commit();
    }

    /**
     * Returns null until a division id has been selected and saved.
     */
    public static String getSelectedDivisionID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_DIVISION_ID, null);
    }

    /**
     * Stores the district id under SELECTED_DISTRICT_ID.
     */
    public static void saveSelectedDistrictID(Context context, String selectedDistrictId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SELECTED_DISTRICT_ID, selectedDistrictId);
        editor.commit();
    }

    public static String getSelectedDistrictID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_DISTRICT_ID, null);
    }

    /**
     * Stores the thana id under SELECTED_THANA_ID.
     */
    public static void saveSelectedThanaID(Context context, String selectedThanaId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SELECTED_THANA_ID, selectedThanaId);
        editor.commit();
    }

    public static String getSelectedThanaID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_THANA_ID, null);
    }

    /**
     * Stores the area id, which is separate from CUSTOMER_AREA_ID.
     */
    public static void saveSelectedAreaID(Context context, String selectedAreaId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(SELECTED_AREA_ID, selectedAreaId);
        editor.commit();
    }

    public static String getSelectedAreaID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(SELECTED_AREA_ID, null);
    }

    /**
     * Generic writer for any key, including the constants above; use it only for keys stored as
     * strings, because saving a string under USER_ID, for example, makes getUserId throw
     * ClassCastException.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null for a missing key; calling it with an int key such as CART_TOTAL_ITEM_NUMBER
     * throws ClassCastException.
     */
    public static String getSavedString(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, null);
    }

    /**
     * USER_* fields are a separate set of keys from the CUSTOMER_* and DEALER_* fields.
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(USER_NAME, userName);
        editor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_NAME, null);
    }

    /**
     * Saves the user phone, a different entry from both customer phone keys.
     */
    public static void saveUserPhone(Context context, String userPhone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(USER_PHONE, userPhone);
        editor.commit();
    }

    public static String getUserPhone(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_PHONE, null);
    }

    /**
     * Stores the user address text under USER_ADDRESS.
     */
    public static void saveUserAddress(Context context, String userAddress) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(USER_ADDRESS, userAddress);
        editor.commit();
    }

    public static String getUserAddress(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_ADDRESS, null);
    }

    /**
     * The password itself is never stored: no caller needs it back, so this only removes any
     * value an earlier version left, and getUserPassword returns null.
     */
    public static void saveUserPassword(Context context, String userPassword) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.remove(USER_PASSWORD);
        editor.commit();
    }

    /**
     * Since saveUserPassword only removes this key, the result stays null unless something else
     * writes the key, for example saveString with USER_PASSWORD.
     */
    public static String getUserPassword(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(USER_PASSWORD, null);
    }

    /**
     * The session key is written with commit, so it is on disk before the method returns.
     */
    public static void saveLoginSessionKey(Context context, String loginSessionKey) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(LOGIN_SESSION_KEY, loginSessionKey);
        editor.commit();
    }

    /**
     * Returns null when no session key is stored, which is also the state after saving null.
     */
    public static String getLoginSessionKey(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(LOGIN_SESSION_KEY, null);
    }

    /**
     * PHONE_DEALER and DEALER_PHONE are two separate entries, the same split as the two customer
     * phone keys.
     */
    public static void savePhoneDealer(Context context, String phone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(PHONE_DEALER, phone);
        editor.commit();
    }

    public static String getPhoneDealer(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PHONE_DEALER, null);
    }

    /**
     * Writes DEALER_EMAIL, which getDealerEmail reads further down.
     */
    public static void saveDealerEmail(Context context, String dealerEmail) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_EMAIL, dealerEmail);
        editor.commit();
    }

    /**
     * Returns the dealer name, or null when it was never saved.
     */
    public static String getDealerName(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_NAME, null);
    }

    public static void saveDealerName(Context context, String dealerName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_NAME, dealerName);
        editor.commit();
    }

    public static String getDealerPhone(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_PHONE, null);
    }

    /**
     * Writes DEALER_PHONE, leaving PHONE_DEALER unchanged.
     */
    public static void saveDealerPhone(Context context, String dealerPhone) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_PHONE, dealerPhone);
        editor.commit();
    }

    public static String getDealerAddress(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_ADDRESS, null);
    }

    /**
     * Saves the dealer's one-line address, separate from the ADDRESS_DEALER_* parts.
     */
    public static void saveDealerAddress(Context context, String dealerAddress) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_ADDRESS, dealerAddress);
        editor.commit();
    }

    public static String getDealerEmail(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_EMAIL, null);
    }

    /**
     * The dealer location is an opaque string, stored the same way as the customer location.
     */
    public static void saveDealerLocation(Context context, String dealerLocation) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(DEALER_LOCATION, dealerLocation);
        editor.commit();
    }

    public static String getDealerLocation(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(DEALER_LOCATION, null);
    }

    /**
     * The dealer address parts copy the customer methods, using the ADDRESS_DEALER_* keys, so
     * customer and dealer selections never overwrite each other.
     */
    public static void saveAddressDealerArea(Context context, String addressOfSelectedArea) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_DEALER_AREA, addressOfSelectedArea);
        editor.commit();
    }

    public static String getAddressDealerArea(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_AREA, null);
    }

    /**
     * Saves the dealer thana text.
     */
    public static void saveAddressDealerThana(Context context, String addressOfSelectedThana) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_DEALER_THANA, addressOfSelectedThana);
        editor.commit();
    }

    public static String getAddressDealerThana(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_THANA, null);
    }

    /**
     * Saves the dealer district text.
     */
    public static void saveAddressDealerDistrict(Context context, String addressOfSelectedDistrict) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_DEALER_DISTRICT, addressOfSelectedDistrict);
        editor.commit();
    }

    public static String getAddressDealerDistrict(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_DISTRICT, null);
    }

    /**
     * Saves the dealer division text; the other dealer address parts keep their stored values.
     */
    public static void saveAddressDealerDivision(Context context, String addressOfSelectedDivision) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(ADDRESS_DEALER_DIVISION, addressOfSelectedDivision);
        editor.commit();
    }

    /**
     * Returns the dealer division text, or null when none is saved.
     */
    public static String getAddressDealerDivision(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(ADDRESS_DEALER_DIVISION, null);
    }


}
