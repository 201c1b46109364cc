/*
 * Shows the cylinder sizes available in an area as rows, each with a name and a details button. A
 * tap opens TabLayoutForProductDetailsActivity with the constructor's area id, the row's stock id
 * and a fixed "franchise" status. Before starting it, the tap copies the adapter's current list
 * reference into a static field that getCylinderList() returns. That field is shared by every
 * instance, so it holds the list of whichever adapter was tapped last.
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
import java.util.List;

public class ProductDetailsFragmentAdapter extends RecyclerView.Adapter<ProductDetailsFragmentAdapter.MyViewHolder>{

    List<List<Cylinder>> dataSet2 = new ArrayList<>();
    private List<AvailableSize> dataSet = new ArrayList<>();
    /**
     * Static so the details screen can read it without an adapter instance; null until the first
     * details tap.
     */
    private static List<AvailableSize> availableCylinders;
    Context context;
    private ProgressDialog dialog;
    private List<AvailableSize> productGasCylinderCustomerListFiltered;
    private String data_model_flag = "available_sizes"; //default value
    private String areaId2;
    private String stockId;

    /**
     * This area id, not the row's own area id, is what the details intent carries.
     */
    public ProductDetailsFragmentAdapter(Context context, String areaId) {
        this.context = context;
        this.areaId2 = areaId;
    }

    public void setModelFlag(String data_flag){
        this.data_model_flag = data_flag;
    }

    /**
     * Stores the reference without notifying, so the rows update only after a notify call.
     */
    public void setData(List<AvailableSize> dataSet) {
        this.dataSet = dataSet;
    }

    public void setData2(List<List<Cylinder>> dataSet2) {
        this.dataSet2 = dataSet2;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_for_gas_cylinder_product_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TextView txtSlNo = holder.txtSlNo;
        final TextView productName = holder.productName;
        final Button btn_view_details = holder.btn_view_details;
        final Button btn_add_to_cart = holder.btn_add_to_cart;
        final Button btn_buy_product = holder.btn_buy_product;
        final ImageView imageView = holder.imageView;

        // Rows come only from dataSet, so getItemCount and binding both follow the list given to
        // setData.
        final AvailableSize productGasCylinderCustomer = dataSet.get(position);
        productName.setText(productGasCylinderCustomer.getName());

        // The row's own area id is only logged; the intent uses areaId2.
        String areaId = productGasCylinderCustomer.getAreaId();
        // Final so the click listener can capture the stock id of the row bound here.
        final String stock_id = productGasCylinderCustomer.getStockId();

        Log.d("tag1", "area_id of customer from cylinder adapter:"+areaId);

        Log.d("tag1", "sl:"+position);
        Log.d("tag1", "productGasCylinderCustomer.getProductName() : "+productGasCylinderCustomer.getName());

        btn_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DDDCCCAAA", "areaId2, stock_id :"+areaId2 +", "+stock_id);
                Intent tabLayoutIntent = new Intent(view.getContext(), TabLayoutForProductDetailsActivity.class);
                // The details activity receives the keys "AREA_ID", "STOCK_ID" and
                // "ACTIVITY_STATUS".
                tabLayoutIntent.putExtra("AREA_ID", areaId2);
                tabLayoutIntent.putExtra("STOCK_ID", stock_id);
                tabLayoutIntent.putExtra("ACTIVITY_STATUS", "franchise");
                // keep the current list so the details screen can read it through getCylinderList()
                availableCylinders = dataSet;
                Log.d("AVAILABLE_Q", "AvailableSizes -1 in getAvailableSizeList() : "+availableCylinders);
                if (availableCylinders!=null){
                    Log.d("AVAILABLE_Q", "Size:"+availableCylinders.size());
                    if (availableCylinders.size()>0){
                        Log.d("AVAILABLE_Q", "Size:"+availableCylinders.size());
                        Log.d("AVAILABLE_Q", "Name0:"+availableCylinders.get(0).getName());
                    }
                }
                // The activity starts after the static list is set, so getCylinderList already
                // returns this adapter's list when the screen opens.
                view.getContext().startActivity(tabLayoutIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Returns the list from the most recent details tap, or null if no tap has happened in this
     * process.
     */
    public static List<AvailableSize> getCylinderList() {

        Log.d("AVAILABLE_", "AvailableSizes -1 in getAvailableSizeList() : "+availableCylinders);

        if (availableCylinders!=null){
            Log.d("AVAILABLE_", "Size:"+availableCylinders.size());
            if (availableCylinders.size()>0){

                Log.d("AVAILABLE_", "Size:"+availableCylinders.size());
                Log.d("AVAILABLE_", "Name0:"+availableCylinders.get(0).getName());
            }
        }
        return availableCylinders;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding reuses them.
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

            this.productName = (TextView) itemView.findViewById(R.id.title_gas_cylinder);
            this.btn_view_details = (Button) itemView.findViewById(R.id.btn_view_details);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_gas_cylinder);
        }
    }

    /**
     * Each call builds a new dialog and overwrites the field, so hideProgress can dismiss only the
     * most recent one.
     */
    public void showProgress(){
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Expects showProgress to have run first, because dialog is assigned nowhere else.
     */
    public void hideProgress(){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
