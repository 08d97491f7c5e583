/*
 * Gson model of one VPN login entry: account dates, credentials, server, port, DNS and display
 * data. Equality and hashing use only the connection fields, and the hash also serves as the
 * entry's id when a stored choice is matched in selectBestLoginInfo. Helpers give the DNS list, an
 * HTML location note, expiry checks and the best entry for a location.
 */
package com.dalranix.eniacsd.utils.models;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VPN {
    @Expose
    @SerializedName("start_date")
    public Date startDate;

    @Expose
    @SerializedName("end_date")
    public Date endDate;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("isfree")
    public boolean isFree = true;

    @Expose
    @SerializedName("user_name")
    public String userName;

    @Expose
    @SerializedName("allow_local_requests")
    public boolean allowLocalRequests = true;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("flag")
    public String flag;

    @Expose
    @SerializedName("server_address")
    public String serverAddress;

    @Expose
    @SerializedName("compress")
    public boolean compress = true;

    @Expose
    @SerializedName("priority")
    public int priority = 0;

    @Expose
    @SerializedName("port")
    public int port;

    @Expose
    @SerializedName("dns_server")
    public String dns_server = "1.1.1.1";

    @Expose
    @SerializedName("dns_servers")
    private List<String> dns_servers = new ArrayList<>();

    /**
     * Replaces a null list with an empty one, and fills an empty list with dns_server, so the
     * stored list itself changes and a null dns_server becomes a null element.
     */
    public List<String> getDns_servers() {
        if (dns_servers == null) dns_servers = new ArrayList<>();
        if (dns_servers.isEmpty()) dns_servers.add(dns_server);
        return dns_servers;
    }

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("service_id")
    public String serviceId;

    @Expose
    @SerializedName("location_explain")
    public String locationExplain;

    /**
     * Null or empty text gives an empty string; otherwise the text is wrapped in parentheses
     * inside two nested small tags.
     */
    public String getExplain() {
        if (locationExplain == null || locationExplain.equals("")) {
            return "";
        } else {
            return "<small><small>(" + locationExplain + ")</small></small>";
        }
    }

    /**
     * Compares dates, credentials, server, port, DNS and flags; name, location, flag, priority,
     * dns_servers, email and serviceId are ignored.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VPN vpn = (VPN) o;
        return isFree == vpn.isFree &&
                allowLocalRequests == vpn.allowLocalRequests &&
                port == vpn.port &&
                compress == vpn.compress &&
                Objects.equals(startDate, vpn.startDate) &&
                Objects.equals(endDate, vpn.endDate) &&
                Objects.equals(userName, vpn.userName) &&
                Objects.equals(password, vpn.password) &&
                Objects.equals(serverAddress, vpn.serverAddress) &&
                Objects.equals(dns_server, vpn.dns_server);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                startDate,
                endDate,
                userName,
                allowLocalRequests,
                password,
                serverAddress,
                port,
                dns_server,
                compress
        );
    }

    /**
     * Compares calendar days in the device's time zone, so an entry counts as expired only from
     * the day after endDate; a null endDate throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isExpired() {
        LocalDate now = LocalDate.now();
        return this.endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().isBefore(now);
    }

    /**
     * A null list gives null and a single entry is returned even if listed in shouldRemove. With
     * selectedEntry 0, a later entry wins if it has a higher priority under the same flag, or
     * matches location while the current choice does not. For location "de" and entries A(nl, 5),
     * B(de, 1), C(de, 3): A, then B by location, then C by priority. Here a null flag or location
     * throws to the caller.
     */
    public static VPN selectBestLoginInfo(List<VPN> vpnList, List<VPN> shouldRemove, int selectedEntry, String location) {
        if (vpnList == null) return null;
        if (vpnList.size() == 1) return vpnList.get(0);
        VPN selected = null;
        if (selectedEntry == 0) {
            for (VPN v : vpnList) {
                if (selected == null ||
                        (v.priority > selected.priority &&
                                v.flag.equals(selected.flag)) ||
                        (location.equals(v.flag) && !location.equals(selected.flag))) {
                    if (!shouldRemove.contains(v)) {
                        selected = v;
                    }
                }
            }
            return selected;
        }
        // A nonzero selectedEntry is matched against hashCode; failing that, the same rule as
        // above runs, but entries that throw are skipped.
        for (VPN v : vpnList) {
            if (v.hashCode() == selectedEntry && !shouldRemove.contains(v))
                return v;
        }
        for (VPN v : vpnList) {
            try {
                if (!shouldRemove.contains(v)) {
                    if (selected == null ||
                            (v.priority > selected.priority &&
                                    v.flag.equals(selected.flag)) ||
                            (location.equals(v.flag) && !location.equals(selected.flag))) {
                        selected = v;
                    }
                }
            } catch (Throwable ignored) {

            }
        }
        return selected;
    }

    /**
     * Negative once endDate has passed; unlike isExpired, this counts to the exact instant.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public long getRemainingTimeInMillis() {
        return Duration.between(Instant.now(), this.endDate.toInstant()).toMillis();
    }
}
