package com.galrelin.mygascustomernew2.model.productModels;

import java.io.Serializable;

/**
 * The "Stock" object of a FranchiseList entry. No caller reads a member of it; it is Serializable
 * because FranchiseList (and so AvailableSize) goes into Bundles.
 */
public class Stock implements Serializable {
}
