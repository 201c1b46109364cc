/*
 * Gson model of a user list reply, holding a count as text, the RetUser entries and two debug
 * strings. Static helpers turn a model into spinner labels. The labels are owner names, and a
 * static id list shared by all callers keeps each user's id at the same position, so a chosen
 * spinner position maps back to an id.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ReticulationListModel {

    /**
     * Each call inserts ids from position 0 onward, pushing older entries back. For example,
     * header "Pick" with users of id 5 and 7 gives ["", 5, 7], and a second such call gives ["",
     * 5, 7, "", 5, 7].
     */
    private static List<String> userSpinnerIds = new ArrayList<>();
    /**
     * Next insert position in userSpinnerIds. It is reset to 0, or to 1 after a header, at the
     * start of each call.
     */
    private static int spinnerIndex = 0;

    @SerializedName("num_of_users") @Expose private String numOfUsers;
    @SerializedName("ret_users") @Expose private List<RetUser> retUsers;
    @SerializedName("debug_array") @Expose private String debugArray;
    @SerializedName("debug_json") @Expose private String debugJson;

    public List<RetUser> getRetUsers() {
        return retUsers;
    }

    public void setRetUsers(List<RetUser> retUsers) {
        this.retUsers = retUsers;
    }

    public String getNumOfUsers() {
        return numOfUsers;
    }

    public void setNumOfUsers(String numOfUsers) {
        this.numOfUsers = numOfUsers;
    }

    public String getDebugArray() {
        return debugArray;
    }

    public void setDebugArray(String debugArray) {
        this.debugArray = debugArray;
    }

    public String getDebugJson() {
        return debugJson;
    }

    public void setDebugJson(String debugJson) {
        this.debugJson = debugJson;
    }

    /**
     * Returns the id at that position, which is either a RetUser.getId value or "" for the header.
     * A position past the end of the list throws.
     */
    public static String getManagerId(int position) {
        return userSpinnerIds.get(position);
    }

    /**
     * Returns the live static list, so changes to it affect every later lookup.
     */
    public static List<String> get_spinner_ids() {
        return userSpinnerIds;
    }

    public static List<String> getUsersSpinnerList(ReticulationListModel reticulationUserListModel) {
        return getUsersSpinnerList(reticulationUserListModel, null);
    }

    public static List<String> getUsersSpinnerList(ReticulationListModel reticulationUserListModel, String headerText) {
        List<RetUser> userList = reticulationUserListModel.getRetUsers();
        List<String> userSpinner = new ArrayList<>();
        // A null model or user list throws. The first user is logged only when there is one.
        if (!userList.isEmpty()) Log.d("List", "UserList: " + userList.get(0).getAreaId());
        if (headerText != null) {
            // The blank id at position 0 keeps the header label and the ids aligned.
            userSpinnerIds.add(0, "");
            userSpinner.add(headerText);
            ReticulationListModel.spinnerIndex = 1;
        } else {
            ReticulationListModel.spinnerIndex = 0;
        }
        for (RetUser retUser : userList) {
            // Inserted at spinnerIndex rather than appended, so the new ids sit before any left
            // over from earlier calls.
            userSpinnerIds.add(spinnerIndex, retUser.getId());
            userSpinner.add(retUser.getOwnerName());
            ReticulationListModel.spinnerIndex++;
        }
        return userSpinner;
    }
}
