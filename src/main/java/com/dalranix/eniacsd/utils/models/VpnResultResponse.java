/*
 * Gson model of a server reply: a success code, message, error text, a login-info string map, and
 * a job value.
 */
package com.dalranix.eniacsd.utils.models;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VpnResultResponse {
    @Expose
    @SerializedName("success")
    public int success;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("error")
    public String error;

    @Expose
    @SerializedName("loginInfo")
    public HashMap<String, String> loginInfo;

    @Expose
    @SerializedName("job")
    public String job;

}
