/*
 * Models one reticulation user's profile, meter and billing fields as Gson reads them from the
 * server, and fetches a single user by id through JsonApi. Most fields are strings that start as
 * "". Because a no-argument constructor is present, a key missing from the reply leaves "" rather
 * than null. The Object-typed fields have no default and hold whatever JSON shape arrives.
 * RetSettings.get reads the service charge and price, and ReticulationListModel reads the id,
 * owner name and area id to build spinner rows.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetUser {

    /**
     * The manager id is a separate key from id and user_id. ReticulationListModel.getManagerId
     * returns spinner ids taken from getId, not from this field.
     */
    @SerializedName("manager_id") @Expose private String managerId = "";
    /**
     * id and user_id are distinct keys, each kept as given, and nothing here relates one to the
     * other.
     */
    @SerializedName("id") @Expose private String id = "";
    @SerializedName("user_id") @Expose private String userId = "";
    @SerializedName("owner_name") @Expose private String ownerName = "";
    @SerializedName("user_type") @Expose private String userType = "";
    @SerializedName("flat_number") @Expose private String flatNumber = "";
    @SerializedName("level") @Expose private String level = "";
    @SerializedName("meter_number") @Expose private String meterNumber = "";
    @SerializedName("nid_number") @Expose private String nidNumber = "";
    /**
     * The price and service charge are kept as text and shown as given in the setting rows that
     * RetSettings.get builds. Nothing here parses or validates them.
     */
    @SerializedName("price_kg_cm") @Expose private String priceKgCm = "";
    /**
     * The key spelling "unit_convertion_factor" must match the server's JSON exactly, so it cannot
     * be corrected here alone.
     */
    @SerializedName("unit_convertion_factor") @Expose private String unitConvertionFactor = "";
    @SerializedName("service_charge") @Expose private String serviceCharge = "";
    @SerializedName("username") @Expose private String username = "";
    @SerializedName("mobile_number") @Expose private String mobileNumber = "";
    @SerializedName("firstname") @Expose private String firstname = "";
    @SerializedName("lastname") @Expose private String lastname = "";
    @SerializedName("email") @Expose private String email = "";
    @SerializedName("area_id") @Expose private String areaId = "";
    /**
     * address, profile_pic, salt, the two code fields and role are declared as Object. Gson fills
     * each with a String, Double, Boolean, List or Map according to the JSON value, so callers
     * must check the type before casting.
     */
    @SerializedName("address") @Expose private Object address;
    @SerializedName("profile_pic") @Expose private Object profilePic;
    @SerializedName("password") @Expose private String password = "";
    @SerializedName("salt") @Expose private Object salt;
    @SerializedName("created_date") @Expose private String createdDate = "";
    @SerializedName("modified_date") @Expose private String modifiedDate = "";
    /**
     * Keeps the server's spelling "activision_key", which the mapping depends on.
     */
    @SerializedName("activision_key") @Expose private String activisionKey = "";
    @SerializedName("password_change_code") @Expose private Object passwordChangeCode;
    @SerializedName("password_reset_code") @Expose private Object passwordResetCode;
    /**
     * Flags such as email_is_verified, active and status arrive as strings, not booleans, so
     * comparisons must be made on their text.
     */
    @SerializedName("email_is_verified") @Expose private String emailIsVerified = "";
    @SerializedName("display_name") @Expose private String displayName = "";
    @SerializedName("hash") @Expose private String hash = "";
    @SerializedName("role") @Expose private Object role;
    @SerializedName("ip_address") @Expose private String ipAddress = "";
    @SerializedName("active") @Expose private String active = "";
    @SerializedName("status") @Expose private String status = "";
    @SerializedName("lang") @Expose private String lang = "";
    @SerializedName("explain") @Expose private String explain = "";
    private String pairFirst = "", pairSecond = "";

    /**
     * Gson calls this constructor when it builds a RetUser, which is why the field initialisers
     * above take effect for missing keys.
     */
    public RetUser() {

    }

    /**
     * Sets only the pair values, and every mapped field keeps its default.
     */
    public RetUser(String pairFirst, String pairSecond) {
        this.pairFirst = pairFirst;
        this.pairSecond = pairSecond;
    }

    /**
     * The arguments go in the order user id, owner name, username. id and the other fields keep
     * their defaults, so such an object gives "" as its spinner id.
     */
    public RetUser(String userId, String ownerName, String username) {
        this.userId = userId;
        this.ownerName = ownerName;
        this.username = username;
    }

    /**
     * Returns the "id" value, which ReticulationListModel stores as the spinner id for each user.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * ReticulationListModel uses this as the spinner label for each user.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getNidNumber() {
        return nidNumber;
    }

    public void setNidNumber(String nidNumber) {
        this.nidNumber = nidNumber;
    }

    /**
     * Read by RetSettings.get as the value of the price row.
     */
    public String getPriceKgCm() {
        return priceKgCm;
    }

    public void setPriceKgCm(String priceKgCm) {
        this.priceKgCm = priceKgCm;
    }

    public String getUnitConvertionFactor() {
        return unitConvertionFactor;
    }

    public void setUnitConvertionFactor(String unitConvertionFactor) {
        this.unitConvertionFactor = unitConvertionFactor;
    }

    /**
     * Read by RetSettings.get as the value of the service charge row.
     */
    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * ReticulationListModel logs this for the first user in a list.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the raw Gson value, which may be null; see the field for its possible types.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(Object profilePic) {
        this.profilePic = profilePic;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getSalt() {
        return salt;
    }

    public void setSalt(Object salt) {
        this.salt = salt;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getActivisionKey() {
        return activisionKey;
    }

    public void setActivisionKey(String activisionKey) {
        this.activisionKey = activisionKey;
    }

    public Object getPasswordChangeCode() {
        return passwordChangeCode;
    }

    public void setPasswordChangeCode(Object passwordChangeCode) {
        this.passwordChangeCode = passwordChangeCode;
    }

    public Object getPasswordResetCode() {
        return passwordResetCode;
    }

    public void setPasswordResetCode(Object passwordResetCode) {
        this.passwordResetCode = passwordResetCode;
    }

    public String getEmailIsVerified() {
        return emailIsVerified;
    }

    public void setEmailIsVerified(String emailIsVerified) {
        this.emailIsVerified = emailIsVerified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public Object getRole() {
        return role;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Result callbacks for load_data.
     */
    public interface setResponseSuccess {
        void onSuccess(RetUser retUser);
        /**
         * The error code is the HTTP status, for example 404. The text is the status message,
         * which can be empty for HTTP/2 replies.
         */
        void onError(Integer error_code, String error_msg);
    }

    public interface setResponseFailure {
        void onFailed(Throwable error);
    }

    /**
     * Passes no failure listener, so a network or parsing failure is reported to no one.
     */
    public static void load_data(String retId, @Nullable setResponseSuccess success) {
        load_data(retId, success, null);
    }

    /**
     * Fetches the user for retId asynchronously, and the listeners run when Retrofit delivers the
     * result. A successful reply passes body() to onSuccess, and body() can be null for an empty
     * reply. A non-2xx reply goes to onError with its code and message. Only network or conversion
     * failures reach the failure listener. A null listener is skipped.
     */
    public static void load_data(String retId, @Nullable setResponseSuccess success, @Nullable setResponseFailure failure) {
        // enqueue returns at once, so load_data ends before any listener runs. A caller must not
        // read the result right after the call.
        JsonApi.get().reticulationUserDetails(retId).enqueue(new Callback<RetUser>() {
            @Override
            public void onResponse(@NotNull Call<RetUser> call, @NotNull Response<RetUser> response) {
                // isSuccessful holds for status codes 200 through 299. For example, 204 reaches
                // onSuccess with a null body, while 500 reaches onError.
                if (response.isSuccessful()) {
                    RetUser retUser = response.body();
                    if (success != null) {
                        success.onSuccess(retUser);
                    }
                } else {
                    if (success != null) {
                        success.onError(response.code(), response.message().toString());
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                // failure is checked for null because the two-argument overload passes null.
                if (failure != null) {
                    failure.onFailed(t);
                }
            }
        });
    }
}
