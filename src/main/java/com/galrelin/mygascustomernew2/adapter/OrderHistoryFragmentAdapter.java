/*
 * Shows a customer's orders in a RecyclerView, one numbered row per order, and opens a details
 * fragment for the order whose button is tapped. setData or the two-argument constructor points
 * both the shown list and the search list at the same list object. filter() then swaps only the
 * shown list, so each later search still scans every order. getItemCount and onBindViewHolder read
 * the shown list; filter calls notifyDataSetChanged itself, while setData does not. showProgress
 * and hideProgress wrap one ProgressDialog built on the stored context.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.ViewOrderDetailsFragment;
import com.galrelin.mygascustomernew2.model.OrderHistory.CustomerOrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragmentAdapter extends RecyclerView.Adapter<OrderHistoryFragmentAdapter.MyViewHolder>{

    /**
     * The rows shown: the full list from setData(), or after filter() the filtered result.
     */
    private List<CustomerOrderModel.Order> dataSet = new ArrayList<>();
    /**
     * Result of the last filter() call: the full list object itself for an empty query, otherwise
     * a new list of matches.
     */
    private List<CustomerOrderModel.Order> ordersListFiltered;
    /** The full list from setData() or the constructor, which filter() searches. */
    private List<CustomerOrderModel.Order> ordersList = new ArrayList<>();
    /**
     * Read only by showProgress, which builds the dialog on it.
     */
    Context context;
    private ProgressDialog dialog;

    /**
     * With this constructor both lists start empty, so getItemCount returns 0 until setData runs.
     */
    public OrderHistoryFragmentAdapter(Context context) {
        this.context = context;
    }

    public OrderHistoryFragmentAdapter(Context context, List<CustomerOrderModel.Order> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        this.ordersList = dataSet;
    }


    /**
     * Both fields take the same list reference with no copy, and nothing here notifies the
     * RecyclerView, so the rows change only after a notify call.
     */
    public void setData(List<CustomerOrderModel.Order> dataSet) {
        this.dataSet = dataSet;
        this.ordersList = dataSet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row to the parent itself; the
        // parent is still passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_single_row_for_customer, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TextView txtSlNo = holder.txtSlNo;
        final TextView orderId = holder.orderId;
        final TextView userName = holder.userName;
        final TextView userMobile = holder.userMobile;
        final TextView orderDate = holder.orderDate;
        final TextView orderTaka = holder.orderTaka;
        final TextView orderStatus = holder.orderStatus;
        final TextView orderPaymentStatus = holder.orderPaymentStatus;
        final Button btnOrderDetails = holder.btnOrderDetails;
        final LinearLayout userInfoLayout = holder.userInfoLayout;


        // Position indexes the shown list, so after filtering the numbers restart; for example,
        // three matches are numbered 1, 2 and 3 wherever they sit in the full list.
        final CustomerOrderModel.Order order = dataSet.get(position);
        txtSlNo.setText(String.valueOf(position + 1));
        orderId.setText(order.getId());
        userName.setText(order.getDealerName());
        userMobile.setText(order.getDealerMobileNumber());
        orderDate.setText(order.getDate());
        orderTaka.setText(order.getTakaAmount());
        orderStatus.setText(order.getStatusText());
        orderPaymentStatus.setText(order.getPaymentStatus());
        Log.d("tag", "sl:"+ position);

        // Holders are reused, so each bind replaces the listener, and the click always opens the
        // order now bound, captured through the final local.
        btnOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the row's context to be an AppCompatActivity whose layout has
                // container_order_history_activity, the container used in the transaction below.
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                ViewOrderDetailsFragment fragment = ViewOrderDetailsFragment.newInstance();
                Log.d("detailsFragment", "Fragment Object" + fragment.toString());
                Bundle bundle = new Bundle();
                // The details fragment gets only the order id, stored under the key "ORDER_ID".
                bundle.putString("ORDER_ID", order.getId());
                Log.d("detailsFragment", "Order Id in details button click:" + order.getId());
                fragment.setArguments(bundle);
                // replace followed by addToBackStack lets Back pop the details fragment and return
                // to this list.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_order_history_activity, fragment).addToBackStack(null).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo, orderId;
        TextView userName, userMobile, userEmail;
        TextView orderDate, orderTaka, orderStatus, orderPaymentStatus;
        Button btnOrderDetails;
        LinearLayout userInfoLayout;

        public MyViewHolder(View itemView) {

            super(itemView);

            this.txtSlNo = (TextView) itemView.findViewById(R.id.txt_sl_no);
            this.orderId = (TextView) itemView.findViewById(R.id.txt_order_id);
            this.userName = (TextView) itemView.findViewById(R.id.txt_user_name);
            this.userMobile = (TextView) itemView.findViewById(R.id.txt_user_mobile);
            this.orderDate = (TextView) itemView.findViewById(R.id.txt_order_date);
            this.orderTaka = (TextView) itemView.findViewById(R.id.txt_order_taka);
            this.orderStatus = (TextView) itemView.findViewById(R.id.txt_order_status);
            this.orderPaymentStatus = (TextView) itemView.findViewById(R.id.txt_order_paymentStatus);
            this.btnOrderDetails = (Button) itemView.findViewById(R.id.btn_order_details);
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

    // Filters the orders by id, customer name, mobile number, date, amount or payment status
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void filter(CharSequence query) {
        // Each call searches the full list, so changing or clearing the query brings back rows an
        // earlier query removed.
        List<CustomerOrderModel.Order> filteredList = new ArrayList<>();

        // Every field except the mobile number is compared in lower case on both sides, so "PAID"
        // matches "paid".
        String queryText = query.toString();
        if (queryText.length() == 0) {
            Log.i("tag", "1:  "+queryText.length()+ordersList);
        }
        // An empty query shows the full list.
        if (queryText.isEmpty() || queryText.equalsIgnoreCase("")) {
            // The shown list becomes the full list object itself, so every order returns in its
            // original order.
            ordersListFiltered = ordersList;
        }else {
            // The mobile number is matched against the raw query with no case change.
            for (CustomerOrderModel.Order order : ordersList) {
                // keep the order if any of its fields contains the query
                if (order.getId().toLowerCase().contains(queryText.toLowerCase())
                        || order.getCustomerName().toLowerCase().contains(queryText.toLowerCase())
                        || order.getMobileNumber().contains(query)
                        || order.getOrderDate().toLowerCase().contains(queryText.toLowerCase())
                        || order.getTakaAmount().toLowerCase().contains(queryText.toLowerCase())
                        || order.getPaymentStatus().toLowerCase().contains(queryText.toLowerCase())
                ) {
                    // An order is added at most once even when several fields match, and matches
                    // keep the order they have in the full list.
                    filteredList.add(order);
                }
            }
            Log.i("tag", "2:  "+query.length()+filteredList);
            ordersListFiltered = filteredList;
        }

        // notifyDataSetChanged rebinds every row, which also renumbers the serial numbers.
        dataSet = ordersListFiltered;
        notifyDataSetChanged();


    }

}
