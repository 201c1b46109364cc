/*
 * Declares SetInput for receiving a string-to-integer map; InputSet is one static map shared by
 * every implementer.
 */
package com.galrelin.mygascustomernew2.retrofit;

import java.util.HashMap;

public interface ApiResponseInterface {
    HashMap<String, Integer> InputSet = new HashMap<>();

    void SetInput(HashMap<String, Integer> Input);
}
