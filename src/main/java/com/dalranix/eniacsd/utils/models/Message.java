/*
 * Gson model of a server message with a type-based background, newest-first ordering, and an
 * optional link it can open.
 */
package com.dalranix.eniacsd.utils.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalranix.eniacsd.R;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message implements Comparable<Message> {

    @Expose
    @SerializedName("type")
    public int type = 0;

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("created_at")
    public Date createdDate;

    /**
     * Types 1 to 4 get their own drawable; any other value, including the default 0, gets the base
     * background.
     */
    public int getBackgroundResource() {
        switch (type) {
            case 1:
                return R.drawable.message_background1;
            case 2:
                return R.drawable.message_background2;
            case 3:
                return R.drawable.message_background3;
            case 4:
                return R.drawable.message_background4;
            default:
                return R.drawable.message_background;
        }
    }

    /**
     * The comparison is reversed, so a later createdDate sorts first; when either date is null the
     * pair compares as equal.
     */
    @Override
    public int compareTo(Message o) {
        if (createdDate != null && o.createdDate != null)
            return o.createdDate.compareTo(createdDate);
        return 0;
    }

    /**
     * A null action does nothing; otherwise the link opens through a chooser, and failures are
     * only logged.
     */
    public void openAction(Context context) {
        if (action != null) {
            try {
                Intent v = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                v.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(v, "باز شدن از طریق:"));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
