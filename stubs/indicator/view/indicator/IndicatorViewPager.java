// Stand-in for the tab indicator library: ties a tab row to a ViewPager of fragments; tapping a
// tab shows its page and paging marks its tab.
package indicator.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * setAdapter links the adapter back to this pager, so its notifyDataSetChanged can rebuild the
 * tabs, then builds one tab per page, passing the old tab at each position as convertView. Tab
 * clicks move the pager, and page changes reach onPageSelected, which selects the tab and reports
 * the previous and new page.
 */
public class IndicatorViewPager {
    private final IndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;
    private OnIndicatorPageChangeListener listener;
    private int current;

    public IndicatorViewPager(IndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = current;
                current = position;
                indicatorView.select(position);
                if (listener != null) listener.onIndicatorPageChange(pre, position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        buildTabs();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    private void buildTabs() {
        View[] old = new View[indicatorView.row.getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = indicatorView.row.getChildAt(i);
        indicatorView.row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, indicatorView.row);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            indicatorView.addTab(tab);
        }
        current = viewPager.getCurrentItem();
        indicatorView.select(current);
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;
        private IndicatorViewPager owner;

        public IndicatorFragmentPagerAdapter(FragmentManager fm) {
            pagerAdapter = new FragmentPagerAdapter(fm) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** Rebuilds the tabs and tells the pager the pages changed. */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (owner != null) owner.buildTabs();
        }
    }
}
