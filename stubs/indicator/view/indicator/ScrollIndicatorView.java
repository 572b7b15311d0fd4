// Stand-in for the tab indicator library: a row of tabs that scrolls sideways when wider than the
// view, keeping the selected tab in view.
package indicator.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollIndicatorView extends IndicatorView {
    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
