/*
 * Gson model of remote client settings, plus a helper that picks a ping target from the configured
 * list.
 */
package com.dalranix.eniacsd.utils.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configs {

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("use_email")
    public boolean useEmail;

    @Expose
    @SerializedName("js")
    public String js;

    @Expose
    @SerializedName("tg")
    public String tg;

    @Expose
    @SerializedName("tg_channel")
    public String tgChannel;

    @Expose
    @SerializedName("landing_page")
    public String landingPage;

    @Expose
    @SerializedName("check_ping")
    public int checkPing;

    @Expose
    @SerializedName("send_state")
    public boolean sendState;

    @Expose
    @SerializedName("client_location_type")
    public int clientLocationType;

    @Expose
    @SerializedName("allowed_ping_faild_times")
    public int allowedPingFaildTimes;

    @Expose
    @SerializedName("ping_ip")
    public String[] pingIp;

    /**
     * Static, so the rotation position is shared by all Configs instances and survives reloads.
     */
    static int pingIpIndex = 0;

    /**
     * An in-range pingCount selects that entry directly. Out of range, a single entry is always
     * chosen; otherwise entries rotate through pingIpIndex. For example, with three entries and
     * index 0, calls with -1 return entries 0, 1, 2, then the index 3 wraps to 0. A null or empty
     * list gives null, and a caught exception gives a fixed fallback URL.
     */
    public String getPingIp(int pingCount) {
        try {
            if (pingIp == null || pingIp.length == 0) {
                return null;
            }
            if (pingCount < 0 || pingCount >= pingIp.length) {
                if (pingIp.length == 1) {
                    pingCount = 0;
                } else {
                    if (pingIpIndex >= pingIp.length)
                        pingIpIndex = pingIpIndex % pingIp.length;
                    pingCount = pingIpIndex++;
                }
            }
            return pingIp[pingCount];
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "https://1.1.1.1";
    }

    @Expose
    @SerializedName("top_info")
    public String topInfo;
}
