// Stand-in for XBanner (com.stx.xhb.androidx), not served on Maven Central.
package com.stx.xhb.androidx.entity;

/** One banner item: its image (URL or anything the image loader takes) and its title. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
