package com.galrelin.mygascustomernew2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.reticulation.models.AreaFindModel;

/**
 * Reply of area_to_area. It has the same shape as AreaFindModel (area_list of
 * {id, parent_id, name, level, delivery_charge}), so it reuses that class; LocationModel.AreaList
 * is the inherited AreaFindModel.AreaList.
 */
public class LocationModel extends AreaFindModel {

    /**
     * The four named levels of one area, each an {id, name, ...} node like an area_list row.
     * Shared by the customer profile ("area") and the order details ("customer_area",
     * "order_area"). Every node starts as an empty row, so getName()/getId() can be called
     * without a null check when the reply leaves a level out.
     */
    public static class AreaLevels {

        @SerializedName("division")
        @Expose
        private AreaList division = new AreaList("", "", "", "");
        @SerializedName("district")
        @Expose
        private AreaList district = new AreaList("", "", "", "");
        @SerializedName("thana")
        @Expose
        private AreaList thana = new AreaList("", "", "", "");
        @SerializedName("area")
        @Expose
        private AreaList area = new AreaList("", "", "", "");

        public AreaList getDivision() {
            return division;
        }

        public AreaList getDistrict() {
            return district;
        }

        public AreaList getThana() {
            return thana;
        }

        public AreaList getArea() {
            return area;
        }
    }
}
