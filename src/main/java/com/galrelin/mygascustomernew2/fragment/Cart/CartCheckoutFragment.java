/*
 * Runs the cart checkout screen. Once the view exists, it asks the server for the cart, the
 * customer profile and the area, then fills the item list, the shipping fields and the summary
 * text views. A successful response reaches onApiResponseSuccess, which sets the totals, starts
 * the division-to-area spinner load through an AreaApiClient and attaches the click listeners,
 * which keep that response. Proceeding stores the shipping fields and moves to
 * PaymentTypeActivity, while updating the area stores a new customer area id and relaunches
 * CartActivity. The fields div_id, dis_id, th_id, ar_id and areaIdLeaf carry area state from the
 * cart response to the spinners and the update button, so no button reacts until a 200 response
 * has arrived.
 */
package com.galrelin.mygascustomernew2.fragment.Cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.PaymentTypeActivity;
import com.galrelin.mygascustomernew2.adapter.CartCheckoutAdapter;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.data_source.DatabaseHelper;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.AddOrder;
import com.galrelin.mygascustomernew2.model.Cart.CartCheckout;
import com.galrelin.mygascustomernew2.model.Cart.Customer;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.retrofit.AreaApiClient;
import com.galrelin.mygascustomernew2.retrofit.CartApiClient;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyApplication;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host must be an AppCompatActivity, because onCreateView casts getActivity() to it for the
 * action bar. The stored context is also cast to Activity so the host can be finished after
 * PaymentTypeActivity starts.
 */
public class CartCheckoutFragment extends Fragment{

    /**
     * Created in initView with the host context; each cart response replaces its rows through
     * setData followed by notifyDataSetChanged.
     */
    CartCheckoutAdapter cartCheckoutAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager  layoutManager;
    private double mTotalPrice;
    private int mQuantity = 1;
    /**
     * Set from areaIdLeaf each time the update-area button is pressed, whether or not an id was
     * resolved.
     */
    private String AreaID = "";

    /**
     * Replaced by every showProgressDialog call, so closeProgressDialog can dismiss only the most
     * recently created dialog.
     */
    ProgressDialog progressDialog;
    DatabaseHelper databaseHelper;

    /**
     * A second dialog, kept apart from progressDialog, so the spinner loads can show and hide it
     * without touching the checkout or order dialog.
     */
    private ProgressDialog progress;

    TextView tv_change_location, tv_proceed_to_checkout;
    TextView tv_division, tv_district, tv_thana, tv_area;
    Spinner spinnerDivision, spinnerDistrict;
    Spinner spinnerThana, spinnerArea;
    private RadioGroup radioGroupPayment;
    private RadioButton radioPaymentButton;
    EditText etCustomerName, etCustomerPhone, etCustomerEmail, etCustomerAddress;
    String customerName, customerPhone, customerEmail, customerAddress;

    LinearLayout linearLayout5;
    Button btn_collapse_area_view, btn_update_area;
    View view;
    ScrollView scroll1;

    Double price;
    int rating;
    boolean productAvailability;

    AreaApiClient AreaApi;
    ArrayAdapter<String> dataAdapter;
    TextView costTextView;
    Spinner AreaSpinner;
    private final Handler timerHandler = new Handler();

    /**
     * Each of the four levels keeps three parallel structures: the names in spinner order, a
     * name-to-id map and a name-to-level map. The maps are keyed by display name, so two entries
     * with the same name keep only the last id and level, while the list keeps both.
     */
    List<String> categories1;
    HashMap<String, String> devIdMap;
    HashMap<String, String> devLevelMap;
    List<String> categories2;
    HashMap<String, String> disIdMap;
    HashMap<String, String> disLevelMap;
    List<String> categories3;
    HashMap<String, String> thanaIdMap;
    HashMap<String, String> thanaLevelMap;
    List<String> categories4;
    HashMap<String, String> areaIdMap;
    HashMap<String, String> areaLevelMap;

    /**
     * Filled from the area of a 200 cart response and passed to setSelected when the spinners are
     * built; before that response all four are null.
     */
    String div_id, dis_id, th_id, ar_id;
    String sp1SelectedValue = "", sp2SelectedValue = "", sp3SelectedValue = "", sp4SelectedValue = "";
    String errorInAreaId = "", errorInDeviceId = "";
    String actualPositionOfSpinner4 = "", name = "";
    /**
     * Seeded with the cart's area id when that id is non-empty, then replaced by the update-area
     * button with the id resolved from the spinners.
     */
    String areaIdLeaf = "";
    String imagePath;

