/*
 * Shows one row per distinct product id from a list of available cylinder sizes, sorted by product
 * id, each with a view-details button that opens TabLayoutForProductDetailsActivity in franchise
 * mode. Before launching, the click stores the full, undeduplicated list in a static field that
 * the static getCylinderList returns, so the next screen can read it without passing it through
 * the intent. Because the field is static, all instances share it, and the most recent click
 * decides what it holds.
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

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.TabLayoutForProductDetailsActivity;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FranchiseProductGasFragmentAdapter extends RecyclerView.Adapter<FranchiseProductGasFragmentAdapter.MyViewHolder>{

    Context context;
    private String areaId2;
    private String stockId;
    /**
     * Shared by every instance, and null until the first view-details click in any of them.
     */
    private static List<AvailableSize> availableCylinders;
    List<List<Cylinder>> dataSet2 = new ArrayList<>();
    private List<AvailableSize> productListDataSet = new ArrayList<>();
    private List<AvailableSize> dataSet = new ArrayList<>();
    private List<AvailableSize> productGasCylinderCustomerListFiltered;

    /**
     * The product ids setData has taken into productListDataSet; each setData starts both afresh.
     */
    ArrayList<String> enqueuedProduct = new ArrayList<>();
    /**
     * Kept as a field but used only as setData's loop counter.
     */
    int dsIndex = 0;

    private ProgressDialog dialog;

    /**
     * areaId becomes the AREA_ID extra for every row, whatever the row's own area id is.
     */
    public FranchiseProductGasFragmentAdapter(Context context, String areaId) {
        this.context = context;
        this.areaId2 = areaId;
    }

    public void setData(List<AvailableSize> dataSet) {
        this.dataSet = dataSet;
        // Both lists are cleared so that a repeated setData does not mix in rows from the previous
        // call.
        productListDataSet.clear();
        enqueuedProduct.clear();

        for (dsIndex=0; dsIndex<dataSet.size(); dsIndex++) {

            String currentProductId = dataSet.get(dsIndex).getProductId();
            // Only the first entry per product id becomes a row. Example: ids "5", "3", "5" give
            // rows for the first "5" and for "3", while enqueuedProduct holds all three ids.
            if (!enqueuedProduct.contains(currentProductId))
                productListDataSet.add(dataSet.get(dsIndex));
            enqueuedProduct.add(currentProductId);
        }

        /*
        * sort product list by product id
        * */
        Collections.sort(productListDataSet, new Comparator<AvailableSize>() {
            @Override
            public int compare(AvailableSize first, AvailableSize second) {
                // String comparison is lexicographic, so "12" sorts before "3".
                return first.getProductId().compareTo(second.getProductId());
            }
        });
    }



    /**
     * Stores the nested cylinder lists.
     */
    public void setData2(List<List<Cylinder>> dataSet2) {
        this.dataSet2 = dataSet2;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_gas_cylinder_product_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TextView txtSlNo = holder.txtSlNo;
        TextView productName = holder.productName;
        Button btn_view_details = holder.btn_view_details;
        Button btn_add_to_cart = holder.btn_add_to_cart;
        Button btn_buy_product = holder.btn_buy_product;
        ImageView imageView = holder.imageView;

        // Rows come from the deduplicated, sorted list, not from dataSet.
        final AvailableSize product = productListDataSet.get(position);
        productName.setText(product.getProductName());
        // The row's area id is only logged; the intent uses the constructor's area id instead.
        final String area_id = product.getAreaId();
        final String stock_id = product.getStockId();
        Log.d("tag1", "area_id of customer from cylinder adapter:"+ area_id  );
        Log.d("tag1", "sl:" + position);
        Log.d("tag1", "tag1.getProductName() : " + product.getProductName());


        btn_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(v.getContext(), TabLayoutForProductDetailsActivity.class);
                intent.putExtra("AREA_ID",areaId2);
                intent.putExtra("STOCK_ID",stock_id);
                intent.putExtra("ACTIVITY_STATUS","franchise");

                // The full list from setData is stored, including duplicate product ids.
                availableCylinders = dataSet;
                // The returned list is discarded here; the call only logs it.
                getCylinderList();

                v.getContext().startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts distinct product ids, not every entry passed to setData.
        return productListDataSet.size();
    }

    /**
     * Returns whatever the latest click stored, or null if no click has happened yet.
     */
    public static List<AvailableSize> getCylinderList() {

        Log.d("tag2", "AvailableSizes -1 in getAvailableSizeList() : " + availableCylinders);
        return availableCylinders;
    }
    public void showProgress() {
        // Each call replaces the dialog reference, so hideProgress dismisses only the latest one.
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    public void hideProgress() {
        // showProgress must have run first, because dialog is null until then.
        if (dialog.isShowing())
            dialog.dismiss();
    }


    /**
     * Only the name, button and image views are looked up here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView productName;
        Button btn_view_details;
        Button btn_add_to_cart;
        Button btn_buy_product;
        ImageView imageView;


        public MyViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.title_gas_cylinder);
            btn_view_details = (Button) itemView.findViewById(R.id.btn_view_details);
            imageView = (ImageView) itemView.findViewById(R.id.iv_gas_cylinder);

        }
    }
}
