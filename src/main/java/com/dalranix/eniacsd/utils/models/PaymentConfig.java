/*
 * Gson model of payment settings: an explanation text, a test-availability flag and the
 * purchasable plans.
 */
package com.dalranix.eniacsd.utils.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    @Expose
    @SerializedName("explain")
    public String explain;

    @Expose
    @SerializedName("isTestAvailable")
    public Boolean isTestAvailable;

    @Expose
    @SerializedName("plans")
    public List<Plans> plans;
}
