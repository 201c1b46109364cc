/*
 * Adapter that turns RetUser records into rows showing owner name, NID, level, flat, mobile and
 * meter number. Each field is written only when both its view and its value are non-null, so a
 * layout can leave fields out and missing data keeps the layout's default text. Each row gets a
 * newly inflated view. Its two optional buttons start activities: one opens the user's details
 * with RET_ID, RET_USER_ID and RET_USER_NAME, and the other opens a user list filtered by
 * MANAGER_ID.
 */
package com.galrelin.mygascustomernew2.reticulation.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationUserDetails;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationUsersActivity;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

import java.util.ArrayList;

public class ReticulationUserListAdapter extends ArrayAdapter<RetUser> {

    public static String TAG = "ReticulationUserListAdapter";
    Context mContext;
    int mResource;
    ArrayList<RetUser> retUsers;
    /**
     * Overwritten in every getView call, so these hold the ids of the last row drawn, not of a
     * clicked one. The click paths work from position instead.
     */
    String reticulation_id;
    String user_id;

    public ReticulationUserListAdapter(Context context, int resource, ArrayList<RetUser> retUser) {
        super(context, resource, retUser);
        mContext = context;
        mResource = resource;
        this.retUsers = retUser;
    }

    @Override
    public RetUser getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String ownerName = getItem(position).getOwnerName();
        String mobileNumber = getItem(position).getMobileNumber();
        String meterNumber = getItem(position).getMeterNumber();
        String flatNumber = getItem(position).getFlatNumber();
        String level = getItem(position).getLevel();
        String nidNumber = getItem(position).getNidNumber();
        // Stored on the adapter here, while the click handlers read the ids again from the item at
        // their captured position.
        reticulation_id = getItem(position).getId();
        user_id = getItem(position).getUserId();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated every time and convertView is ignored, so no text from an earlier
        // row can remain.
        convertView = inflater.inflate(mResource, parent, false);

        TextView tvUser = (TextView) convertView.findViewById(R.id.userName);

        TextView mobileNumberEdit = (TextView) convertView.findViewById(R.id.mobileNumber);
        TextView nidNumberEdit = (TextView) convertView.findViewById(R.id.nidNumber);
        TextView flatNumberEdit = (TextView) convertView.findViewById(R.id.flatNumber);
        TextView levelEdit = (TextView) convertView.findViewById(R.id.level);
        TextView meterNumberEdit = (TextView) convertView.findViewById(R.id.meterNumber);
        Button btnViewUsers = (Button) convertView.findViewById(R.id.retUserBtn);
        Button viewRetUserDetails = (Button) convertView.findViewById(R.id.viewRetUserDetails);

        if (tvUser != null && ownerName != null) {
            tvUser.setText(ownerName);
        }

        if (nidNumberEdit != null && nidNumber != null) {
            nidNumberEdit.setText(Html.fromHtml("<b>NID:</b>")+nidNumber);
        }

        if (levelEdit != null &&  level != null) {

            // Labels are added in code, so "3" appears as "Level: 3", and a null value leaves the
            // label out entirely.
            levelEdit.setText("Level: "+ level);
        }

        if (flatNumberEdit != null && flatNumber != null) {

            flatNumberEdit.setText("Flat Number: "+flatNumber);
        }

        if (mobileNumberEdit != null && mobileNumber != null) {

                mobileNumberEdit.setText("Mobile: "+mobileNumber);
        }

        if (meterNumberEdit != null && meterNumber != null) {

            meterNumberEdit.setText("Meter Number: "+meterNumber);
        }

        // Either button may be missing from the layout, and each listener is attached only if its
        // view exists.
        if (viewRetUserDetails != null) {
            viewRetUserDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // position is final, so each listener opens the row it was created for.
                    viewReticulationDetails(position);
                }
            });

        }

        if (btnViewUsers != null) {
            btnViewUsers.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    viewManagersUsers(position);
                }
            });

        }


        return convertView;

    }

    /**
     * The row's id is sent as MANAGER_ID, so the users screen is opened for the user on that row.
     */
    private void viewManagersUsers(int position) {
        Log.d("MMMMD", "Name: "+getItem(position).getOwnerName()+", ID: "+getItem(position).getId()+"\n\n");
        Intent intent = new Intent(mContext, ReticulationUsersActivity.class);
        intent.putExtra("MANAGER_ID", getItem(position).getId());
        mContext.startActivity(intent);

    }

    /**
     * Reads the list passed to the constructor, not getItem. Its id, user id and owner name become
     * the three extras the details screen receives.
     */
    private void viewReticulationDetails(int position) {
        RetUser retUser = retUsers.get(position);

        Intent intent = new Intent(mContext, ReticulationUserDetails.class);
        intent.putExtra("RET_ID", retUser.getId());
        intent.putExtra("RET_USER_ID", retUser.getUserId());
        intent.putExtra("RET_USER_NAME", retUser.getOwnerName());
        mContext.startActivity(intent);
    }


}
