/*
 * Gson model holding the single host value, exposed through a getter.
 */
package com.dalranix.eniacsd.utils.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryConfigs {

    @Expose
    @SerializedName("host")
    public String host;

    public String getHost() {
        return host;
    }
}
