/*
 * Maps the JSON login reply: type, area, user ID, session key, user data, a status block and
 * reticulation user details. A static holder keeps one shared Login that any caller can replace
 * and read.
 */
package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

public class Login {


    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Non-null defaults on area, userdata, status and retUser let callers chain getters on a fresh
     * Login without null checks.
     */
    @SerializedName("area")
    @Expose
    private AreaInfo area = new AreaInfo();

    @SerializedName("usr_id")
    @Expose
    private String usrId;
    /**
     * Starts empty, so an unset key reads as "" rather than null.
     */
    @SerializedName("login_session_key")
    @Expose
    private String loginSessionKey = "";
    @SerializedName("userdata")
    @Expose
    private Userdata userdata = new Userdata();
    @SerializedName("status")
    @Expose
    private Status status = new Status();

    /**
     * Filled from the "reticulation" JSON key.
     */
    @SerializedName("reticulation")
    @Expose
    private RetUser retUser = new RetUser();

    public RetUser getRetUser() {
        return retUser;
    }

    public void setRetUser(RetUser retUser) {
        this.retUser = retUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AreaInfo getArea(){
        return  area;
    }

    public void setArea(AreaInfo area){
        this.area=area;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getLoginSessionKey() {
        return loginSessionKey;
    }

    public void setLoginSessionKey(String loginSessionKey) {
        this.loginSessionKey = loginSessionKey;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public void setUserdata(Userdata userdata) {
        this.userdata = userdata;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Server outcome of the login: a text message and a numeric code that start as "" and 0.
     */
    public class Status {

        @SerializedName("text")
        @Expose
        private String text = "";
        @SerializedName("code")
        @Expose
        private Integer code = 0;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

    }

    /**
     * Process-wide holder shared by every caller of getData. Before setLoginData is called it
     * returns an empty Login with the defaults above.
     */
    private static Login loginData = new Login();

    /**
     * Replaces the shared instance; callers that fetched the old one keep it.
     */
    public static void setLoginData(Login loginData) {
        Login.loginData = loginData;
    }

    public static Login getData(){
        return loginData;
    }

}
