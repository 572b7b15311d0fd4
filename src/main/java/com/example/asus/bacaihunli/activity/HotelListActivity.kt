/*
 * Shows a filterable hotel list with a banner on top and four popup filters anchored under a tab
 * bar. The filters are district, price and table ranges, sort order, and level and label tags.
 * Filter state lives in plain activity fields: each popup adapter writes a selected position, and
 * for ranges also min/max bounds. loadList then reads all of these fields to build one request,
 * and its result replaces the shared list. District rows come from a separate area request and are
 * pushed into the first popup's adapter, so initPop must run before that request can answer.
 * showing and currentPop track the open popup, and each popup is placed just below the tab bar,
 * measured at run time.
 */
package com.example.asus.bacaihunli.activity

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.example.asus.bacaihunli.adapter.HotelListAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.AreaBean
import com.example.asus.bacaihunli.response.AreaPositionResponse
import com.example.asus.bacaihunli.response.BannersBean
import com.example.asus.bacaihunli.response.DistrictAreaBean
import com.example.asus.bacaihunli.response.HotelListBean
import com.example.asus.bacaihunli.response.RangeBean
import com.example.asus.bacaihunli.response.TagBean
import com.example.asus.bacaihunli.utils.Const
import com.example.asus.bacaihunli.utils.GlideImageLoader

import com.youth.banner.transformer.ZoomOutSlideTransformer

import base.BaseAdapter
import base.holder.ViewHolder

import util.ResourceUtils
import util.getScreenHeight
import util.AppUtils
import util.onClick

import kotlinx.android.synthetic.main.activity_hotel_list.*

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

import web.CommonWebActivity

class HotelListActivity : BaseActivity() {


    companion object {

        /**
         * Opens this screen. onCreate matches tabId against the level tag ids, so the default "0"
         * selects the first level tag. An id that matches no tag also leaves position 0 selected.
         */
        fun start(context: Context, tabId: String = "0") =
                context.startActivity(Intent(context, HotelListActivity::class.java)
                        .putExtra("tabId", tabId))

    }

    override fun layoutId() = R.layout.activity_hotel_list

    /**
     * The same instance backs HotelListAdapter, so rows change only by clearing and refilling it
     * in loadList, followed by a notify call.
     */
    val list = ArrayList<HotelListBean>()
    lateinit var adapter: HotelListAdapter
    /**
     * Sent as is with every list request; nothing in this class sets it to true.
     */
    var isHomeRecommend = false
    /**
     * District id sent to the server. It starts at "0" and is replaced by the id of the district
     * row tapped in the first popup.
     */
    var areaId = "0"
    /**
     * Passed as the page index of the list request; no code in this class changes it from 0.
     */
    var index = 0
    /**
     * Table-count bounds copied from the chosen rangeTable row. Both are 0 until a row is picked,
     * which matches the first row.
     */
    var minTable = 0
    var maxTable = 0
    /**
     * Price bounds copied from the chosen rangePrice row. They reach the server only on the next
     * loadList, for example when confirm in the second popup is pressed.
     */
    var minPrice = 0
    var maxPrice = 0
    /**
     * Sent with every request, but no code here assigns it; the district choice travels in areaId
     * instead.
     */
    var district = 0
    var level = 0
    var label = 0
    /**
     * Each of these six fields is an index into its own list (sort, district, price, table, level,
     * label). Each adapter compares a row's position with its index to draw the highlight.
     * loadList reads the sort, level and label indexes through get(), so they must stay inside
     * their lists' bounds.
     */
    var selectSortPosition = 0
    var selectDistrictPosition = 0
    var selectPricePosition = 0
    var selectTabelPosition = 0
    var selectLevelPosition = 0
    var selectLabelPosition = 0
    /**
     * Loaded once in onCreate, and its id selects the district rows. loadList reads the saved area
     * again on every call.
     */
    lateinit var area: AreaBean
    /**
     * Filled only by loadAreaPositions and read by popDistrictAdapter. It stays empty until an
     * area response with at least one row arrives.
     */
    val districtAreaBeans = ArrayList<DistrictAreaBean>()
    lateinit var popDistrictAdapter: BaseAdapter<DistrictAreaBean>

