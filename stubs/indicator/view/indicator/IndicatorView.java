// Stand-in for the tab indicator library: the row of tabs shared by FixedIndicatorView and
// ScrollIndicatorView; marks the selected tab's text and draws the bar under it.
package indicator.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import indicator.view.indicator.slidebar.ColorBar;
import indicator.view.indicator.transition.OnTransitionTextListener;

/**
 * IndicatorViewPager adds tabs through addTab and calls select(), which stores the position, marks
 * each tab, styles its text through any transition and redraws the row, whose dispatchDraw paints
 * the bar under the selected child; the scrolling kind also centres that tab once laid out.
 */
public abstract class IndicatorView extends FrameLayout {
    final LinearLayout row;
    private final boolean fixed;
    private HorizontalScrollView scroller;
    private OnTransitionTextListener transition;
    private ColorBar bar;
    private int selected = -1;

    IndicatorView(Context context, AttributeSet attrs, boolean fixed) {
        super(context, attrs);
        this.fixed = fixed;
        row = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View tab = getChildAt(selected);
                if (bar != null && tab != null) bar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
            }
        };
        if (fixed) {
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        select(selected);
    }

    public void setScrollBar(ColorBar bar) {
        this.bar = bar;
        row.invalidate();
    }

    /** Adds a tab: fixed tabs share the width equally, scrolling tabs keep their own width. */
    void addTab(View tab) {
        int width = 0;
        float weight = 1f;
        if (!fixed) {
            width = tab.getLayoutParams() != null ? tab.getLayoutParams().width : LayoutParams.WRAP_CONTENT;
            weight = 0f;
        }
        row.addView(tab, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT, weight));
    }

    void select(final int position) {
        selected = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            View tab = row.getChildAt(i);
            tab.setSelected(i == position);
            if (transition != null) transition.apply(tab, i == position);
        }
        row.invalidate();
        if (scroller != null) {
            scroller.post(() -> {
                View tab = row.getChildAt(position);
                if (tab != null) scroller.smoothScrollTo(tab.getLeft() - (scroller.getWidth() - tab.getWidth()) / 2, 0);
            });
        }
    }
}
