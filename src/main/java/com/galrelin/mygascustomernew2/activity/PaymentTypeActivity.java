/*
 * Loads the cart's checkout data for the stored area, session key and franchise dealer, and turns
 * each returned payment type into a radio button whose tag is that type's id. placeOrder then
 * reads the checked button's tag and sends it as a new order, with the stored dealer id and the
 * shipping name, email, phone and address. On success the stored cart item count is reset to 0 and
 * a dialog leads to the order history. Both requests run on the io scheduler and report back on
 * the main thread, where the progress message is hidden before anything else.
 */
package com.galrelin.mygascustomernew2.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.PaymentType;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The last checkout step: the user picks one of the cart's payment types and places the order with
 * the shipping details the checkout saved.
 */
public class PaymentTypeActivity extends ActivityBase {

    private RadioGroup paymentTypes;
    private String areaId, loginSessionKey;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment Type");

        paymentTypes = findViewById(R.id.rg_payment_type);
        findViewById(R.id.btn_place_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        // Read once here and reused by placeOrder, so both requests send the same area and
        // session.
        areaId = SharedData.getCustomerAreaId(this);
        loginSessionKey = SharedData.getLoginSessionKey(this);

        MyProgress.showLoadingMessage(this);
        RetrofitApiClient.getApiInterface()
                .getCartCheckoutListFromServer(device_id, loginSessionKey, "app", areaId, SharedData.getFranchiseDealerId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    MyProgress.hideMessage();
                    if (response.code() == 200) {
                        // On a reply other than 200 no buttons are added, so placeOrder finds
                        // nothing checked and asks the user to select a type.
                        for (PaymentType paymentType : response.body().getPaymentTypes()) {
                            RadioButton button = new RadioButton(this);
                            button.setText(paymentType.getName());
                            button.setTag(paymentType.getId());
                            // RadioGroup gives a generated id to each added button that has none,
                            // and getCheckedRadioButtonId later returns that id.
                            paymentTypes.addView(button);
                        }
                    }
                }, e -> {
                    MyProgress.hideMessage();
                    MyDialog.show(this, "Error", e.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void placeOrder() {
        // getCheckedRadioButtonId is -1 when nothing is checked, and findViewById returns null for
        // -1, which the next check catches.
        RadioButton checked = findViewById(paymentTypes.getCheckedRadioButtonId());
        if (checked == null) {
            MyDialog.show(this, "Payment Type", "Please select a payment type");
            return;
        }
        MyProgress.showPleaseWaitMessage(this);
        // The tag is the payment type id that was stored when the buttons were built.
        RetrofitApiClient.getApiInterface()
                .add_orderToServer(device_id, loginSessionKey, "app", areaId, (String) checked.getTag(), "",
                        SharedData.getDealerId(this),
                        SharedData.get_shipping_customer_name(this),
                        SharedData.get_shipping_customer_email(this),
                        SharedData.get_shipping_customer_phone(this),
                        SharedData.get_shipping_customer_address(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    MyProgress.hideMessage();
                    if (response.code() == 200 && response.body().getSuccess()) {
                        // Resets the stored cart item count to 0 once the server confirms the
                        // order.
                        SharedData.saveCartTotalItemNumber(this, 0);
                        MyDialog.clickToActivity(this, OrderHistoryActivity.class, "Product Order Placed Successfully", "");
                    } else {
                        MyDialog.show(this, "Product Order Is Not Placed!", "");
                    }
                }, e -> {
                    MyProgress.hideMessage();
                    MyDialog.show(this, "Error", e.getMessage());
                });
    }
}
