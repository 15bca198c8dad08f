/* Stand-in for the com.youth.banner carousel library: the listener its Banner reports taps to. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