    //初始化价格和桌数范围数据
    val rangePrice = ArrayList<RangeBean>()
    /**
     * Each RangeBean holds min, max and a label. Picking a row copies its min and max into the
     * matching fields.
     */
    val rangeTable = ArrayList<RangeBean>()

    /**
     * The sort, level and label lists hold TagBean(id, name). The id of the selected entry is what
     * loadList sends.
     */
    val sortTags = ArrayList<TagBean>()

    //星级标签
    val levelTags = ArrayList<TagBean>()

    //特色标签
    val labelTags = ArrayList<TagBean>()

    /**
     * Order matters here. initTags fills the lists that the tabId lookup and loadList index into.
     * initPop creates popDistrictAdapter and pw1 to pw4 before the tab click handlers or the area
     * response can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hotelListRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = HotelListAdapter(this, list)
        hotelListRecyclerView.adapter = adapter
        area = Const.getSavedArea(this)
        // If the activity was started without start(), getStringExtra can return null. No tag id
        // then matches, and selectLevelPosition stays 0.
        val tabId = intent.getStringExtra("tabId")
        initTags()
        initPop()
        ivBack.onClick { finish() }
        rl_tab_1.onClick { showPop(pw1) }
        rl_tab_2.onClick { showPop(pw2) }
        rl_tab_3.onClick { showPop(pw3) }
        rl_tab_4.onClick { showPop(pw4) }
        // Because forEachIndexed keeps overwriting, the last matching tag would win; the ids in
        // initTags are distinct. For example, tabId "2" sets selectLevelPosition to 2.
        levelTags.forEachIndexed { i, tagBean -> if (tagBean.id == tabId) selectLevelPosition = i }
        AppUtils.log("============selectLevelPosition " + selectLevelPosition + " ======")
        loadAreaPositions()
        loadBanners()
        loadList()

    }

    /**
     * Builds one request from all current filter fields: saved area id, page index, table and
     * price bounds, the recommend flag, areaId, the label, level and sort tag ids, and district.
     * SchedulersProvider.ioToMain runs the call off the main thread and delivers the result on it,
     * so onNext can touch the adapter.
     */
    fun loadList() {
        ApiClient.createService(Api::class.java)
                .getHotelList(Const.getSavedArea(this).id, index, minTable, maxTable, minPrice, maxPrice, isHomeRecommend, areaId, labelTags.get(selectLabelPosition).id, district,
                        levelTags.get(selectLevelPosition).id, sortTags.get(selectSortPosition).id)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<HotelListBean>>() {
                    override fun onNext(t: ArrayList<HotelListBean>) {
                        // Each response replaces the rows, so filters that match no hotel leave none.
                        list.clear()
                        list.addAll(t)
                        // The whole data set is signalled because every row may have changed.
                        adapter.notifyDataSetChanged()
                    }


                })
    }

    //获取顶部banner
    private fun loadBanners() {
        // Called once from onCreate. It gives the banner view the image URLs plus a parallel list
        // of link URLs for taps.
        ApiClient.createService(Api::class.java)
                .getHotelTopBanner()
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<BannersBean>>() {
                    override fun onNext(t: ArrayList<BannersBean>) {
                        // furlList is built in the same order as the image list, so the banner
                        // position passed to the listener indexes both. For example, tapping the
                        // third image opens furlList[2].
                        val furlList = t.map { it.linkUrl }
                        // Each slide shows for 5000 ms and images load through GlideImageLoader.
                        // start() is called after all settings so the banner runs with them.
                        hotelListBanner
                                .setImages(t.map { it.imageUrl })
                                .setDelayTime(5000)
                                .setImageLoader(GlideImageLoader())
                                .setBannerAnimation(ZoomOutSlideTransformer::class.java)
                                .setOnBannerListener {
                                    CommonWebActivity.start(this@HotelListActivity, furlList[it])
                                }//响应图片点击事件
                                .start()

                    }
                })
    }

    /**
     * 获取区域选择器的数据
     */
    private fun loadAreaPositions() {
        // Requests the district rows for the saved area and hands them to the first popup. An
        // empty area list leaves the earlier rows in place rather than clearing them.
        ApiClient.createService(Api::class.java)
                .getAreaPosotions(area.id)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<AreaPositionResponse>() {
                    override fun onNext(t: AreaPositionResponse) {
                        if (t.area.isNotEmpty()) {
                            districtAreaBeans.clear()
                            districtAreaBeans.addAll(t.area)
                            // popDistrictAdapter is lateinit. It exists by now because initPop
                            // runs in onCreate before this request is made.
                            popDistrictAdapter.notifyDataSetChanged()
                        }
                    }
                })
    }


    /**
     * Builds the four popups and their adapters once. Each adapter's convert draws its highlight
     * from a select*Position field, and the click handler updates that same field, so highlight
     * and request state cannot drift apart. District and sort taps apply at once (close, store,
     * reload). Range and tag grid taps only store the choice, and the list reloads when confirm is
     * pressed.
     */
    private fun initPop() {
        val context = this

        //初始化第一个pop以及对应的adapter
        val layoutInflater = getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = layoutInflater.inflate(R.layout.pop_left, null)
        // The popup starts at full width and content height; the height is replaced once the tab
        // bar has been laid out.
        pw1 = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pw1.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        pw1.animationStyle = R.style.pop_anim_top
        pw1.isOutsideTouchable = true
        pw1.isFocusable = false

        val leftRecyclerView = contentView.findViewById<RecyclerView>(R.id.popLeftRecyclerView)
        leftRecyclerView.layoutManager = LinearLayoutManager(this)
        // Posted to a view so it runs after layout, when llTabs has a known position and height.
        // For example, a screen height of 1920 with the tab bottom at 320 gives pw1 a height of
        // 1600, filling the space below the tabs.
        rl_tab_3.post {
            pw1.height = getScreenHeight(this) - getTabBottomLocation()
        }
        //设置适配器adapter
        popDistrictAdapter = object : BaseAdapter<DistrictAreaBean>(context, districtAreaBeans) {
            override fun layoutId() = R.layout.item_pop_item_mid

            override fun convert(holder: ViewHolder, t: DistrictAreaBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)

                tvItemName.text = t.name

                // Only the row at selectDistrictPosition gets the check mark and main color. Every
                // other row is reset, because recycled holders may still carry the old state.
                if (selectDistrictPosition == position) {
                    //点击状态勾
                    holder.setVisible(R.id.iv_gou, true)
                    //选中状态颜色
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.main_color))
                } else {
                    //未选中状态颜色
                    holder.setVisible(R.id.iv_gou, false)
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                }
                holder.setOnClickListener(R.id.item_root, View.OnClickListener {
                    //关闭弹窗
                    dismissPop(pw1)
                    // The popup is dismissed first, so tapping the district already chosen just
                    // closes it without a reload.
                    if (selectDistrictPosition == position) return@OnClickListener
                    selectDistrictPosition = position
                    //设置标题
                    tvTab1.text = t.name
                    // Title, areaId and the reload all follow the tapped row; the request picks up
                    // the new areaId.
                    areaId = t.id
                    //重新加载列表
                    loadList()
                    //改变item状态
                    notifyDataSetChanged()
                })


            }
        }
        leftRecyclerView.adapter = popDistrictAdapter

        // Tapping the pop_bg area closes pw1 through dismissPop, which also clears showing.
        contentView.findViewById<View>(R.id.pop_bg).setOnClickListener { dismissPop(pw1) }

        //初始化第2个pop，对应的两个对应的Adapter
        val pop_tag_2 = layoutInflater.inflate(R.layout.pop_tag_2, null)
        pw2 = PopupWindow(pop_tag_2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pw2.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        pw2.animationStyle = R.style.pop_anim_top
        pw2.isOutsideTouchable = true
        pw2.isFocusable = false


        val rangeRecyclerView1 = pop_tag_2.findViewById<RecyclerView>(R.id.rangeRecyclerView1)
        val rangeRecyclerView2 = pop_tag_2.findViewById<RecyclerView>(R.id.rangeRecyclerView2)
        val tvCancel2 = pop_tag_2.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm2 = pop_tag_2.findViewById<TextView>(R.id.tvConfirm)
        // Both range grids lay their cells out in three columns.
        rangeRecyclerView1.layoutManager = GridLayoutManager(context, 3)
        rangeRecyclerView2.layoutManager = GridLayoutManager(context, 3)
        //设置取消事件
        tvCancel2.onClick { dismissPop(pw2) }
        //设置确定事件
        tvConfirm2.onClick {
            // The grid taps only store range choices; this reload is what sends them. Cancel only
            // closes the popup, so a range picked before cancel stays in the fields and goes out
            // with the next loadList.
            loadList()
            dismissPop(pw2)
        }

        //创建适配器
        rangeRecyclerView1.adapter = object : BaseAdapter<RangeBean>(context, rangePrice) {
            override fun layoutId() = R.layout.item_pop_item

            override fun convert(holder: ViewHolder, t: RangeBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)
                val root = holder.getView<View>(R.id.item_root)
                tvItemName.text = t.name
                //点击过的
                if (selectPricePosition == position) {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.white))
                    root.setBackgroundResource(R.drawable.bg_red)
                } else {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                    root.setBackgroundResource(R.drawable.bg_stroke)
                }
                //点击事件
                root.setOnClickListener {
                    // Tapping the chosen cell does nothing. Any other cell changes the tab title,
                    // bounds and highlight, but sends no request. For example, the third row sets
                    // minPrice to 2000 and maxPrice to 2999.
                    if (selectPricePosition == position) return@setOnClickListener
                    selectPricePosition = position
                    tvTab2.text = t.name
                    minPrice = t.min
                    maxPrice = t.max
                    notifyDataSetChanged()
                }
            }
        }

        rangeRecyclerView2.adapter = object : BaseAdapter<RangeBean>(context, rangeTable) {
            override fun layoutId() = R.layout.item_pop_item

            override fun convert(holder: ViewHolder, t: RangeBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)
                val root = holder.getView<View>(R.id.item_root)
                tvItemName.text = t.name
                //点击过的
                if (selectTabelPosition == position) {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.white))
                    root.setBackgroundResource(R.drawable.bg_red)
                } else {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                    root.setBackgroundResource(R.drawable.bg_stroke)
                }
                //点击
                root.setOnClickListener {
                    // Works like the price grid but stores table bounds and leaves the tab title
                    // unchanged. For example, the fourth row sets minTable to 20 and maxTable to
                    // 29.
                    if (selectTabelPosition == position) return@setOnClickListener
                    selectTabelPosition = position
                    minTable = t.min
                    maxTable = t.max
                    notifyDataSetChanged()
                }
            }
        }

        //初始化第3个popwindow以及对应的adapter
        val pop_mid = layoutInflater.inflate(R.layout.pop_mid, null)
        pw3 = PopupWindow(pop_mid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pw3.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        pw3.animationStyle = R.style.pop_anim_top
        pw3.isOutsideTouchable = true
        pw3.isFocusable = false

        val midRecyclerView = pop_mid.findViewById<RecyclerView>(R.id.midRecyclerView)
        midRecyclerView.layoutManager = LinearLayoutManager(context)
        //绑定适配器
        midRecyclerView.adapter = object : BaseAdapter<TagBean>(context, sortTags) {
            override fun layoutId() = R.layout.item_pop_item_mid

            override fun convert(holder: ViewHolder, t: TagBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)

                tvItemName.text = t.name

                if (selectSortPosition == position) {
                    //点击状态勾
                    holder.setVisible(R.id.iv_gou, true)
                    //选中状态颜色
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.main_color))
                } else {
                    //未选中状态颜色
                    holder.setVisible(R.id.iv_gou, false)
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                }
                // Unlike the district list, this one refreshes the highlight before reloading. The
                // order does not affect the request, because loadList only reads
                // selectSortPosition.
                holder.setOnClickListener(R.id.item_root, View.OnClickListener {
                    //关闭弹窗
                    dismissPop(pw3)
                    if (selectSortPosition == position) return@OnClickListener
                    selectSortPosition = position
                    //设置标题
                    tvTab3.text = t.name
                    //改变item状态
                    notifyDataSetChanged()
                    //重新加载列表
                    loadList()
                })
            }
        }

        //初始化第4个pop以及对应的adapter
        val pop_tag_4 = layoutInflater.inflate(R.layout.pop_tag_4, null)
        // pw4 holds two grids, level and label, and its confirm button sends both choices in one
        // reload.
        pw4 = PopupWindow(pop_tag_4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pw4.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.transparent)))
        pw4.animationStyle = R.style.pop_anim_top
        pw4.isOutsideTouchable = true
        pw4.isFocusable = false
        val levelRecyclerView = pop_tag_4.findViewById<RecyclerView>(R.id.levelRecyclerView)
        val labelRecyclerView = pop_tag_4.findViewById<RecyclerView>(R.id.labelRecyclerView)
        val tvCancel4 = pop_tag_4.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm4 = pop_tag_4.findViewById<TextView>(R.id.tvConfirm)
        levelRecyclerView.layoutManager = GridLayoutManager(context, 3)
        labelRecyclerView.layoutManager = GridLayoutManager(context, 3)
        tvCancel4.onClick { dismissPop(pw4) }
        tvConfirm4.onClick {
            loadList()
            dismissPop(pw4)
        }

        //星级标签页
        levelRecyclerView.adapter = object : BaseAdapter<TagBean>(context, levelTags) {
            override fun layoutId() = R.layout.item_pop_item
            override fun convert(holder: ViewHolder, t: TagBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)
                val root = holder.getView<View>(R.id.item_root)
                tvItemName.text = t.name
                //点击过的
                if (selectLevelPosition == position) {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.white))
                    root.setBackgroundResource(R.drawable.bg_red)
                } else {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                    root.setBackgroundResource(R.drawable.bg_stroke)
                }
                // A level or label tap only stores the index. loadList turns it into
                // levelTags[selectLevelPosition].id and labelTags[selectLabelPosition].id when
                // confirm is pressed.
                root.setOnClickListener {
                    if (selectLevelPosition == position) return@setOnClickListener
                    selectLevelPosition = position
                    notifyDataSetChanged()
                }
            }
        }
        //特色标签页
        labelRecyclerView.adapter = object : BaseAdapter<TagBean>(context, labelTags) {
            override fun layoutId() = R.layout.item_pop_item
            override fun convert(holder: ViewHolder, t: TagBean, position: Int) {
                val tvItemName = holder.getView<TextView>(R.id.item_name)
                val root = holder.getView<View>(R.id.item_root)
                tvItemName.text = t.name
                //点击过的
                if (selectLabelPosition == position) {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.white))
                    root.setBackgroundResource(R.drawable.bg_red)
                } else {
                    tvItemName.setTextColor(ResourceUtils.getColor(this@HotelListActivity, R.color.text_color_333))
                    root.setBackgroundResource(R.drawable.bg_stroke)
                }
                root.setOnClickListener {
                    if (selectLabelPosition == position) return@setOnClickListener
                    selectLabelPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    //动画切换
    private fun showPop(currentPop: PopupWindow) {

        // Tapping the tab whose popup is marked open closes it. Any other case shows the given
        // popup at the tab bar's bottom edge and records it as current.
        if (showing && this.currentPop == currentPop) {
            dismissPop(currentPop)
        } else {
            // NO_GRAVITY with x 0 and y from getTabBottomLocation puts the popup's top-left corner
            // at the window's left edge, just below the tabs.
            currentPop.showAtLocation(llTabs, Gravity.NO_GRAVITY, 0, getTabBottomLocation())
            this.currentPop = currentPop
            showing = true
        }
    }

    //记录弹窗是否显示
    private var showing = false
    //当前打开的弹窗
    private var currentPop: PopupWindow? = null

    //动态获取位置
    private fun getTabBottomLocation(): Int {
        // getLocationInWindow fills the view's top-left x and y. Adding the height gives the y of
        // its bottom edge: for example, y 200 plus height 120 gives 320.
        val location = IntArray(2)
        llTabs.getLocationInWindow(location)
        return location[1] + llTabs.height
    }

    //    四个弹窗
    lateinit var pw1: PopupWindow
    lateinit var pw2: PopupWindow
    lateinit var pw3: PopupWindow
    lateinit var pw4: PopupWindow

    //关闭弹窗
    fun dismissPop(pw: PopupWindow) {
        // Resetting showing makes the next showPop call open a popup instead of toggling.
        // currentPop is left as is, and showPop checks showing before comparing it.
        pw.dismiss()
        showing = false
    }

    /**
     * Fills the fixed filter options, clearing each list first so a repeat call does not add
     * duplicate rows. Position 0 of every list is the default the select*Position fields start at,
     * so its values are what the first request sends.
     */
    private fun initTags() {
        rangePrice.clear()
        rangePrice.add(RangeBean(0, 0, "不限"))
        rangePrice.add(RangeBean(0, 2000, "2000元以下"))
        rangePrice.add(RangeBean(2000, 2999, "2000-2999元"))
        rangePrice.add(RangeBean(3000, 3999, "3000-3999元"))
        rangePrice.add(RangeBean(4000, 0, "4000元以上"))

        // The last price row and the last table row set max to 0, the same value the bound fields
        // hold when unset.
        rangeTable.clear()
        rangeTable.add(RangeBean(0, 0, "不限"))
        rangeTable.add(RangeBean(0, 10, "10桌以下"))
        rangeTable.add(RangeBean(10, 19, "10-19桌"))
        rangeTable.add(RangeBean(20, 29, "20-29桌"))
        rangeTable.add(RangeBean(30, 0, "30桌以上"))

        sortTags.clear()
        sortTags.add(TagBean("", "默认"))
        sortTags.add(TagBean("priceAsc", "价格升序"))
        sortTags.add(TagBean("priceDesc", "价格降序"))
        sortTags.add(TagBean("tableDesc", "桌数从多到少"))
        sortTags.add(TagBean("tableAsc", "桌数从少到多"))

        levelTags.clear()
        levelTags.add(TagBean("0", "不限"))
        levelTags.add(TagBean("1", "星级酒店"))
        levelTags.add(TagBean("2", "高性价比"))
        levelTags.add(TagBean("3", "户外婚礼"))

        // Label ids are not contiguous, so a position differs from the id it sends: position 3
        // sends "5", and position 6 sends "9".
        labelTags.clear()
        labelTags.add(TagBean("0", "不限"))
        labelTags.add(TagBean("1", "大厅无柱"))
        labelTags.add(TagBean("2", "层高高"))
        labelTags.add(TagBean("5", "教堂婚礼"))
        labelTags.add(TagBean("6", "一站式"))
        labelTags.add(TagBean("7", "草坪婚礼"))
        labelTags.add(TagBean("9", "地铁沿线"))
    }
}
