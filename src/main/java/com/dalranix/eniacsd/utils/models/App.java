/*
 * Wraps an installed application's info and display name, ordering selected packages first and
 * identifying apps by package name.
 */
package com.dalranix.eniacsd.utils.models;

import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class App implements Comparable<App> {
    /**
     * Static, so it is shared by every App; changing it during a sort breaks the ordering.
     */
    public static List<String> selectedPackages = new ArrayList<>();
    public ApplicationInfo appInfo;
    public String name;

    public App(String n, ApplicationInfo ap) {
        name = n;
        appInfo = ap;
    }

    public App(ApplicationInfo ap) {
        appInfo = ap;
    }

    /**
     * Ordering: apps whose package is in selectedPackages come first, then names in descending
     * order, because the result is negated. For example, "b" against "a" gives 1 * -1 = -1, so "b"
     * sorts first. Any exception, such as a null appInfo, returns -1.
     */
    @Override
    public int compareTo(App o) {
        try {
            if (selectedPackages != null) {
                boolean selected = selectedPackages.contains(this.appInfo.packageName);
                // When both apps are selected, their names decide.
                if (selected && !selectedPackages.contains(o.appInfo.packageName)) {
                    return -1;
                }
                if (!selected && selectedPackages.contains(o.appInfo.packageName)) {
                    return 1;
                }
            }
            // Apps without a name go last.
            if (name != null && o.name != null)
                return name.compareTo(o.name) * -1;
            else return name == null ? (o.name == null ? 0 : 1) : -1;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return -1;
    }

    /**
     * Two Apps with the same packageName are equal; a null appInfo throws, is caught, and falls
     * back to identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        try {
            if (obj instanceof App) {
                return Objects.equals(appInfo.packageName, ((App) obj).appInfo.packageName);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return appInfo == null ? 0 : Objects.hashCode(appInfo.packageName);
    }
}
