package com.galrelin.mygascustomernew2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.productModels.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the fields directly, not through the setters, so logic added to a setter never runs
 * during parsing.
 */
public class Products {

    /**
     * Starts empty, so an absent key leaves an empty list. An explicit JSON null, or
     * setProducts(null), still makes it null.
     */
    @SerializedName("Products")
    @Expose
    private List<Product> products = new ArrayList<Product>();

    /**
     * Taken as sent; nothing here keeps it equal to products.size().
     */
    @SerializedName("number_of_products")
    @Expose
    private Integer numberOfProducts;

    /**
     * These default to false and "0" when the keys are absent. CartCheckout's fields of the same
     * name have no default and stay null.
     */
    @SerializedName("has_franchise_dealer")
    @Expose
    private Boolean has_franchise_dealer = false;


    @SerializedName("franchise_dealer_id")
    @Expose
    private String franchise_dealer_id = "0";


    /**
     * No args constructor for use in serialization
     */
    public Products() {
    }

    /**
     * @return The products
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * @param products The Products
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * @return The numberOfProducts
     */
    public Integer getNumberOfProducts() {
        return numberOfProducts;
    }

    /**
     * @param numberOfProducts The number_of_products
     */
    public void setNumberOfProducts(Integer numberOfProducts) {
        this.numberOfProducts = numberOfProducts;
    }


    /**
     * @return The has_franchise_dealer
     */
    public Boolean has_franchise_dealer() {
        return has_franchise_dealer;
    }

    /**
     * @param has_franchise_dealer The has_franchise_dealer
     */
    public void setHas_franchise_dealer(Boolean has_franchise_dealer) {
        this.has_franchise_dealer = has_franchise_dealer;
    }

    /**
     * @return The franchise_dealer_id
     */
    public String get_franchise_dealer_id() {
        return franchise_dealer_id;
    }

    /**
     * @param franchise_dealer_id The franchise_dealer_id
     */
    public void setFranchise_dealer_id(String franchise_dealer_id) {
        this.franchise_dealer_id = franchise_dealer_id;
    }

    public class Cylinder {

        /**
         * No args constructor for use in serialization
         */
        public Cylinder() {
        }

    }
}
