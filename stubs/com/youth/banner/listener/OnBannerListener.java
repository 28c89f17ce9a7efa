// Stand-in for com.youth.banner's OnBannerListener (not served by Maven Central): a tap on the
// image at a position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
