/*
 * Shows gas cylinder products in a RecyclerView, with each row holding the product name and an
 * image loaded by Glide, and routes a row's "View details" click by the adapter's area id. With a
 * non-empty area id, the click saves the clicked product's id through SharedData and publishes
 * this adapter's list in a static field. It then opens TabLayoutOfProductGasSizeActivity with the
 * area id and row position, so getAvailableSizeList can return that product from the position.
 * With an empty or null area id, the click opens AreaSelectActivity and finishes the hosting
 * activity. The list and area id come from a constructor or setData, and neither refreshes the
 * view, so notifyDataSetChanged has to follow a later setData.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.TabLayoutOfProductGasSizeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductGasFragmentAdapter extends RecyclerView.Adapter<ProductGasFragmentAdapter.MyViewHolder> {

    Context context;
    Product productGasCylinderCustomer;
    String productPrimaryId;
    List<AvailableSize> availableSizesList;
    private ProgressDialog dialog;
    /**
     * Empty by default, so an adapter built from a list alone sends every click to area selection
     * until setData(list, id) supplies an id.
     */
    private String areaId2 = "";
    /**
     * Shared by every instance. A "View details" click sets it to its adapter's list, so it holds
     * the list of the row clicked last.
     */
    private static List<Product> dataSetStatic;
    private static Product productGasCylinderCustomerStatic;
    /**
     * Starts as an empty list, so getItemCount is 0 until a constructor or setData supplies one; a
     * null list passed in would make getItemCount throw.
     */
    private List<Product> dataSet = new ArrayList<>();

    public void setData(List<Product> list) {
        dataSet = list;
    }

    /**
     * Bound click listeners read areaId2 and dataSet when clicked, not when bound, so rows already
     * on screen use the values set here.
     */
    public void setData(List<Product> list, String id) {
        this.areaId2 = id;
        dataSet = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSlNo, productName;
        Button btn_view_details, btn_buy_product, btn_add_to_cart;
        ImageView imageView;
        LinearLayout liniarButton;

        public MyViewHolder(View view) {
            super(view);

            productName = view.findViewById(R.id.title_gas_cylinder);
            btn_view_details = view.findViewById(R.id.btn_view_details);
            imageView = view.findViewById(R.id.iv_gas_cylinder);
            liniarButton = view.findViewById(R.id.liniarButton);
        }
    }

    public ProductGasFragmentAdapter(Context context, List<Product> productGasCylinderCustomerList) {
        this.context = context;
        this.dataSet = productGasCylinderCustomerList;
    }

    /**
     * Leaves dataSet as the empty default, so the rows only appear after setData and a refresh.
     */
    public ProductGasFragmentAdapter(Context context, String areaId) {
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
        LinearLayout liniarButton = holder.liniarButton;
        Button btn_add_to_cart = holder.btn_add_to_cart;
        Button btn_buy_product = holder.btn_buy_product;
        ImageView imageView = holder.imageView;

        // This field is overwritten on every bind, so after scrolling it holds the last bound row,
        // not the row a later click comes from.
        productGasCylinderCustomer = dataSet.get(position);

        Log.d("tag2222", "productGasCylinderCustomer : " + productGasCylinderCustomer);

        productName.setText(productGasCylinderCustomer.getName());

        final String area_id = productGasCylinderCustomer.getAreaId();
        Log.d("tag1", "area_id of customer from cylinder adapter:" + area_id);

        Log.d("tag1", "sl:" + position);
        Log.d("tag1", "productGasCylinderCustomer.getName() : " + productGasCylinderCustomer.getName());

        // Glide loads the image link asynchronously into the row's ImageView, tying the request to
        // the given context's lifecycle.
        Glide.with(context).load(productGasCylinderCustomer.getImageLink()).into(imageView);

        btn_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time, so a later setData(list, id) changes where existing rows
                // lead.
                final String areaId = areaId2;

                Log.d("tag2222", "areaId: " + areaId);
                Log.d("GAS_FRAGMENT", "P: " + dataSet.get(position).getName());

                // A non-empty id of any case passes here; "" takes the next branch and null the
                // last, and those two branches do the same thing.
                if (areaId != null && !areaId.equalsIgnoreCase("")) {

                    // use the clicked row's product, not the last one bound
                    Product clickedProduct = dataSet.get(position);
                    productPrimaryId = clickedProduct.getId();

                    SharedData.saveProductPrimaryId(context, productPrimaryId);
                    Log.d("tag2222", "productPrimaryId : " + productPrimaryId);
                    Log.d("tag2222", "productPrimaryId from preference : " + SharedData.getProductPrimaryId(context));

                    availableSizesList = clickedProduct.getAvailableSizes();

                    Intent intent = new Intent(v.getContext(), TabLayoutOfProductGasSizeActivity.class);
                    intent.putExtra("AREA_ID", areaId);
                    // Sent as text, e.g. row 2 becomes "2".
                    intent.putExtra("PRODUCT_POSITION", String.valueOf(position));
                    // Published so getAvailableSizeList looks the position up in this adapter's
                    // list, whatever adapter bound a row last.
                    dataSetStatic = dataSet;
                    v.getContext().startActivity(intent);
                } else if (areaId != null && areaId.isEmpty()) {

                    // The cast below requires the context to be an AppCompatActivity; finish()
                    // closes it after the area selection screen is started.
                    Intent intent = new Intent(context, AreaSelectActivity.class);
                    intent.putExtra("reference", "ProductGasActivity");
                    context.startActivity(intent);
                    Log.d("tag2222", "go to area select Activity : yes");
                    ((AppCompatActivity) context).finish();

                } else {

                    Intent intent = new Intent(context, AreaSelectActivity.class);
                    intent.putExtra("reference", "ProductGasActivity");
                    context.startActivity(intent);
                    Log.d("tag2222", "go to area select Activity : yes");
                    ((AppCompatActivity) context).finish();

                }
            }
        });
    }

    /**
     * Indexes the list of the row clicked last. It throws NullPointerException if no "View details"
     * has been clicked yet.
     */
    public static Product getAvailableSizeList(int item) {
        return dataSetStatic.get(item);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Each call makes a new dialog and drops the reference to the previous one, so hideProgress
     * dismisses only the most recent.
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
