/*
 * Gson shape of a franchise list reply: the customer id, the franchise entries as AvailableSize
 * records, and the dealer's area id and area details. All four fields start non-null, so a reply
 * that omits keys still leaves usable defaults, though an explicit JSON null overrides them.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;

import java.util.ArrayList;
import java.util.List;

public class FranchiseListModel {
    @SerializedName("customer_id")
    @Expose
    private String customerId = "";
    @SerializedName("franchise_list")
    @Expose
    private List<AvailableSize> franchiseList = new ArrayList<>();
    @SerializedName("dealer_area_id")
    @Expose
    private String dealer_area_id = "";
    @SerializedName("dealer_area_details")
    @Expose
    private AreaInfo dealer_area_details = new AreaInfo();

    public FranchiseListModel() {
    }

    /**
     * Stores the given list as is, without copying, and leaves both dealer area fields at their
     * defaults.
     */
    public FranchiseListModel(String customerId, List<AvailableSize> franchiseList) {
        super();
        this.customerId = customerId;
        this.franchiseList = franchiseList;
    }

    public String getDealer_area_id() {
        return dealer_area_id;
    }

    public void setDealer_area_id(String dealer_area_id) {
        this.dealer_area_id = dealer_area_id;
    }

    public AreaInfo getDealer_area_details() {
        return dealer_area_details;
    }

    public void setDealer_area_details(AreaInfo dealer_area_details) {
        this.dealer_area_details = dealer_area_details;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public List<AvailableSize> getFranchiseList() {
        return franchiseList;
    }

    public void setFranchiseList(List<AvailableSize> franchiseList) {
        this.franchiseList = franchiseList;
    }

}
