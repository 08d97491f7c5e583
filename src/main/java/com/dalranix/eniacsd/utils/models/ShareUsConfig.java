/*
 * Gson model carrying the explanation text shown for sharing the app.
 */
package com.dalranix.eniacsd.utils.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareUsConfig {
    @Expose
    @SerializedName("share_us_explain")
    public String shareUsExplain;
}
