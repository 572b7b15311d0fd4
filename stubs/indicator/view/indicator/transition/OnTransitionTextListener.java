// Stand-in for the tab indicator library: gives a tab's text the selected or unselected colour
// and size.
package indicator.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSizeSp, float unSelectSizeSp) {
        this.selectSize = selectSizeSp;
        this.unSelectSize = unSelectSizeSp;
        return this;
    }

    /** Styles the tab's TextView (the tab itself or the first one inside it). */
    public void apply(View tab, boolean selected) {
        TextView text = findText(tab);
        if (text == null) return;
        text.setTextColor(selected ? selectColor : unSelectColor);
        text.setTextSize(selected ? selectSize : unSelectSize);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
