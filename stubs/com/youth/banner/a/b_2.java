// Stand-in for the banner library: listener told which banner page was clicked.
package com.youth.banner.a;

public interface b_2 {
    void OnBannerClick(int position);
}
