/*
 * Gson model grouping the update record, client settings and an operator string map from one JSON
 * response.
 */
package com.dalranix.eniacsd.utils.models;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryConfigs {

    @Expose
    @SerializedName("version")
    public AppVersion version;

    @Expose
    @SerializedName("config")
    public Configs config;

    @Expose
    @SerializedName("operators")
    public HashMap<String, String> operators;
}
