/*
 * Owns the app's local SQLite file through SQLiteOpenHelper: it defines five tables (activity
 * options, activity inputs, navigation, user and cart), builds them in onCreate, and drops and
 * rebuilds them on a version change or on demand. Only the cart table has read and write methods
 * here. A list of cart items is upserted by cart_id, and the table can be counted two ways or read
 * for its first row's cart_id. newInstance hands out one shared static instance, though the
 * constructor is public too. isDatabaseExists probes the activity option table on a database the
 * caller passes in.
 */
package com.galrelin.mygascustomernew2.data_source;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galrelin.mygascustomernew2.model.Cart.CartList;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name SQLiteOpenHelper opens, or creates in the app's database directory.
     */
    private static final String DATABASE_NAME = "product.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * next open call onUpgrade, which drops every table along with its rows.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared instance filled by the first newInstance call and never reset, so it lives for the
     * rest of the process.
     */
    private static DatabaseHelper databaseHelper = null;

    //Table names
    private static final String TABLE_ACTIVITY_OPTION = "activity_option";
    private static final String TABLE_ACTIVITY_INPUT = "activity_input";
    private static final String TABLE_NAVIGATION = "navigation";
    private static final String TABLE_USER = "user";
    private static final String TABLE_CART = "table_cart";

    // Common column names
    private static final String KEY_ID = "id";
    private static final String KEY_URL = "url";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IS_PUBLIC = "is_public";
    private static final String KEY_NAME = "name";
    private static final String KEY_ACTIVITY_ID = "activity_id";
    private static final String KEY_OPTION_ID = "option_id";
    private static final String KEY_OPTION_INPUT_TYPE = "option_input_type";
    private static final String KEY_SORT_ORDER = "sort_order";
    private static final String KEY_IS_CUSTOM = "is_custom";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_ICON_CLASS = "icon_class";
    private static final String KEY_INPUT_VALUE = "input_value";
    private static final String KEY_ORDER_LIST = "order_list";
    private static final String KEY_UNIT_ID = "unit_id";

    //User table columns
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_REGISTRATION_DATE = "registration_date";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_USER_STATUS = "user_status";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_TYPE_ID = "user_type_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_ABOUT = "user_about";
    private static final String KEY_USER_ORG_STSTUS = "user_org_ststus";
    private static final String KEY_USER_DOB = "user_dob";
    private static final String KEY_FATHER_NAME = "father_name";
    private static final String KEY_MOTHER_NAME = "mother_name";
    private static final String KEY_USER_MOBILE = "user_mobile";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_PROFESSION = "profession";
    private static final String KEY_ADDRESS = "address";

    // Table Create Statements

    // activity option table create statement
    String CREATE_ACTIVITY_OPTION_TABLE = "CREATE TABLE " + TABLE_ACTIVITY_OPTION + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_ACTIVITY_ID + " INTEGER ," + KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_OPTION_INPUT_TYPE
            + " TEXT," + KEY_SORT_ORDER + " TEXT," + KEY_IS_CUSTOM + " INTEGER)";

    // activity input table create statement
    String CREATE_ACTIVITY_INPUT_TABLE = "CREATE TABLE " + TABLE_ACTIVITY_INPUT + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_NAME + " TEXT," + KEY_OPTION_ID + " INTEGER ," + KEY_ICON_CLASS + " TEXT," +
            KEY_INPUT_VALUE + " TEXT," + KEY_ORDER_LIST + " INTEGER)";

    // navigation table create statement
    String CREATE_NAVIGATION_TABLE = "CREATE TABLE " + TABLE_NAVIGATION + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_TYPE + " TEXT," + KEY_TITLE + " TEXT ," + KEY_URL + " TEXT," + KEY_SORT_ORDER
            + " INTEGER," + KEY_IS_PUBLIC + " INTEGER)";

    //user table create statement
    String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER + "(" + KEY_USER_ID + " INTEGER PRIMARY KEY," +
            KEY_EMAIL + " TEXT," + KEY_USER_MOBILE + " TEXT ," + KEY_PASSWORD + " TEXT)";

    //cart table create statement
    String CREATE_CART_TABLE = "CREATE TABLE " + TABLE_CART + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_CART_ID + " INTEGER,"+ KEY_CART_ITEM_TOTAL + " INTEGER ,"+KEY_CART_ITEM_PRICE +" DOUBLE ,"+
            KEY_CART_SINGLE_ITEM_PRODUCT_QUANTITY+" INTEGER)" ;

    /**
     * The first call builds the helper with the Context it is given and keeps it; later calls
     * ignore their argument and return that same helper.
     */
    public static DatabaseHelper newInstance(Context context) {
        if (databaseHelper == null)
            databaseHelper = new DatabaseHelper(context);

        return databaseHelper;
    }

    /**
     * Passing null as the cursor factory makes queries return the default cursor type; the file is
     * not opened until the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this when the database file is newly created, on its first open;
     * onUpgrade and recreateDatabase also call it after their drops. The statements use plain
     * CREATE TABLE without IF NOT EXISTS, so running it while any of the five tables still exists
     * throws an SQLException, which is why each caller drops all five first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_ACTIVITY_OPTION_TABLE);
        db.execSQL(CREATE_ACTIVITY_INPUT_TABLE);
        db.execSQL(CREATE_NAVIGATION_TABLE);
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_CART_TABLE);
        Log.d("table","table created successfully");

    }

    /**
     * Drops the listed tables and rebuilds them through onCreate. Cart, user, navigation and option
     * rows are not migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_OPTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_INPUT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAVIGATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);

        // create new tables
        onCreate(db);
    }

    /**
     * These cart column names are compile-time constants, so CREATE_CART_TABLE above can use them
     * even though they are declared later in the class.
     */
    private static final String KEY_CART_ID = "cart_id";
    private static final String KEY_CART_ITEM_TOTAL = "cart_item_total";
    private static final String KEY_CART_ITEM_PRICE = "cart_item_price";
    private static final String KEY_CART_SINGLE_ITEM_PRODUCT_QUANTITY = "cart_single_item_product_quantity";

    // *********************** Cart List table related operation - Start **********************



    // Saves the cart items into the cart table, one row per cart id
    public boolean saveCartListDataToCartTable(List<CartList> cartList){
        // Starts true and can only turn false, so an empty list returns true without touching the
        // table.
        boolean allSaved=true;
        int cartItemCount=cartList.size();
        // Getting the writable database may create the file and run onCreate if this is its first
        // open.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        Cursor res;
        // One ContentValues is reused: each item puts the same four keys, then is written.
        for (CartList cartObj: cartList) {
            Log.d("tag","CartList:"+cartObj.toString());
            values.put(KEY_CART_ID, cartObj.getCartId());
            values.put(KEY_CART_ITEM_TOTAL, cartObj.getQuantity());
            values.put(KEY_CART_ITEM_PRICE, cartObj.getPrice());
            values.put(KEY_CART_SINGLE_ITEM_PRODUCT_QUANTITY, cartObj.getQuantity());
            Log.d("tag10","KEY_CART_ID  :" + cartObj.getCartId());

            // Update the row if it already exists, otherwise insert it
            res = db.rawQuery("SELECT * FROM " + TABLE_CART + " WHERE " + KEY_CART_ID
                    + " =?", new String[] { cartObj.getCartId() });

            // A row with this cart_id already exists. The update rewrites every row whose cart_id
            // matches and returns that count, so a count of 0 marks the item as not saved. For
            // example, cart_id "12" stored with quantity 1 and saved again with quantity 3 has its
            // total, price and quantity replaced by the new values.
            if(res.moveToFirst()==true){

                if (db.update(TABLE_CART,values,KEY_CART_ID+"=?",new String[] { cartObj.getCartId() })<=0){
                    allSaved=false;
                }

            }else{
                // insert returns the new row id, or -1 when it fails; ids here come from
                // AUTOINCREMENT and start at 1, so <=0 catches only the failure case.
                if (db.insert(TABLE_CART,null,values)<=0){
                    allSaved=false;
                }

            }
        }

        // Returns true only if every update or insert touched a row.
        return allSaved;
    }

    /**
     * Reads the whole table but uses only its first row; the query has no ORDER BY, so which row
     * comes first is left to SQLite.
     */
    public int getCartList(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CART, null, null, null, null, null, null, null);

        // Column 1 is cart_id, because id comes first (index 0) in the create order. The cursor
        // starts before the first row; an empty table gives 0.
        return cursor.moveToFirst() ? cursor.getInt(1) : 0;
    }

    /**
     * queryNumEntries runs a COUNT(*) over the table without loading rows. The database is closed
     * afterwards; the next getReadableDatabase or getWritableDatabase call in any method here
     * reopens it.
     */
    public long getCartListItemCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        long number = DatabaseUtils.queryNumEntries(db, TABLE_CART);
        Log.d("tag10","getCartListItemCount() value  :"+number);
        db.close();
        return number;
    }

    /**
     * Gets the same count as getCartListItemCount, but by running SELECT * and asking the cursor
     * for its row count; it closes only the cursor and leaves the database open.
     */
    public int getCartListItemCount2(){
        String countQuery = "SELECT  * FROM " + TABLE_CART;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int valueExist = cursor.getCount();
        Log.d("tag10","getCartListItemCount2() value  :"+valueExist);
        cursor.close();
        return valueExist;
    }

    /**
     * Drops all five tables, as onUpgrade does, then rebuilds them empty.
     */
    public void recreateDatabase() {
        // One writable handle serves both the drops and onCreate and is then closed; the next open
        // reopens the file, whose stored version stays the same.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_OPTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY_INPUT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAVIGATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);

        // create new tables
        onCreate(db);
        db.close();
    }

    // *********************** Cart List table related operation - End **********************

    public boolean isDatabaseExists(SQLiteDatabase db) {

        // Works on the database handed in, not on one this helper opens. Returns true only when
        // activity_option holds at least one row. An empty table gives false, and a missing table
        // makes rawQuery throw SQLiteException, a subclass of the caught
        // android.database.SQLException, which also gives false.
        try{

            String countQuery = "SELECT  *  FROM " + TABLE_ACTIVITY_OPTION;
            Cursor cursor = db.rawQuery(countQuery, null);

            if (cursor.getCount() > 0) {
                return true;
            }

        }catch (SQLException e){
            return false;
        }

        return false;

    }


}
