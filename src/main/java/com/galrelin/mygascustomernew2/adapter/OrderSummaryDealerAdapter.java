/*
 * Lists the products of one order with price, quantity and line total, and sums the order's
 * totals. setData, also run by the two-argument constructor, parses each product's delivery charge
 * and item total as doubles and adds them up. It then saves both sums as text through SharedData,
 * and the two getters return the same sums as text. Rows are bound from the stored list: price
 * type and valve size pick text colours, and Glide loads the product image.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.PaymentCustomerFragment;
import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryDealerAdapter extends RecyclerView.Adapter<OrderSummaryDealerAdapter.MyViewHolder>{

    /**
     * Starts empty, so getItemCount is 0 under the one-argument constructor until setData runs.
     */
    private List<OrderDataDetails.OrderProduct> dataSet = new ArrayList<>();
    Context context;
    private ProgressDialog dialog;
    /**
     * Totals in taka of the whole list, summed by setData.
     */
    double itemTotalPriceAll, itemDeliveryChargeAll;

    PaymentCustomerFragment paymentCustomerFragment = new PaymentCustomerFragment();

    /**
     * With this constructor both totals stay 0.0 until setData is called.
     */
    public OrderSummaryDealerAdapter(Context context) {
        this.context = context;
    }

    public OrderSummaryDealerAdapter(Context context, List<OrderDataDetails.OrderProduct> dataSet) {
        // The context must be set before setData, because setData passes it to SharedData.
        this.context = context;
        setData(dataSet);
    }


    public void setData(List<OrderDataDetails.OrderProduct> dataSet) {
        this.dataSet = dataSet;
        // Both sums are reset first, so a second setData does not add onto the previous list's
        // totals; an empty list leaves both at 0.0.
        itemDeliveryChargeAll = 0;
        itemTotalPriceAll = 0;
        for (OrderDataDetails.OrderProduct orderProduct : dataSet) {
            // The delivery charge is parsed as given, so it must be a plain number;
            // Double.parseDouble throws NumberFormatException on text such as "1,000" and
            // NullPointerException on null, which stops the loop before anything is saved.
            double doubleItemDeliveryCharge = Double.parseDouble(orderProduct.getItemDeliveryCharge());
            // Thousands commas are removed before parsing; for example, item totals "1,250.00" and
            // "500" become 1250.0 and 500.0, giving itemTotalPriceAll 1750.0.
            double doubleItemTotalPrice = Double.parseDouble((orderProduct.getItemTotal()).replace(",",""));
            Log.d("tag22", "product.getItemTotal() : "+orderProduct.getItemTotal());
            itemDeliveryChargeAll = itemDeliveryChargeAll + doubleItemDeliveryCharge;
            itemTotalPriceAll = itemTotalPriceAll + doubleItemTotalPrice;
        }
        Log.d("tag22", "itemDeliveryChargeAll : "+itemDeliveryChargeAll);
        Log.d("tag22", "itemTotalPriceAll : "+itemTotalPriceAll);

        // Saved once per list, so the stored values cover every row, bound or not.
        SharedData.save_itemDeliveryChargeAll(context, String.valueOf(itemDeliveryChargeAll));
        SharedData.save_itemTotalPriceAll(context, String.valueOf(itemTotalPriceAll));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_item_list_single_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TextView txtSlNo = holder.txtSlNo;
        final TextView productName = holder.productName;
        final TextView productSize = holder.productSize;
        final TextView productStatus = holder.productStatus;
        final TextView valveStatus = holder.valveStatus;
        final TextView productPrice = holder.productPrice;
        final TextView productQuantity = holder.productQuantity;
        final TextView productTotalPrice = holder.productTotalPrice;
        final ImageView imageView = holder.imageView;

        final LinearLayout userInfoLayout = holder.userInfoLayout;


        // Totals come from setData, so binding only displays values and never changes the sums.
        final OrderDataDetails.OrderProduct orderProduct = dataSet.get(position);
        productName.setText(orderProduct.getProductName());
        productSize.setText("Bottle Size: "+orderProduct.getMetaValue());
        productStatus.setText(orderProduct.getPriceType());

        // Only the price types "Refil" and "New", compared ignoring case, set a colour.
        if (orderProduct.getPriceType().equalsIgnoreCase("Refil")) {
            productStatus.setTextColor(context.getResources().getColor(R.color.refil_color));
        }
        if (orderProduct.getPriceType().equalsIgnoreCase("New")) {
            productStatus.setTextColor(context.getResources().getColor(R.color.new_color));
        }

        valveStatus.setText(orderProduct.getSubMetaValue());
        // Only the valve sizes "20 mm" and "22 mm", compared ignoring case, set a colour.
        if (orderProduct.getSubMetaValue().equalsIgnoreCase("20 mm")) {
            valveStatus.setTextColor(context.getResources().getColor(R.color.valve20_color));
        }
        if (orderProduct.getSubMetaValue().equalsIgnoreCase("22 mm")) {
            valveStatus.setTextColor(context.getResources().getColor(R.color.valve22_color));
        }

        // The taka sign is prefixed to the price and item total strings exactly as the model gives
        // them, with no reformatting.
        productPrice.setText("৳"+orderProduct.getPrice());
        productQuantity.setText(orderProduct.getQuantity());
        productTotalPrice.setText("৳"+orderProduct.getItemTotal());

            // Glide loads the image asynchronously into this row's ImageView, with its request
            // tied to the adapter's context.
            Glide.with(context).load(orderProduct.getImageLink()).into(imageView);
            Log.d("tag", "Image:"+ orderProduct.getImageLink());

    }

    /**
     * Returns the delivery total as text, e.g. 60.0 as "60.0".
     */
    public String getItemDeliveryChargeAll(){
        Log.d("tag15", "itemDeliveryChargeAll in last:"+itemDeliveryChargeAll);
        return String.valueOf(itemDeliveryChargeAll);
    }

    /**
     * Returns the item total as text, e.g. 1250.0 as "1250.0".
     */
    public String getItemTotalPriceAll(){
        return String.valueOf(itemTotalPriceAll);
    }



    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView productName;
        TextView productSize;
        TextView productStatus;
        TextView valveStatus;
        TextView productPrice;
        TextView productQuantity;
        TextView productTotalPrice;

        Button btnOptions;
        LinearLayout userInfoLayout;
        final ImageView imageView;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.productName = (TextView) itemView.findViewById(R.id.tv_bottle_name);
            this.productSize = (TextView) itemView.findViewById(R.id.tv_bottle_size);
            this.productStatus = (TextView) itemView.findViewById(R.id.tv_bottle_status);
            this.valveStatus = (TextView) itemView.findViewById(R.id.tv_valve_status);
            this.productPrice = (TextView) itemView.findViewById(R.id.tv_price);
            this.productQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            this.productTotalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_1);
        }
    }

    /**
     * Each call replaces the dialog field, so only the most recent dialog can be dismissed.
     */
    public void showProgress(){
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Expects showProgress to have run first, because nothing else assigns dialog.
     */
    public void hideProgress(){
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
