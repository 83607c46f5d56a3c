// Stand-in for the Taboola SDK's item click listener (not served by any registry).
package com.taboola.android.listeners;

public interface TaboolaOnClickListener {
    /** Returns true when the SDK should open the item itself. */
    boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic);
}
