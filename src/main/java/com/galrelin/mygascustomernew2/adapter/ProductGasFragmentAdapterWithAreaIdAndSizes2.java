/*
 * Feeds an ExpandableListView with bold header rows from a list of titles and child rows from a
 * map keyed by those titles. Each group position indexes the title list, and that title is looked
 * up in the map to get the group's child strings. The two collections therefore have to agree:
 * every title needs a map entry, and repeated titles share one child list. Child rows inflate a
 * product detail layout and show the child string as the size text, while header rows show the
 * title. Ids are the positions themselves and are reported as not stable.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;

import java.util.HashMap;
import java.util.List;

public class ProductGasFragmentAdapterWithAreaIdAndSizes2 extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    public ProductGasFragmentAdapterWithAreaIdAndSizes2(Context context, List<String> listDataHeader,
                                                        HashMap<String, List<String>> listChildData) {

        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two lookups, first group position to title and then title to child list; a title with no
        // map entry makes this throw NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group, so children of different groups share ids; hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast holds because the map's values are lists of String.
        final String childText = (String) getChild(groupPosition, childPosition);

        // A row is inflated only when no recycled view is given; a recycled row is reused and just
        // its size text is reset below.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) this._context
                    .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.single_row_for_cylinder_product_list_details, null);
        }

        ImageView iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);

        TextView tv_product_size = (TextView) convertView.findViewById(R.id.tv_product_size);
        TextView tv_valve_size = (TextView) convertView.findViewById(R.id.tv_valve_size);
        TextView tv_regular_price_refil = (TextView) convertView.findViewById(R.id.tv_regular_price_refil);
        TextView tv_francise_price_refil = (TextView) convertView.findViewById(R.id.tv_francise_price_refil);
        TextView tv_regular_price_new = (TextView) convertView.findViewById(R.id.tv_regular_price_new);
        TextView tv_francise_price_new = (TextView) convertView.findViewById(R.id.tv_francise_price_new);
        TextView tv_added_refil = (TextView) convertView.findViewById(R.id.tv_added_refil);
        TextView tv_cancel_refil = (TextView) convertView.findViewById(R.id.tv_cancel_refil);
        TextView tv_add_to_cart_refil = (TextView) convertView.findViewById(R.id.tv_add_to_cart_refil);
        TextView tv_buy_now_refil = (TextView) convertView.findViewById(R.id.tv_buy_now_refil);
        TextView tv_added_new = (TextView) convertView.findViewById(R.id.tv_added_new);
        TextView tv_cancel_new = (TextView) convertView.findViewById(R.id.tv_cancel_new);
        TextView tv_add_to_cart_new = (TextView) convertView.findViewById(R.id.tv_add_to_cart_new);
        TextView tv_buy_now_new = (TextView) convertView.findViewById(R.id.tv_buy_now_new);

        tv_product_size.setText(childText);


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same two lookups as getChild, so it needs the same map entry for each title.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        // A null base typeface with BOLD gives the default typeface in bold.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, which change whenever the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so child rows can receive click events.
        return true;
    }
}
