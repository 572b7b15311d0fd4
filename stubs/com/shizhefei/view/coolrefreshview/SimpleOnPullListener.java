// Stand-in for the pull-to-refresh library: callers override onRefreshing to reload.
package com.shizhefei.view.coolrefreshview;

public class SimpleOnPullListener {
    public void onRefreshing(CoolRefreshView view) {
    }
}
