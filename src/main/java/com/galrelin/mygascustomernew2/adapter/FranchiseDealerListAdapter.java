/*
 * Lists dealers in a RecyclerView, each row showing the dealer's display name and mobile number
 * with a view-details button that opens FranchiseFragment for that dealer. setData supplies the
 * rows together with the dealer id of a pending franchise order and a flag saying whether one
 * exists. When a pending order belongs to a different dealer, the click first shows MyDialog's
 * franchise dialog and navigates only from its reset callback. The Context must be an
 * AppCompatActivity whose layout holds container_franchise_activity.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.FranchiseActivity;
import com.galrelin.mygascustomernew2.fragment.Franchise.FranchiseFragment;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseResetModel;
import com.galrelin.mygascustomernew2.model.credential.Userdata;
import com.galrelin.mygascustomernew2.utils.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class FranchiseDealerListAdapter extends RecyclerView.Adapter<FranchiseDealerListAdapter.FrDealerViewHolder> {

    Context context;
    private List<Userdata> dataSet = new ArrayList<>();
    private ProgressDialog dialog;
    FranchiseActivity activity;
    /**
     * Defaults to "" and false, so before setData every click navigates straight away.
     */
    private String franchise_dealer_id = "";
    private Boolean has_franchise = false;

    public FranchiseDealerListAdapter(Context context ) {
        this.context = context;
        Log.d("tag1wwwww", "area_id of customer from cylinder adapter: ");

    }

    /**
     * hasFranchise is unboxed in the click handler, so it must not be null. franchiseDealerId must
     * not be null whenever hasFranchise is true.
     */
    public void setData(List<Userdata> dataSet, String franchiseDealerId, Boolean hasFranchise) {

        this.dataSet = dataSet;
        this.franchise_dealer_id = franchiseDealerId;
        this.has_franchise = hasFranchise;
    }

    @Override
    public FrDealerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_fr_dealer_list, parent, false);
        return new FrDealerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrDealerViewHolder holder, int position) {
        TextView txtSlNo = holder.txtSlNo;
        TextView productName = holder.productName;
        TextView mobileNumber = holder.mobileNumber;
        Button btn_view_details = holder.btn_view_details;
        Button btn_add_to_cart = holder.btn_add_to_cart;
        Button btn_buy_product = holder.btn_buy_product;
        ImageView imageView = holder.imageView;

        // Dealer id and area id are captured as finals so that this row's listener uses its own
        // values.
        final Userdata dealer = dataSet.get(position);
        productName.setText(dealer.getDisplayName());
        mobileNumber.setText(dealer.getMobileNumber());
        final String dealerID = dealer.getDealer_id();
        final String areaID = dealer.getArea_id();
        Log.d("tag1wwwww", "DealerID:"+ dealerID  );
        Log.d("tag1wwwww", "AreaID:"+ areaID  );
        Log.d("tag1wwwww", "hasFranchisedCartItem:"+ dealer.has_franchised_cart_items() );

        btn_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("FFCHECHK", franchise_dealer_id +  "="+ dealerID);
                Log.d("FFCHECHK", "Has Franchise: "+ String.valueOf(has_franchise));

                // Example: with has_franchise true and franchise_dealer_id "7", a row for dealer
                // "9" shows the dialog, while a row for "7" opens directly.
                if (has_franchise && (!franchise_dealer_id.equals(dealerID))){

                    // These are static fields on MyDialog, set just before the call, so they stay
                    // in place for any later franchise dialog until they are set again.
                    MyDialog.FranchiseDialogueConfig.title = "Franchise involved with Another Dealer";
                    MyDialog.FranchiseDialogueConfig.content = "Another franchise order is pending, you must reset or place order before view another franchise.";
                    MyDialog.FranchiseDialogueConfig.positiveText = "Complete Previous Order";
                    MyDialog.ControlFranchiseDealer(context, new MyDialog.MyDialogAction() {
                        @Override
                        public void onResetFranchise(@NonNull FranchiseResetModel franchiseResetModel) {
                            // Navigation happens only once the dialog reports a reset.
                            gotoFranchiseFragment(dealerID,areaID );
                        }
                    });

                } else{
                    gotoFranchiseFragment(dealerID,areaID );
                }

            }
        });

    }

    /**
     * Replaces the activity's franchise container with a new FranchiseFragment that receives
     * dealer_id and area_id as arguments.
     */
    public void gotoFranchiseFragment(String dealerID, String area_id) {

        Log.d("DDDDDDHHH", dealerID);

        FranchiseFragment fragment = new FranchiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dealer_id", dealerID);
        bundle.putString("area_id", area_id);
        fragment.setArguments(bundle);
        // This cast requires the adapter's context to be an AppCompatActivity.
        FragmentTransaction transaction = ((AppCompatActivity) context ).getSupportFragmentManager().beginTransaction();
        // Adding to the back stack under "FranchiseFragment" lets Back return to the dealer list.
        transaction.replace(R.id.container_franchise_activity, fragment).addToBackStack("FranchiseFragment");
        transaction.commit();

    }

    @Override
    public int getItemCount() {
        // Counts the list last passed to setData.
        return dataSet.size();
    }

    /**
     * Each call replaces the dialog reference, so hideProgress dismisses only the latest one.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait...");
        dialog.show();
    }

    public void hideProgress() {
        // showProgress must have run first, because dialog is null until then.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Only the name, mobile number, button and image views are looked up here.
     */
    class FrDealerViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView productName;
        TextView mobileNumber;
        Button btn_view_details;
        Button btn_add_to_cart;
        Button btn_buy_product;
        ImageView imageView;


        public FrDealerViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.title_gas_cylinder);
            btn_view_details = (Button) itemView.findViewById(R.id.btn_view_details);
            imageView = (ImageView) itemView.findViewById(R.id.iv_gas_cylinder);
            mobileNumber = (TextView) itemView.findViewById(R.id.mobile_number);

        }
    }
}
