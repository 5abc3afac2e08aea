// Small stand-in for the Youth banner library (com.youth.banner), which is not served by any
// registry here, holding only the members this app calls.
package com.youth.banner.listener;

/** Called when a banner page is tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
