/*
 * Gson shape of a reply that pairs a customer id with a list of AvailableSize entries. It reads
 * the list from the available_sizes key, not from franchise_list.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;

import java.util.List;

public class FranchiseListModel2 {
    @SerializedName("customer_id")
    @Expose
    private String customerId = "";
    @SerializedName("available_sizes")
    @Expose
    private List<AvailableSize> franchiseList = null;

    public FranchiseListModel2() {
    }

    /**
     * Keeps the caller's list reference as is, without copying.
     */
    public FranchiseListModel2(String customerId, List<AvailableSize> franchiseList) {
        super();
        this.customerId = customerId;
        this.franchiseList = franchiseList;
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
