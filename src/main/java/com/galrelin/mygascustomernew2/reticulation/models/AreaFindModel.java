/*
 * Gson model of an area lookup response that also turns its area list into spinner labels, with a
 * matching list of area records. spinnerList builds a fresh instance, fills that instance's
 * theAreaList and stores the label list in the static spinnerNames. getArea on the returned
 * instance then maps a spinner position back to its area. Labels and records are inserted at the
 * same positions, so index i of one always matches index i of the other.
 */
package com.galrelin.mygascustomernew2.reticulation.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AreaFindModel {

    @SerializedName("area_list")
    @Expose
    private List<AreaList> areaList = null;
    @SerializedName("debug_array")
    @Expose
    private String debugArray;
    @SerializedName("debug_json")
    @Expose
    private String debugJson;

    /**
     * nextPosition is the next insert position used by getAreaSpinnerList.
     */
    private int nextPosition = 0;
    /**
     * Filled only by getAreaSpinnerList, in the same order as the labels that method returns.
     */
    private List<AreaList> theAreaList = new ArrayList<>();

    public List<AreaList> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaList> areaList) {
        this.areaList = areaList;
    }

    public String getDebugArray() {
        return debugArray;
    }

    public void setDebugArray(String debugArray) {
        this.debugArray = debugArray;
    }

    public String getDebugJson() {
        return debugJson;
    }

    public void setDebugJson(String debugJson) {
        this.debugJson = debugJson;
    }

    public static class AreaList {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("parent_id")
        @Expose
        private String parentId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("level")
        @Expose
        private String level;
        @SerializedName("delivery_charge")
        @Expose
        private String deliveryCharge;

        /**
         * delivery_charge is left null here; the placeholder built by getAreaSpinnerList uses this
         * constructor with all four values empty.
         */
        public AreaList(String id, String parentId, String name, String level) {
            this.id = id;
            this.level = level;
            this.name = name;
            this.parentId= parentId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDeliveryCharge() {
            return deliveryCharge;
        }

        public void setDeliveryCharge(String deliveryCharge) {
            this.deliveryCharge = deliveryCharge;
        }
    }

    /**
     * Static and replaced on each spinnerList call, so it holds only the labels of the latest
     * call, and it is null before the first call.
     */
    public static List<String> spinnerNames;

    public static AreaFindModel spinnerList(AreaFindModel areaFindModel)
    {
        return spinnerList(areaFindModel,null);
    }

    /**
     * Returns the new instance, not the argument, because only the new one holds the records that
     * getArea reads.
     */
    public static AreaFindModel spinnerList(AreaFindModel areaFindModel,String firstString)
    {
        AreaFindModel instance = new AreaFindModel();
        spinnerNames = instance.getAreaSpinnerList(areaFindModel,firstString);
        return instance;
    }

    public static List<String> getSpinnerList()
    {
        return spinnerNames;
    }

    public List<String> getAreaSpinnerList(AreaFindModel areaFindModel,String firstString)
    {
        // Cleared so that a second call on the same instance does not keep records from the first;
        // nextPosition is reset below for the same reason.
        if (!theAreaList.isEmpty())
            theAreaList.removeAll(theAreaList);

        // A response without area_list gives no areas.
        List<AreaList> areas = areaFindModel.getAreaList() != null ? areaFindModel.getAreaList() : new ArrayList<AreaList>();

        List<String> namesList = new ArrayList<>();
        List<AreaList> idList = new ArrayList<>();

        nextPosition = 0;
        // Example: with firstString "Choose" and areas A and B, the labels become [Choose, A, B]
        // and the records [placeholder, A, B], so getArea(2) gives B. With a null firstString the
        // labels are [A, B] and getArea(0) gives A.
        if (firstString != null)
        {
            // Placeholder entry so the first spinner item maps to an empty area
            AreaList placeholder = new AreaList("","","","");
            theAreaList.add(0,placeholder);
            namesList.add(0,firstString);
            nextPosition = 1;
        }
        for (AreaList area : areas)
        {
            theAreaList.add(nextPosition,area);
            namesList.add(nextPosition,area.getName());
            nextPosition++;
        }

        return namesList;
    }

    /**
     * i is a spinner position; outside the list's range, List.get throws
     * IndexOutOfBoundsException.
     */
    public AreaList getArea(int i)
    {
        return theAreaList.get(i);
    }
}
