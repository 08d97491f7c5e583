/*
 * Gson model of one purchasable plan with id, title, explanation and both prices as whole numbers.
 */
package com.dalranix.eniacsd.utils.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plans {

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("explain")
    public String explain;

    @Expose
    @SerializedName("price")
    public long price;

    @Expose
    @SerializedName("discounted_price")
    public long dicountedPrice;
}
