/*
 * Shows gas cylinder products in a RecyclerView, with each row holding the product name and a
 * Glide-loaded image, and hands the clicked product's sizes to the next screen through a static
 * field. A "View details" click saves the product's id through SharedData and reads it back. When
 * the id matches, the click stores the product's available sizes in availableSizesList2, which the
 * static getAvailableSizeList returns. The click then always opens
 * TabLayoutOfProductGasSizeActivity with the adapter's area id. The static field is shared by
 * every instance, so it holds the sizes of the product clicked last in any of them, and null
 * before the first click.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.TabLayoutOfProductGasSizeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductGasFragmentAdapterWithAreaId extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaId.MyViewHolder> {

    Context context;
    private String productPrimaryId;
    private List<AvailableSize> availableSizesList;
    /**
     * Static, so it outlives the adapter and carries a click's sizes to the static
     * getAvailableSizeList.
     */
    private static List<AvailableSize> availableSizesList2;
    private ProgressDialog dialog;
    /**
     * Set only by the String constructor; the other constructors leave it null, and the click then
     * sends a null AREA_ID extra.
     */
    private String areaId2;
    private List<Product> productGasCylinderCustomerListFiltered;
    private List<Product> dataSet = new ArrayList<>();

    /**
     * Replaces the list without notifying the RecyclerView, so notifyDataSetChanged has to follow.
     */
    public void setData(List<Product> list) {
        dataSet = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSlNo, productName;
        Button btn_view_details, btn_buy_product, btn_add_to_cart;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);

            productName = view.findViewById(R.id.title_gas_cylinder);
            btn_view_details = view.findViewById(R.id.btn_view_details);
            imageView = view.findViewById(R.id.iv_gas_cylinder);
        }
    }

    public ProductGasFragmentAdapterWithAreaId(Context context) {
        this.context = context;
    }

    public ProductGasFragmentAdapterWithAreaId(Context context, List<Product> productGasCylinderCustomerList) {
        this.context = context;
        this.dataSet = productGasCylinderCustomerList;
    }

    public ProductGasFragmentAdapterWithAreaId(Context context, String areaId) {
        this.context = context;
        this.areaId2 = areaId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_for_gas_cylinder_product_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        TextView txtSlNo = holder.txtSlNo;
        TextView productName = holder.productName;
        Button btn_view_details = holder.btn_view_details;
        Button btn_add_to_cart = holder.btn_add_to_cart;
        Button btn_buy_product = holder.btn_buy_product;
        ImageView imageView = holder.imageView;

        // A final local captured by the click listener, so each row's listener keeps the product
        // it was bound with until the holder is rebound.
        final Product productGasCylinderCustomer = dataSet.get(position);
        productName.setText(productGasCylinderCustomer.getName());

        final String area_id = productGasCylinderCustomer.getAreaId();
        Log.d("tag1", "area_id of customer from cylinder adapter:" + area_id);
        // availableSizesList is only set by clicks, so this logs null until the first click on
        // this instance.
        Log.d("tag2", "availableSizesList:" + availableSizesList);

        Log.d("tag2", "area_id : " + area_id);
        Log.d("tag2", "area_id2 : " + areaId2);

        Log.d("tag1", "sl:" + position);
        Log.d("tag1", "productGasCylinderCustomer.getName() : " + productGasCylinderCustomer.getName());

        Glide.with(context).load(productGasCylinderCustomer.getImageLink()).into(imageView);

        btn_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productPrimaryId = productGasCylinderCustomer.getId();

                SharedData.saveProductPrimaryId(context, productPrimaryId);
                Log.d("tag2", "productPrimaryId : " + productPrimaryId);
                Log.d("tag2", "productPrimaryId from preference : " + SharedData.getProductPrimaryId(context));

                // Reads the id back and proceeds only if it equals the product id, ignoring case;
                // on a mismatch the static list keeps the previous click's sizes while the
                // activity below still opens.
                if (SharedData.getProductPrimaryId(context).equalsIgnoreCase(productGasCylinderCustomer.getId())) {
                    Log.d("tag2", "ProductPrimaryId 1st + ProductPrimaryId 2nd : " + SharedData.getProductPrimaryId(context) + " and " + productGasCylinderCustomer.getId());

                    availableSizesList = productGasCylinderCustomer.getAvailableSizes();

                    // Also stored in the static field, because getAvailableSizeList is static and
                    // cannot see the instance field.
                    availableSizesList2 = productGasCylinderCustomer.getAvailableSizes();
                    Log.d("tag2", "AvailableSizes 0 in ButtonClick() : " + availableSizesList);

                    getAvailableSizeList();

                }

                // Starts whether or not the sizes were stored above.
                Intent intent = new Intent(v.getContext(), TabLayoutOfProductGasSizeActivity.class);
                intent.putExtra("AREA_ID", areaId2);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Returns the sizes of the last product clicked in any instance, or null if none has been
     * clicked yet.
     */
    public static List<AvailableSize> getAvailableSizeList() {
        Log.d("tag2", "AvailableSizes -1 in getAvailableSizeList() : " + availableSizesList2);
        return availableSizesList2;
    }

    /**
     * Each call makes a new dialog and drops the old reference, so hideProgress dismisses only the
     * latest one.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Needs showProgress to have run first, since dialog is null before that.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
