/*
 * Shows a merchant listing whose content area is driven by three dropdown filters: a category, a
 * view mode and a sort order. Ten fixed grid cells and the left popup both pick a category through
 * refreshData. The middle popup picks which fragment is shown through switchFragment, and the
 * right popup stores the sort and reloads the visible fragment. The three tab lists and the
 * selection indexes are shared state: initData must fill the lists before onCreate reads them, and
 * each popup adapter reads its selection index when binding, so changing an index needs
 * notifyDataSetChanged to repaint. Popups open below the tab bar, which stays pinned while
 * scrolling.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import base.BaseActivity

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.fragment.TabFragment
import com.example.asus.bacaihunli.response.TabBean

import base.BaseAdapter
import base.holder.ViewHolder

import kotlinx.android.synthetic.main.activity_second_menu.*

import util.ResourceUtils
import util.onClick

class SecondMenuActivity : BaseActivity() {

    companion object {
        /**
         * The extra key must match the one read back in onCreate, and the TabBean passed here
         * becomes the category selected at start.
         */
        fun start(context: Context, tabBean: TabBean) {
            context.startActivity(Intent(context, SecondMenuActivity::class.java)
                    .putExtra("tabBean", tabBean))
        }
    }

    /**
     * Built in initPopMenu at the end of onCreate; the click handlers that reach these popups only
     * run after that, so the lateinit values are set before use.
     */
    private lateinit var popMenuLeft: PopupWindow
    private lateinit var popMenuMid: PopupWindow
    private lateinit var popMenuRight: PopupWindow
    /**
     * Category, view-mode and sort choices, filled by initData; the tab cells index tabList1
     * directly from 0 to 9, so it must hold at least ten entries.
     */
    val tabList1 = ArrayList<TabBean>()
    val tabList2 = ArrayList<TabBean>()
    val tabList3 = ArrayList<TabBean>()
    /**
     * Highlighted row in each popup, read by the adapters when binding; -1 from indexOf in
     * refreshData, for a tab not in tabList1, highlights nothing.
     */
    var selectionLeft: Int = 0
    var selectionMid: Int = 0
    var selectionRight: Int = 0
    lateinit var tabBean: TabBean
    /**
     * Starts as "2", the caseType of the first sort entry, which matches selectionRight starting
     * at 0.
     */
    var sort = "2"
    private var currentFragment: Fragment? = null
    /**
     * Together with currentPop decides whether showPop opens or closes; dismissPop clears only
     * this flag and leaves currentPop set.
     */
    var showing: Boolean = false
    var currentPop: PopupWindow? = null

    override fun layoutId(): Int {
        return R.layout.activity_second_menu;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ivBack.onClick { finish() }

        // Cells map to tabList1 by fixed position: the first row takes entries 0 to 4, the second
        // row 5 to 9.
        tab_1_1.onClick { refreshData(tabList1[0]) }
        tab_1_2.onClick { refreshData(tabList1[1]) }
        tab_1_3.onClick { refreshData(tabList1[2]) }
        tab_1_4.onClick { refreshData(tabList1[3]) }
        tab_1_5.onClick { refreshData(tabList1[4]) }

        tab_2_1.onClick { refreshData(tabList1[5]) }
        tab_2_2.onClick { refreshData(tabList1[6]) }
        tab_2_3.onClick { refreshData(tabList1[7]) }
        tab_2_4.onClick { refreshData(tabList1[8]) }
        tab_2_5.onClick { refreshData(tabList1[9]) }

        rl_tab_1.onClick { showPop(popMenuLeft) }
        rl_tab_2.onClick { showPop(popMenuMid) }
        rl_tab_3.onClick { showPop(popMenuRight) }

        // Must run before the list reads and the selection loop below, which would otherwise see
        // empty lists.
        initData()

        // Assigned before switchFragment(0), which reads tabBean.caseType to build the first
        // fragment.
        tabBean = intent.getSerializableExtra("tabBean") as TabBean
        tvTab1.text = tabBean.name
        tvTab2.text = tabList2.get(0).name
        tvTab3.text = tabList3.get(0).name

        tvTitlet.text = "严选商户"

        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= ll_second_menus.height) {
                llTabs.translationY = (scrollY - ll_second_menus.height).toFloat()
            } else {
                llTabs.translationY = 0f
            }
        })

        var selectionTab1 = 0
        // Finds the incoming category in tabList1 by caseType; the last match wins, and with no
        // match the left popup starts on index 0.
        for ((index, bean) in tabList1.withIndex()) {
            if (tabBean.caseType == bean.caseType) {
                selectionTab1 = index
            }
        }
        selectionLeft = selectionTab1
        // Index 0 is the first view mode, matching selectionMid's start value.
        switchFragment(0)
        initPopMenu()
    }

    //刷新下方对应的Fragment显示内容
    private fun refreshData(tab: TabBean) {
        if (tabBean != tab) {
            tabBean = tab
            tvTab1.text = tab.name;
        }
        // The left popup marks the category now shown, whether a cell or the popup picked it.
        selectionLeft = tabList1.indexOf(tab)
        popMenuLeft.contentView.findViewById<RecyclerView>(R.id.popLeftRecyclerView).adapter?.notifyDataSetChanged()
        // Scrolls the header just off screen, which the scroll listener turns into tabs pinned at
        // the top with the list starting under them.
        mNestedScrollView.scrollTo(0, ll_second_menus.getHeight());

        // Only the visible fragment reloads; a hidden one catches up in switchFragment by
        // comparing its caseType and sort.
        if (currentFragment != null) {
            (currentFragment as TabFragment).refresh(tab.caseType, sort);
        }

    }

    fun togglePopMenu() {

    }

    /**
     * Fragments are tagged by index, so each index is created once and later reused by hiding the
     * current one and showing it, reloaded first if the category or sort changed meanwhile.
     */
    private fun switchFragment(index: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(index.toString())
        if (fragment == null) {
            fragment = TabFragment.newInstance(tabBean.caseType, sort, index)
            ft.add(R.id.contentFrameLayout, fragment, index.toString())
        } else if ((fragment as TabFragment).caseType != tabBean.caseType || fragment.sort != sort) {
            fragment.refresh(tabBean.caseType, sort)
        }
        if (currentFragment != null) {
            ft.hide(currentFragment)
        }
        ft.show(fragment)
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, instead of throwing.
        ft.commitAllowingStateLoss()
        // Recorded so the next switch hides it, and refreshData and the sort popup reload it.
        currentFragment = fragment
    }


    private fun initPopMenu() {
        var inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var popView_1 = inflater.inflate(R.layout.pop_left, null)
        // The transparent background together with isOutsideTouchable lets a touch outside the
        // window close the popup.
        popMenuLeft = PopupWindow(popView_1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //属性设置
        popMenuLeft.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        popMenuLeft.animationStyle = R.style.pop_anim_top
        popMenuLeft.isOutsideTouchable = true
        popMenuLeft.isFocusable = false

        val popLeftRecyclerView = popView_1.findViewById<RecyclerView>(R.id.popLeftRecyclerView)
        // Four columns, so the ten categories lay out as rows of four, four and two.
        popLeftRecyclerView.layoutManager = GridLayoutManager(this, 4)
        popLeftRecyclerView.setAdapter(object : BaseAdapter<TabBean>(this, tabList1) {
            override fun layoutId(): Int {
                return R.layout.item_pop_item;
            }

            override fun convert(holder: ViewHolder, t: TabBean, position: Int) {
                val item_name = holder.getView<TextView>(R.id.item_name)
                val item_root = holder.getView<View>(R.id.item_root)
                item_name.text = t.name;
                // Colors and background are set in both branches because recycled item views keep
                // the previous row's styling.
                if (selectionLeft == position) {
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.white))
                    item_root.setBackgroundResource(R.drawable.bg_red)
                } else {
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.text_color_333));
                    item_root.setBackgroundResource(R.drawable.bg_stroke)
                }

                item_root.setOnClickListener({
                    dismissPop(popMenuLeft)
                    // Tapping the category already selected only closes the popup.
                    if (selectionLeft != position) {
                        selectionLeft = position
                        tvTab1.text = t.name;
                        notifyDataSetChanged();
                        // refreshData sets selectionLeft again from indexOf, repaints the grid and
                        // reloads the visible fragment.
                        refreshData(t);
                    }
                })
            }
        }
        );

        // pop_bg is the area around the list; tapping it closes the popup.
        popView_1.findViewById<View>(R.id.pop_bg).setOnClickListener({ dismissPop(popMenuLeft) })

        var popView_2 = inflater.inflate(R.layout.pop_mid, null)
        popMenuMid = PopupWindow(popView_2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //属性设置
        popMenuMid.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        popMenuMid.animationStyle = R.style.pop_anim_top
        popMenuMid.isOutsideTouchable = true
        popMenuMid.isFocusable = false

        val midRecyclerView = popView_2.findViewById<RecyclerView>(R.id.midRecyclerView)
        midRecyclerView.layoutManager = LinearLayoutManager(this)
        midRecyclerView.setAdapter(object : BaseAdapter<TabBean>(this, tabList2) {
            override fun layoutId(): Int {
                return R.layout.item_pop_item_mid;
            }

            override fun convert(holder: ViewHolder, t: TabBean, position: Int) {
                val item_name = holder.getView<TextView>(R.id.item_name)
                item_name.text = t.name;
                if (selectionMid == position) {
                    holder.setVisible(R.id.iv_gou, true)
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.main_color));
                } else {
                    holder.setVisible(R.id.iv_gou, false)
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.text_color_333));
                }

                holder.setOnClickListener(R.id.item_root, View.OnClickListener {
                    dismissPop(popMenuMid)
                    if (selectionMid != position) {
                        selectionMid = position
                        tvTab2.text = t.name;
                        notifyDataSetChanged();

                        // The row position doubles as the fragment tag, so each view mode keeps
                        // its own fragment, built once and reused.
                        switchFragment(selectionMid);
                    }
                })
            }
        }
        );

        popView_2.findViewById<View>(R.id.pop_bg).setOnClickListener({ dismissPop(popMenuMid) })

        // The sort popup reuses the pop_mid layout, so it finds its list by the same
        // midRecyclerView id.
        var popView_3 = inflater.inflate(R.layout.pop_mid, null)
        popMenuRight = PopupWindow(popView_3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //属性设置
        popMenuRight.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        popMenuRight.animationStyle = R.style.pop_anim_top
        popMenuRight.isOutsideTouchable = true
        popMenuRight.isFocusable = false

        val midRecyclerView3 = popView_3.findViewById<RecyclerView>(R.id.midRecyclerView)
        midRecyclerView3.layoutManager = LinearLayoutManager(this)
        midRecyclerView3.setAdapter(object : BaseAdapter<TabBean>(this, tabList3) {
            override fun layoutId(): Int {
                return R.layout.item_pop_item_mid;
            }

            override fun convert(holder: ViewHolder, t: TabBean, position: Int) {
                val item_name = holder.getView<TextView>(R.id.item_name)
                item_name.text = t.name;
                if (selectionRight == position) {
                    holder.setVisible(R.id.iv_gou, true)
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.main_color));
                } else {
                    holder.setVisible(R.id.iv_gou, false)
                    item_name.setTextColor(ResourceUtils.getColor(this@SecondMenuActivity, R.color.text_color_333));
                }

                holder.setOnClickListener(R.id.item_root, View.OnClickListener {
                    dismissPop(popMenuRight)
                    if (selectionRight != position) {
                        selectionRight = position
                        tvTab3.text = t.name;
                        // The stored sort is what switchFragment compares against, so the hidden
                        // view-mode fragment reloads with it when shown next.
                        sort = t.caseType
                        notifyDataSetChanged();

                        // The visible fragment gets the chosen sort's caseType directly.
                        if (currentFragment != null) {
                            (currentFragment as TabFragment).refresh(t.caseType);
                        }
                    }
                })
            }
        }
        );

        popView_3.findViewById<View>(R.id.pop_bg).setOnClickListener({ dismissPop(popMenuRight) })
    }


    private fun initData() {
        // Clearing first keeps repeated calls from duplicating entries; the order added is the
        // order of the grid cells and the left popup.
        tabList1.clear()
        tabList1.add(TabBean("1", "婚礼策划"))
        tabList1.add(TabBean("2", "婚纱礼服"))
        tabList1.add(TabBean("14", "婚纱摄影"))
        tabList1.add(TabBean("4", "婚车"))
        tabList1.add(TabBean("10", "喜糖"))

        tabList1.add(TabBean("11", "钻石珠宝"))
        tabList1.add(TabBean("3", "男装定制"))
        tabList1.add(TabBean("12", "旅拍"))
        tabList1.add(TabBean("22", "司仪化妆"))
        tabList1.add(TabBean("23", "摄影摄像"))

        tabList2.clear()
        // Both view modes share caseType "1"; they are told apart only by position, which becomes
        // the fragment index.
        tabList2.add(TabBean("1", "作品"))
        tabList2.add(TabBean("1", "店铺"))

        tabList3.clear()
        // The first entry's caseType equals the default sort value.
        tabList3.add(TabBean("2", "综合排序"))
        tabList3.add(TabBean("0", "最新更新"))
        tabList3.add(TabBean("1", "阅读最多"))

    }


    private fun showPop(pop: PopupWindow) {
        // Tapping the tab of the popup that is open closes it; in every other case the given popup
        // opens.
        if (showing && currentPop == pop) {
            dismissPop(pop);
        } else {
            val location = IntArray(2)
            llTabs.getLocationInWindow(location);//获取当前view的位置
            // getLocationInWindow gives the bar's top y, and adding its height puts the popup's
            // top edge at the bar's bottom: a top of 200 and a height of 88 place it at 288.
            pop.showAtLocation(llTabs, Gravity.NO_GRAVITY, 0, location[1] + llTabs.height);//在控件下方显示
            currentPop = pop
            showing = true;
        }
    }

    private fun dismissPop(pop: PopupWindow) {
        pop.dismiss();
        // currentPop keeps its value; showPop checks showing first, so a closed popup reopens on
        // the next tap.
        showing = false;
    }

}
