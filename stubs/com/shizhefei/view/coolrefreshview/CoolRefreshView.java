// Stand-in for the pull-to-refresh library: the support library's SwipeRefreshLayout around one
// child, telling every added listener when the user pulls to refresh.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CoolRefreshView extends SwipeRefreshLayout {
    private final List<SimpleOnPullListener> listeners = new ArrayList<>();

    public CoolRefreshView(Context context) {
        this(context, null);
    }

    public CoolRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            for (SimpleOnPullListener listener : listeners) listener.onRefreshing(this);
        });
    }

    public void addOnPullListener(SimpleOnPullListener listener) {
        listeners.add(listener);
    }
}
