// Stand-in for youth Banner 1.4.x (com.youth.banner:banner), not served on Maven Central.
package com.youth.banner.listener;

/** A tap on the banner's page at the position (0 = the first image). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