    Context context;

    int iD;
    /**
     * Gates the proceed button: false until a cart response reports available products, and reset
     * by every later cart response.
     */
    boolean productAvailability1;

    public static final String PARAM1 = "product_name";
    public static final String PARAM2 = "product_size";
    public static final String PARAM3 = "fragImage";
    public static final String PARAM4 = "valve_size";
    public static final String PARAM5 = "product_status";
    public static final String PARAM6 = "product_price";


    /**
     * These views are static, so every instance of this class shares them, and they point at the
     * views of whichever instance ran initView last. The null checks in _updateCartSummary cover
     * the time before any initView.
     */
    static TextView tv_product_price_sub_total;
    static TextView tv_product_delivery_charge;
    static TextView tv_product_price_total;

    @SuppressLint("SetTextI18n")
    @Nullable
    private void _updateCartSummary(String subTotal, String deliveryCharge, String total){
        // Sub total and delivery charge are shown exactly as given, while the total is prefixed
        // with "BDT ". The String overload therefore keeps the prefix on the first two only if the
        // caller supplied it.
        if(tv_product_price_sub_total != null){
            tv_product_price_sub_total.setText(subTotal);
        }
        if(tv_product_delivery_charge != null){
            tv_product_delivery_charge.setText(deliveryCharge);
        }
        if(tv_product_price_total != null){
            tv_product_price_total.setText("BDT " + total);
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    public void updateCartSummary(String subTotal, String deliveryCharge){
        // The "BDT " prefix is stripped so each value parses as a double, while the unstripped
        // strings are what the views show. A null argument, or text that is not a number once
        // stripped, throws before any view changes.
        String subTotalAmount = subTotal.replace("BDT ", "");
        String deliveryChargeAmount = deliveryCharge.replace("BDT ", "");
        String message = "TA: " + subTotal + ", DC:" + deliveryCharge;
        Log.d("totalCharge", message);

        // Example: "BDT 1200" and "BDT 50" become 1200.0 + 50.0 = 1250.0, so the total view reads
        // "BDT 1250.0", because String.valueOf on a double always adds a decimal part.
        Double total = Double.parseDouble(subTotalAmount) + Double.parseDouble(deliveryChargeAmount);

        _updateCartSummary(subTotal, deliveryCharge, String.valueOf(total));
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    public void updateCartSummary(double subTotal, double deliveryCharge){
        // No parsing happens here. Subtotal 1200 and charge 50 show as "1200.0", "50.0" and "BDT
        // 1250.0", with no prefix on the first two.
        _updateCartSummary(String.valueOf(subTotal), String.valueOf(deliveryCharge), String.valueOf(subTotal + deliveryCharge));
    }

    public CartCheckoutFragment() {
        // Required empty public constructor
    }

    /**
     * The returned fragment carries an empty argument Bundle, so all its data comes from
     * SharedData and the server once the view exists.
     */
    public static CartCheckoutFragment newInstance() {
        CartCheckoutFragment fragment = new CartCheckoutFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as context; SharedData reads and writes, dialogs and the
        // launch of PaymentTypeActivity all use it.
        context = getActivity();
        // The area id read here is not stored; onViewCreated and getCartCheckoutList read it again
        // when they need it.
        SharedData.getCustomerAreaId(getContext());
    }

    public void onApiResponseSuccess(CartCheckout response){
        // Both summary values come from the server as strings, so they go through the parsing
        // overload and must be numbers with at most a "BDT " prefix.
        updateCartSummary(response.getOrderSummary().getTotalAmount(), response.getOrderSummary().getDeliveryCharge());
        // Runs after the caller has set div_id to ar_id from this response, so the spinners
        // preselect that area.
        spinnerFunctionality(view);
        // Listeners are attached last, and only here, so they capture this response for the
        // franchise check.
        enable_btn_events(response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cart_checkout, container, false);
        // The host is cast to AppCompatActivity to reach the support action bar, which gets an up
        // arrow and the title "Cart Checkout".
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Cart Checkout");

        // Must run before onViewCreated, which reads linearLayout5 and the EditTexts that initView
        // looks up.
        initView(view);
        return view;
    }

    private void loadEditTextData() {
        // Shows the profile stored by an earlier cart response; a new 200 response overwrites
        // these fields with server values.
        etCustomerName.setText(SharedData.getCustomerName(context));
        etCustomerPhone.setText(SharedData.getCustomerPhone(context));
        etCustomerEmail.setText(SharedData.getCustomerEmail(context));
        etCustomerAddress.setText(SharedData.getCustomerAddress(context));

    }

    private void spinnerFunctionality(View view) {
        spinnerDivision = view.findViewById(R.id.spinnerDivision);
        spinnerDistrict = view.findViewById(R.id.spinnerDistrict);
        spinnerThana = view.findViewById(R.id.spinnerThana);
        spinnerArea = view.findViewById(R.id.spinnerArea);

        // The saved selection ids are read into locals here, while setAreaSpinner preselects from
        // the fields set by the cart response.
        String savedDivisionId = SharedData.getSelectedDivisionID(context);
        String savedDistrictId = SharedData.getSelectedDistrictID(context);
        String savedThanaId = SharedData.getSelectedThanaID(context);
        String savedAreaId = SharedData.getSelectedAreaID(context);

        setAreaSpinner();
    }

    private void setAreaSpinner(){
        // The area spinner is kept under AreaSpinner so the update-area button can read its
        // current selection.
        AreaSpinner = spinnerArea;

        // The four spinners of this fragment are handed to a new AreaSelectActivity object, along
        // with the ids from the cart response, so it can fill and preselect them.
        AreaSelectActivity activity = new AreaSelectActivity();
        activity.spinnerDivision = spinnerDivision;
        activity.spinnerDistrict = spinnerDistrict;
        activity.spinnerThana = spinnerThana;
        activity.spinnerArea = spinnerArea;
        activity.setSelected(div_id, dis_id, th_id, ar_id);

        // The client is kept in AreaApi; the update-area button asks it for the selected area id
        // later. It is set to active-only "1", told to save ids on change and given this
        // fragment's context.
        AreaApi = activity.getAreaApiClient();
        AreaApi.setActiveOnly("1");
        AreaApi.saveIdOnchange(true);
        AreaApi.setContext(context);

        // Starts the chain at the division level; the later levels are loaded by the client, not
        // by this fragment's getDistrict, getThana or getArea.
        AreaApi.getDivision();

    }

    public void enable_btn_events(CartCheckout res) {
        tv_change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // When the response has a franchise dealer, the area panel stays as it is and an
               // alert is shown instead. Otherwise each tap flips the panel between GONE and
               // VISIBLE.
               if(res.has_franchise_dealer() ){
                   MyDialog.DialogueConfig config = MyDialog.DialogueConfig.get();
                   config.setTitle("Franchise enabled!");
                   config.setContent("Area is disabled when franchise is enabled.");
                   config.setPositiveText("Ok");
                   MyDialog.alert(getContext(), config);

               } else {
                   if (linearLayout5.getVisibility() == View.GONE) {
                       linearLayout5.setVisibility(View.VISIBLE);
                   } else {
                       linearLayout5.setVisibility(View.GONE);
                   }
               }

            }
        });

        tv_proceed_to_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Driven by the availability flag of the latest cart response. When it is false,
                // the dialog's buttons only close it and nothing is stored.
                if (!productAvailability1) {
                    new MaterialDialog.Builder(context)
                            .title(("Product Status"))
                            .content("There is no product item")
                            .positiveText("Ok")
                            .negativeText("Cancel")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }

                            })
                            .show();
                } else {
                    // The current text of the four fields is stored as the shipping details,
                    // including any edits the user made over the loaded profile.
                    SharedData.save_shipping_customer_name(context, etCustomerName.getText().toString());
                    SharedData.save_shipping_customer_phone(context, etCustomerPhone.getText().toString());
                    SharedData.save_shipping_customer_email(context, etCustomerEmail.getText().toString());
                    SharedData.save_shipping_customer_address(context, etCustomerAddress.getText().toString());

                    // PaymentTypeActivity starts before the host finishes, so the user cannot
                    // return to this checkout with the back button.
                    Intent intent = new Intent(context, PaymentTypeActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }


            }
        });


        btn_update_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the client's current area id, then prefers the id found by the
                // spinner's selected display name. Names are resolved through a name-keyed map, so
                // two areas with the same name resolve to one id.
                areaIdLeaf = AreaApi.getAreaID();
                if (AreaSpinner != null && AreaSpinner.getSelectedItem() != null) {
                    String curSelectedValue = AreaSpinner.getSelectedItem().toString();
                    Log.d("AreaSelected","Spinner Selected Area ID: " + curSelectedValue);
                    Log.d("AreaSelected","Spinner Selected Area ID Map: " + AreaApi.getAreaIDMap());
                    Log.d("AreaSelected","Spinner Selected Area ID Map->name: " + AreaApi.getAreaIDMap().get(curSelectedValue));

                    // An empty selected name leaves the client's id in place.
                    if (!curSelectedValue.isEmpty()) {
                        areaIdLeaf = AreaApi.getAreaIDByName(curSelectedValue);
                        Log.d("AreaSelected","Spinner Selected Area ID AreaIDLeaf: " + areaIdLeaf);
                    }
                }
                AreaID = areaIdLeaf;
                // Nothing happens unless a non-empty area id was resolved. It becomes the customer
                // area, and CartActivity is relaunched with CLEAR_TOP and CART_VALUE "0": the new
                // one fetches the cart for the new area.
                if (areaIdLeaf != null && !areaIdLeaf.isEmpty()) {
                    SharedData.saveCustomerAreaId(context, areaIdLeaf);
                    Intent intent = new Intent(getActivity(), CartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("CART_VALUE", "0");
                    startActivity(intent);

                }
            }
        });


        // Only hides the panel; showing it again goes through the change-location text or
        // onViewCreated.
        btn_collapse_area_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearLayout5.getVisibility() == View.VISIBLE) {
                    linearLayout5.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String customerAreaId = SharedData.getCustomerAreaId(getContext());
        // With no stored customer area, the area panel opens at once so an area can be chosen
        // before checkout.
        if(customerAreaId == null || customerAreaId.isEmpty()){
            linearLayout5.setVisibility(View.VISIBLE);
        }
        // The request runs asynchronously; loadEditTextData below fills the fields from storage
        // first, and the response overwrites them when it arrives.
        getCartCheckoutList();
        loadEditTextData();
        // A delay of 0 posts the first run to the handler's queue, and each run posts the next
        // one.
        timerHandler.postDelayed(updateTimerThread, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loop is started again by onViewCreated when a view is made again.
        timerHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Each run schedules the next one 1000 ms later on timerHandler, so the loop repeats about
     * once a second until onDestroyView removes it.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            new FetchCartData().execute();
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Each timer tick creates and runs a new task. It reads the stored sub total, delivery charge
     * and total on a background thread and returns 1.
     */
    public class FetchCartData extends AsyncTask<Void, Void, Integer> {

        public FetchCartData() {
        }

        @Override
        protected Integer doInBackground(Void... params) {
            String total_sub_cart_amount = SharedData.getCartSubTotal(context);
            String total_delivery_charge = SharedData.getCartDeliveryCharge(context);
            String total_amount = SharedData.getCartTotal(context);
            return 1;
        }

        @Override
        public void onPostExecute(Integer pid) {

        }
    }

    private void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The GridLayoutManager with one span, set just below, replaces this LinearLayoutManager,
        // so the list shows a single column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartCheckoutAdapter = new CartCheckoutAdapter(context);
        recyclerView.setAdapter(cartCheckoutAdapter);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        scroll1 = view.findViewById(R.id.scroll1);

        // The panel that the change-location text, the collapse button and onViewCreated show and
        // hide.
        linearLayout5 = view.findViewById(R.id.linaerLayout5);
        btn_update_area = view.findViewById(R.id.btn_update_area);
        btn_collapse_area_view = view.findViewById(R.id.btn_collapse_area_view);
        tv_change_location = view.findViewById(R.id.tv_change_location);
        tv_proceed_to_checkout = view.findViewById(R.id.tv_proceed_to_checkout);

        // The static summary views are pointed at this view here, so summary updates from any
        // caller reach this screen.
        tv_product_price_sub_total = view.findViewById(R.id.tv_product_price_sub_total);
        tv_product_delivery_charge = view.findViewById(R.id.tv_product_delivery_charge);
        tv_product_price_total = view.findViewById(R.id.tv_product_price_total);

        tv_division = view.findViewById(R.id.tv_division);
        tv_district = view.findViewById(R.id.tv_district);
        tv_thana = view.findViewById(R.id.tv_thana);
        tv_area = view.findViewById(R.id.tv_area);

        etCustomerName = view.findViewById(R.id.etCustomerName);
        etCustomerPhone = view.findViewById(R.id.etCustomerPhone);
        etCustomerEmail = view.findViewById(R.id.etCustomerEmail);
        etCustomerAddress = view.findViewById(R.id.etCustomerAddress);

        // Runs before any text is loaded into the fields, so the four copies hold the layout's
        // initial text.
        loadShippingDetailsData();
    }

    private void loadShippingDetailsData() {
        customerName = etCustomerName.getText().toString();
        customerPhone = etCustomerPhone.getText().toString();
        customerEmail = etCustomerEmail.getText().toString();
        customerAddress = etCustomerAddress.getText().toString();

    }



    @SuppressLint("CheckResult")
    private void addOrder() {
        // Posts an order built only from SharedData: device id, session key, customer area, dealer
        // id and profile, with reference "app", payment method "1" and an empty cart status. The
        // device id here comes from SharedData, unlike the one used by getCartCheckoutList.
        showProgressDialog();
        String deviceId = SharedData.getDeviceId(context);
        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String areaId = SharedData.getCustomerAreaId(getActivity());
        String dealerId = SharedData.getDealerId(getActivity());
        String name = SharedData.getCustomerName(getActivity());
        String email = SharedData.getCustomerEmail(getActivity());
        String mobile = SharedData.getCustomerPhone(getActivity());
        String address = SharedData.getCustomerAddress(getActivity());
        String reference = "app";
        String customer_address_enabled = "";
        String payment_method = "1";
        String cart_status = "";

        Log.d("tag4", "deviceId: " + deviceId);
        Log.d("tag4", "reference: " + reference);
        Log.d("tag4", "areaId: " + areaId);
        Log.d("tag4", "customer_address_enabled: " + customer_address_enabled);
        Log.d("tag4", "payment_method: " + payment_method);
        Log.d("tag4", "cart_status: " + cart_status);

        Log.d("tag4", "dealer_id: " + dealerId);
        Log.d("tag4", "name: " + name);
        Log.d("tag4", "email: " + email);
        Log.d("tag4", "mobile: " + mobile);
        Log.d("tag4", "address: " + address);


        RetrofitApiClient.getApiInterface()
                .add_orderToServer(deviceId, loginSessionKey, reference, areaId, payment_method, cart_status, dealerId, name, email, mobile, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d("tag4", "response.code() :" + response.code());
                            Log.d("tag4", "deviceId: " + deviceId);
                            Log.d("tag4", "reference: " + reference);
                            Log.d("tag4", "areaId: " + areaId);
                            Log.d("tag4", "customer_address_enabled: " + customer_address_enabled);
                            Log.d("tag4", "payment_method: " + payment_method);
                            Log.d("tag4", "cart_status: " + cart_status);

                            Log.d("tag4", "dealer_id: " + dealerId);
                            Log.d("tag4", "name: " + name);
                            Log.d("tag4", "email: " + email);
                            Log.d("tag4", "mobile: " + mobile);
                            Log.d("tag4", "address: " + address);


                            // Only a 200 response is read; any other code is logged, and the
                            // dialog is closed only on the 200 or error paths.
                            if (response.code() == 200) {

                                closeProgressDialog();
                                AddOrder addOrder = response.body();
                                boolean status = addOrder.getSuccess();
                                // On success, a dialog is shown, the stored cart item count is set
                                // to 0 and the flow moves to PaymentTypeActivity, finishing the
                                // host. On failure, only a "not placed" dialog is shown.
                                if (status) {

                                    closeProgressDialog();
                                    new MaterialDialog.Builder(context)
                                            .title(("Product Order Placed Successfully"))
                                            .content("")
                                            .positiveText("")
                                            .negativeText("Ok")
                                            .show();
                                    SharedData.saveCartTotalItemNumber(context, 0);

                                    Intent intent = new Intent(context, PaymentTypeActivity.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();

                                } else if (!status) {
                                    closeProgressDialog();
                                    new MaterialDialog.Builder(context)
                                            .title(("Product Order Is Not Placed!"))
                                            .content("")
                                            .positiveText("")
                                            .negativeText("Ok")
                                            .show();
                                } else {

                                    // Error display
                                    new MaterialDialog.Builder(context)
                                            .title(("Problem in product data set"))
                                            .content("")
                                            .positiveText("")
                                            .negativeText("Ok")
                                            .show();

                                }
                            } else {

                                Log.d("tag4", "Primary block error ");
                            }

                        }
                        , error -> {
                            // Network or parsing failures close the dialog and show the
                            // throwable's message through MyProgress.
                            closeProgressDialog();
                            Log.d("tag4", "second block error ", error);
                            MyProgress.showMessage(context, error.getMessage());
                        }, () -> {
                            Log.d("tag4", "final block error ");
                        });
    }

    /**
     * Copies the three order summary strings into shared preferences through MyApplication,
     * without parsing them.
     */
    public void updateSummary(CartCheckout res){
        String totalAmount = res.getOrderSummary().getTotalAmount();
        String deliveryCharge = res.getOrderSummary().getDeliveryCharge();
        String grandTotal = res.getOrderSummary().getGrandTotalAmount();
        MyApplication.setOrderSummaryOnSharedPref(context, totalAmount, deliveryCharge, grandTotal);
    }

    /**
     * Loads the cart, customer profile and area for the customer area and franchise dealer, then
     * drives onApiResponseSuccess. The device id here is Settings.Secure.ANDROID_ID, not the
     * SharedData device id used by addOrder.
     */
    @SuppressLint("CheckResult")
    private void getCartCheckoutList() {
        showProgressDialog();

        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        // The device id is the platform ANDROID_ID, read through the host's content resolver.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String areaId = SharedData.getCustomerAreaId(context);
        String reference = "app";
        // The dealer id sent is the franchise dealer id; the response's dealer id is stored
        // separately below under saveDealerId.
        String dealerId = SharedData.getFranchiseDealerId(context);

        Log.d("Area421_", "DeviceID: " + deviceId);
        Log.d("Area421_", "Referebnce: " + reference);
        Log.d("Area421_", "AreaID: " + areaId);
        Log.d("Area421_", "DealerID: " + dealerId);
        Log.d("Area421_", "____________________");

        RetrofitApiClient.getApiInterface()
                .getCartCheckoutListFromServer(deviceId, loginSessionKey, reference, areaId, dealerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d("tag30", "response code :1: " + response.code());
                            if (response.code() == 200) {
                                closeProgressDialog();
                                CartApiClient cartApiClient = new CartApiClient();
                                CartCheckout cartCheckout = response.body();
                                cartCheckout.getArea().getArea_id();
                                // These fields are read later by setAreaSpinner through
                                // onApiResponseSuccess, so they must be set before that call at
                                // the end of this block.
                                div_id = cartCheckout.getArea().getDivision_id();
                                dis_id = cartCheckout.getArea().getDistrict_id();
                                th_id = cartCheckout.getArea().getThana_id();
                                ar_id = cartCheckout.getArea().getArea_id();

                                // An empty area id keeps whatever areaIdLeaf already held; a null
                                // one would throw here.
                                if(!ar_id.isEmpty()) {
                                    areaIdLeaf = ar_id;
                                }

                                boolean availablePdt = cartCheckout.getHasAvailableProduct();

                                // The same flag both gates the proceed button and is passed to the
                                // adapter with the rows.
                                productAvailability1 = cartCheckout.getHasAvailableProduct();
                                productAvailability1 = availablePdt;
                                cartCheckout.getOrderSummary();
                                String dealer_id = cartCheckout.getDealerId();
                                // Stored so addOrder can send it through SharedData.getDealerId.
                                SharedData.saveDealerId(getActivity(), dealer_id);
                                Customer customer = cartCheckout.getCustomer();
                                List cartList = cartCheckout.getCartList();

                                // The full name is the first name, one space and the last name;
                                // firstname "A" and lastname "B" give "A B".
                                etCustomerName.setText(customer.getFirstname() + " " + customer.getLastname());
                                etCustomerPhone.setText(customer.getMobileNumber());
                                etCustomerEmail.setText(customer.getEmail());
                                etCustomerAddress.setText(customer.getAddress());

                                // Save profile data
                                SharedData.saveCustomerName(getActivity(), customer.getFirstname() + " " + customer.getLastname());
                                SharedData.saveCustomerPhone(getActivity(), customer.getMobileNumber());
                                SharedData.saveCustomerEmail(getActivity(), customer.getEmail());
                                SharedData.saveCustomerAddress(getActivity(), customer.getAddress());
                                Credential.saveName(getActivity(), customer.getFirstname() + " " + customer.getLastname());
                                Credential.saveEmail(getActivity(), customer.getEmail());

                                // With a non-empty list, the adapter gets the rows. With a null or
                                // empty list, only a dialog appears, but onApiResponseSuccess
                                // below still runs, so the summary, spinners and buttons are set
                                // up in both cases.
                                if (cartList != null && !cartList.isEmpty()) {
                                    cartCheckoutAdapter.setData(cartList, availablePdt);
                                    cartCheckoutAdapter.notifyDataSetChanged();
                                } else {
                                    // No products exists in cart
                                    closeProgressDialog();
                                    Log.d("tag10", "carts getProducts in if: " + cartList);
                                    new MaterialDialog.Builder(context)
                                            .title(("You have not added any item in cart"))
                                            .content("")
                                            .positiveText("")
                                            .negativeText("Ok")
                                            .show();

                                }
                                onApiResponseSuccess(cartCheckout);


                            } else {
                                // Any code other than 200 shows the code in a dialog; the summary,
                                // spinners and listeners then stay unset.
                                closeProgressDialog();
                                MyDialog.show(context, "Cart Checkout List", "errorcode: " + response.code());
                            }

                        }


                        , error -> {
                            closeProgressDialog();
                            MyDialog.show(context, "Cart Checkout List", error.getMessage());

                        }
                        , () -> {
                            Log.d("tag1", "final block error ");
                        }

                );

    }

    private void showProgressDialog() {
        // A new dialog is created and shown each time, and the field holds only the latest one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Dismisses only while showing, so the repeated calls in the cart response, such as the
        // empty-cart path, have no further effect.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Fills spinnerDivision asynchronously. The method always returns null, and the lists and maps are
     * reset before the request so they hold only this response.
     */
    @SuppressLint("CheckResult")
    public Void getDivision(String type, String id, String level) {
        // Unlike the other three loaders, this one opens the progress dialog. It is hidden on a
        // 200 response, on error and on completion.
        showProgress();
        categories1 = new ArrayList<String>();
        List<String> divisionIds = new ArrayList<>();
        devIdMap= new HashMap<>();
        devLevelMap= new HashMap<>();

        // The request runs on the io scheduler and its result is handled on the main thread. When
        // this method is called on the main thread, the callback cannot run before it returns, so
        // the log at the end shows an empty list.
        RetrofitApiClient.getApiInterface()
                .divisionObtained(type, id, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        hideProgress();
                        Log.d("tag", "Response String:" + new String(response.message()));
                        List<LocationModel.AreaList> listItems = response.body().getAreaList();
                        // Each item adds its name to the spinner list and its id and level under
                        // that name; a non-200 response leaves the spinner's adapter unchanged.
                        for (LocationModel.AreaList model : listItems) {
                            //Get Division data
                            String name = model.getName();
                            String divisionID = model.getId();
                            String devLevel = model.getLevel();
                            categories1.add(name);
                            divisionIds.add(divisionID);
                            devIdMap.put(name, divisionID);
                            devLevelMap.put(name, devLevel);

                        }
                        Log.d("tag", "categories: " + categories1);
                        Log.d("tag", "division ids :  " + divisionIds);

                        // A new adapter is built for every response, and the shared dataAdapter
                        // field then refers to whichever level loaded last.
                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, categories1);

                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        spinnerDivision.setAdapter(dataAdapter);

                    }
                }, error -> {
                    Log.d("tag", "Error getting userdata :", error);
                    hideProgress();

                }, () -> {
                    Log.d("tag", "onComplete");
                    hideProgress();
                });
        Log.d("tag", "categories end of api call: " + categories1);
        return null;
    }

    /**
     * Same pattern as getDivision for spinnerDistrict, but without showing a progress dialog. It only
     * hides one.
     */
    @SuppressLint("CheckResult")
    public Void getDistrict(String type, String id, String level) {
        categories2 = new ArrayList<String>();
        List<String> districtIds = new ArrayList<>();
        disIdMap= new HashMap<>();
        disLevelMap= new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .districtObtained(type, id, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        // Only hides a dialog opened elsewhere. Unlike getDivision, the error path
                        // here also shows the message to the user.
                        hideProgress();
                        Log.d("tag", "Response String:" + new String(response.message()));
                        List<LocationModel.AreaList> listItems = response.body().getAreaList();
                        for (LocationModel.AreaList model : listItems) {
                            String name = model.getName();
                            String districtID = model.getId();
                            String disLevel = model.getLevel();
                            categories2.add(name);
                            districtIds.add(districtID);
                            disIdMap.put(name, districtID);
                            disLevelMap.put(name, disLevel);


                        }
                        Log.d("tag", "categories2: " + categories2);
                        Log.d("tag", "division ids :  " + districtIds);

                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, categories2);

                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        spinnerDistrict.setAdapter(dataAdapter);

                    }
                }, error -> {
                    Log.d("tag", "Error getting userdata :", error);
                    hideProgress();
                    MyProgress.showMessage(getContext(), error.getMessage());
                }, () -> {
                    Log.d("tag", "onComplete");
                    hideProgress();
                });

        return null;
    }

    /**
     * Same pattern as getDivision for spinnerThana, without showing a progress dialog.
     */
    @SuppressLint("CheckResult")
    public Void getThana(String type, String id, String level) {
        categories3 = new ArrayList<String>();
        List<String> thanaIds = new ArrayList<>();
        thanaIdMap= new HashMap<>();
        thanaLevelMap= new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .thanaObtained(type, id, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-200 response hides nothing and leaves spinnerThana as it was; hiding
                    // then happens only on completion.
                    if (response.code() == 200) {
                        hideProgress();
                        Log.d("tag", "Response String:" + new String(response.message()));
                        List<LocationModel.AreaList> listItems = response.body().getAreaList();
                        for (LocationModel.AreaList model : listItems) {
                            String name = model.getName();
                            String thanaID = model.getId();
                            String thanaLevel = model.getLevel();
                            categories3.add(name);
                            thanaIds.add(thanaID);
                            thanaIdMap.put(name, thanaID);
                            thanaLevelMap.put(name, thanaLevel);


                        }
                        Log.d("tag", "categories3: " + categories3);
                        Log.d("tag", "division ids :  " + thanaIds);

                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, categories3);

                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        spinnerThana.setAdapter(dataAdapter);

                    }
                }, error -> {
                    Log.d("tag", "Error getting userdata :", error);
                    hideProgress();
                    MyProgress.showMessage(getContext(), error.getMessage());
                }, () -> {
                    Log.d("tag", "onComplete");
                    hideProgress();
                });

        return null;
    }

    /**
     * Same pattern for spinnerArea, except that a placeholder entry comes first.
     */
    @SuppressLint("CheckResult")
    public Void getArea(String type, String id, String level) {
        categories4 = new ArrayList<String>();
        List<String> areaIds = new ArrayList<>();
        areaIdMap= new HashMap<>();
        areaLevelMap= new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .thanaObtained(type, id, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        hideProgress();
                        Log.d("tag", "Response String:" + new String(response.message()));
                        List<LocationModel.AreaList> listItems = response.body().getAreaList();

                        // First add a placeholder entry at position 0
                        String name = "Select Area";
                        String areaID = "0";
                        String areaLevel = "0";

                        categories4.add(name);
                        areaIdMap.put(name, areaID);
                        areaLevelMap.put(name, areaLevel);

                        // The real areas follow the placeholder. areaIds lists only their ids, so
                        // its indices are one less than the spinner positions.
                        for (LocationModel.AreaList model : listItems) {
                            String name1 = model.getName();
                            String areaID1 = model.getId();
                            String areaLevel1 = model.getLevel();
                            categories4.add(name1);
                            areaIds.add(areaID1);
                            areaIdMap.put(name1, areaID1);
                            areaLevelMap.put(name1, areaLevel1);

                        }
                        Log.d("tag", "categories4: " + categories4);
                        Log.d("tag", "division ids :  " + areaIds);

                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, categories4);

                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        spinnerArea.setAdapter(dataAdapter);


                    }
                }, error -> {
                    Log.d("tag", "Error getting userdata :", error);
                    hideProgress();
                    MyProgress.showMessage(getContext(), error.getMessage());
                }, () -> {
                    Log.d("tag", "onComplete");
                    hideProgress();
                });
        return null;
    }

    public void showProgress() {
        // A new dialog replaces the field on each call, so hideProgress dismisses only the most
        // recent one.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("please wait...");
        progress.show();
    }

    public void hideProgress() {
        // Safe to call before showProgress or after a dismissal; the null and showing checks make
        // it do nothing then.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }


    public void showDialog(String title) {
        // A title-only dialog with an empty positive button and an "Ok" negative button; it needs
        // an attached activity to build.
        new MaterialDialog.Builder(getActivity())
                .title((title))
                .content("")
                .positiveText("")
                .negativeText("Ok")
                .show();
    }

}
