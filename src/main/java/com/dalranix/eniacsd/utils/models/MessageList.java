/*
 * Gson model that pairs a list of messages with the date the list was last updated.
 */
package com.dalranix.eniacsd.utils.models;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageList {
    @Expose
    @SerializedName("updateDate")
    public Date updateDate;

    @Expose
    @SerializedName("messages")
    public List<Message> messages;
}
