/*
 * Gson model of an update record: a force flag, version code, message and download link.
 */
package com.dalranix.eniacsd.utils.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersion {

    @Expose
    @SerializedName("is_force")
    public boolean isForce;

    @Expose
    @SerializedName("version_code")
    public Long versionCode;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("update_link")
    public String updateLink;
}
