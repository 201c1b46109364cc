/*
 * Gson shape of a dealer list reply: the dealers as Userdata records, their count as the server
 * sends it, and the same franchise flag and dealer id that FranchiseChecker carries.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.credential.Userdata;

import java.util.ArrayList;
import java.util.List;

public class FranchiseDealerListModel {
    @SerializedName("dealers")
    @Expose
    private List<Userdata> dealers = new ArrayList<>();
    @SerializedName("num_of_dealers")
    @Expose
    private String num_of_dealers = "";
    @SerializedName("has_franchise_dealer")
    @Expose
    private Boolean has_franchise_dealer = false;
    @SerializedName("franchise_dealer_id")
    @Expose
    private String franchise_dealer_id = "";

    public List<Userdata> getDealers() {
        return dealers;
    }

    public void setDealers(List<Userdata> dealers) {
        this.dealers = dealers;
    }

    public String getNum_of_dealers() {
        return num_of_dealers;
    }

    public void setNum_of_dealers(String num_of_dealers) {
        this.num_of_dealers = num_of_dealers;
    }

    public Boolean has_franchise_dealer() {
        return has_franchise_dealer;
    }

    public void setHas_franchise_dealer(Boolean has_franchise_dealer) {
        this.has_franchise_dealer = has_franchise_dealer;
    }

    public String getFranchise_dealer_id() {
        return franchise_dealer_id;
    }

    public void setFranchise_dealer_id(String franchise_dealer_id) {
        this.franchise_dealer_id = franchise_dealer_id;
    }
}
