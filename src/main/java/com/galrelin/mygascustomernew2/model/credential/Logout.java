/*
 * Maps a logout reply that reports whether the user's cart was deleted.
 */
package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logout {

    /**
     * A primitive, so it reads false when the reply omits it.
     */
    @SerializedName("cart_deleted")
    @Expose
    private boolean cart_deleted;

    public boolean getCart_deleted() {
        return cart_deleted;
    }

    public void setCart_deleted(boolean cart_deleted) {
        this.cart_deleted = cart_deleted;
    }

}
