/*
 * Maps one product of the product list: its id, name, area, image link and the sizes it is offered
 * in. Product and AvailableSize both implement Serializable, so a product can be Java-serialized
 * together with its sizes.
 */
package com.galrelin.mygascustomernew2.model.productModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One product of get_list's "Products", with the sizes it is sold in.
 */
public class Product implements Serializable {

    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("area_id")
    @Expose
    private String areaId = "";
    @SerializedName("image_link")
    @Expose
    private String imageLink = "";
    /**
     * Starts empty, so a product without available_sizes has zero sizes rather than a null list.
     */
    @SerializedName("available_sizes")
    @Expose
    private List<AvailableSize> availableSizes = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getImageLink() {
        return imageLink;
    }

    public List<AvailableSize> getAvailableSizes() {
        return availableSizes;
    }
}
