// Stand-in for the tab indicator library: a row of tabs that share the width equally.
package indicator.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class FixedIndicatorView extends IndicatorView {
    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
