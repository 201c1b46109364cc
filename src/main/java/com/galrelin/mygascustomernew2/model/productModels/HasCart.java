/*
 * Holds the "new" and "refil" counts for a product in the cart and is Serializable so it can
 * travel inside a Cylinder.
 */
package com.galrelin.mygascustomernew2.model.productModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HasCart implements Serializable {

    @SerializedName("new")
    @Expose
    private Integer _new;
    /**
     * The key is spelled "refil" exactly as the JSON sends it.
     */
    @SerializedName("refil")
    @Expose
    private Integer refil;

    public Integer getNew() {
        return _new;
    }

    public void setNew(Integer _new) {
        this._new = _new;
    }

    public Integer getRefil() {
        return refil;
    }

    public void setRefil(Integer refil) {
        this.refil = refil;
    }

}
