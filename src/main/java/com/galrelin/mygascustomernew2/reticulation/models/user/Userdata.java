package com.galrelin.mygascustomernew2.reticulation.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "userdata" object of the login reply, common to customers and reticulation users.
 * model.credential.Userdata extends it with the customer/dealer fields, and both AuthUserData
 * classes extend it to hold the stored copy.
 * The fields have no defaults on purpose: AuthUserData.save skips null values, so a Userdata that
 * only sets some fields (e.g. after a profile edit) leaves the other stored values as they are.
 */
public class Userdata {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * "2" customer, "4" reticulation user, "5" reticulation owner.
     */
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public Userdata() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
