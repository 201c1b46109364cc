/*
 * Entry screen for the cart. Only a LOGGED_IN user whose AuthUserData role is "2" gets the
 * checkout fragment placed in the container. Users who are not logged in are sent to account
 * verification with LOGIN_VALUE "3", and this screen finishes. Logged-in users with other roles
 * get a dialog that leads to HomeActivity. The CART_VALUE extra is read once and kept for the
 * home-button handler.
 */
package com.galrelin.mygascustomernew2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.Cart.CartCheckoutFragment;
import com.galrelin.mygascustomernew2.fragment.Cart.CartListFragment;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.utils.MyDialog;

public class CartActivity extends AppCompatActivity {

    Intent intent;
    /**
     * ActivityBase's cart menu item passes "0" here.
     */
    String cartValueStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        intent = getIntent();
        cartValueStatus = intent.getStringExtra("CART_VALUE");
        // This check is stricter than ActivityBase, which opens the cart for any state but
        // FIRST_TIME and LOGGED_OUT; here only LOGGED_IN passes.
        if (!checkCustomerLoginStatus()) {
            Intent intent = new Intent(this, AccountVerificationActivity.class);
            intent.putExtra("LOGIN_VALUE","3");
            startActivity(intent);
            // Finishing means backing out of verification does not return to this cart screen.
            finish();
        }
        else {
            // The role is compared as the string "2".
            if (AuthUserData.get(this).getRole().equals("2")){
                gotoCartCheckoutFragment();
            }else{
                MyDialog.clickToActivity(this,HomeActivity.class,
                        "Customer Login Required!",
                        "You need to loggin as customer to order a product!");
            }
        }
    }

    private void goToProductActivity() {
        intent = new Intent(this, ProductGasActivity.class);
        String areaId = SharedData.getCustomerAreaId(this);
        intent.putExtra("AREA_ID",areaId);
        intent.putExtra("reference", "CartActivity");
        startActivity(intent);
        finish();
    }
    private void goToFranchiseActivity() {
        intent = new Intent(this, FranchiseActivity.class);
        String areaId = SharedData.getCustomerAreaId(this);
        intent.putExtra("AREA_ID",areaId);
        intent.putExtra("reference", "CartActivity");
        startActivity(intent);
        finish();
    }

    private void gotoCartCheckoutFragment() {
        CartCheckoutFragment checkoutFragment = CartCheckoutFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The fragment is replaced without being added to the back stack, so back leaves the
        // activity instead of removing the fragment.
        fragmentTransaction.replace(R.id.container_cart_activity, checkoutFragment);
        fragmentTransaction.commit();
    }
    private void gotoCartListFragment() {
        CartListFragment listFragment = CartListFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.container_cart_activity, listFragment);
        fragmentTransaction.commit();
    }

    private boolean checkCustomerLoginStatus() {
        if (UserState.getCurrentState(this) == UserState.LOGGED_IN)
            return true;
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Fragments on the back stack are popped first, and only an empty stack falls
                // through to onBackPressed.
                if ( getSupportFragmentManager().getBackStackEntryCount() > 0 )
                {
                    getSupportFragmentManager().popBackStack();
                }
                else {
                    onBackPressed();
                }
                Log.d("tag2222", "cartValueStatus: " + cartValueStatus);
                "franchise".equalsIgnoreCase(cartValueStatus);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
