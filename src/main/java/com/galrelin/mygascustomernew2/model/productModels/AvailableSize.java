package com.galrelin.mygascustomernew2.model.productModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseList;

import java.io.Serializable;

/**
 * One size of a product (Product.available_sizes, FranchiseListModel.franchise_list): a
 * FranchiseList entry (ids, prices, franchise prices, cylinders per valve size) plus its name.
 * Lists of it go into Bundles with putSerializable.
 */
public class AvailableSize extends FranchiseList implements Serializable {

    @SerializedName("name")
    @Expose
    private String name = "";

    public String getName() {
        return name;
    }
}
