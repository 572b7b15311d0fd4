/*
 * Shows the detail page for one case passed in through the Intent. start() packs the CaseListBean,
 * and onCreate unpacks it and builds one vertical list: image items wrapped with an inflated
 * header (cover, logo, title, type) and a footer that holds a two-column grid of other cases.
 * load() then fetches the case detail on an IO thread and delivers it on the main thread. There,
 * onNext refills the imgs and otherList collections that the two adapters hold by reference,
 * notifies them, and fills the header views.
 */
package com.example.asus.bacaihunli.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import base.BaseActivity
import image.ImageLoader
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.DetailImgAdapter
import com.example.asus.bacaihunli.adapter.OtherCaseAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.CaseDetailResponse
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.utils.Const
import kotlinx.android.synthetic.main.activity_case_detail.*
import adapter.wrapper.HeaderAndFooterWrapper
import util.AppUtils
import util.onClick
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class CaseDetailActivity : BaseActivity() {

    companion object {
        /**
         * The extra key "caseListBean" must match the key read in onCreate, or the activity
         * returns early with an empty screen.
         */
        fun start(context: Context, caseListBean: CaseListBean) {
            context.startActivity(Intent(context, CaseDetailActivity::class.java)
                    .putExtra("caseListBean", caseListBean))
        }
    }

    /**
     * Stays null until onCreate reads the extra; load() dereferences it with !!, so load must only
     * run after the null check in onCreate.
     */
    private var caseListBean: CaseListBean? = null
    lateinit var headerAndFooterWrapper: HeaderAndFooterWrapper<DetailImgAdapter>
    lateinit var headerImg: ImageView
    lateinit var header_title: TextView
    lateinit var ivAvatar: ImageView
    lateinit var header_type: TextView
    /**
     * Passed to DetailImgAdapter and changed in place in onNext, so the adapter sees new items
     * only after the wrapper is notified.
     */
    private val imgs = ArrayList<CaseDetailResponse.ImageListBean>()
    lateinit var footer_RecyclerView: RecyclerView
    /**
     * Shared in the same way with footadapter, which draws the footer grid.
     */
    private val otherList = ArrayList<CaseDetailResponse.OtherListBean>()
    lateinit var footadapter: OtherCaseAdapter
    override fun layoutId(): Int {
        return R.layout.activity_case_detail
    }
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        caseListBean = intent.getParcelableExtra("caseListBean")
        // Returning here skips all view wiring, so the lateinit fields stay unassigned and load()
        // never runs.
        if (caseListBean == null) return
        tvTitlet.text = caseListBean!!.titleName

        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent so the wrapper can attach the views itself; this is what the
        // InflateParams suppression covers.
        val header = mInflater.inflate(R.layout.layout_detail_header, null)
        val footer = mInflater.inflate(R.layout.layout_detail_footer, null)
        headerImg = header.findViewById(R.id.header_iv)
        ivAvatar = header.findViewById(R.id.header_logo)
        header_title = header.findViewById(R.id.header_title)
        header_type = header.findViewById(R.id.header_type)
        footer_RecyclerView = footer.findViewById(R.id.footer_RecyclerView)
        val detailimgadapter = DetailImgAdapter(this, imgs)
        // The wrapper takes positions for the header and footer around the image items of the
        // inner adapter.
        headerAndFooterWrapper = HeaderAndFooterWrapper<DetailImgAdapter>(detailimgadapter)

        headerAndFooterWrapper.addHeaderView(header)

        headerAndFooterWrapper.addFootView(footer)
        // Two columns, so other cases appear in pairs inside the footer row.
        footer_RecyclerView.layoutManager = GridLayoutManager(this, 2)
        footadapter = OtherCaseAdapter(this, otherList)
        footer_RecyclerView.adapter = footadapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = headerAndFooterWrapper
        // Runs after both adapters are attached, because onNext notifies them and writes into the
        // header views.
        load()


        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                AppUtils.log("=======mRecyclerView $dx $dy =========")
            }
        })
        mRecyclerView.isFocusable = false

        ivBack.onClick { finish() }
    }

    private fun load() {
        ApiClient.createService(Api::class.java)
                .getCaseDetail(Const.areaBean.id, caseListBean!!.id, caseListBean!!.brandType)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<CaseDetailResponse>() {
                    override fun onNext(datalist: CaseDetailResponse) {
                        // The response can arrive after the activity is destroyed; returning here
                        // avoids touching its views.
                        if (isDestroyed) return
                        // A list is replaced only when the response has items; an empty list
                        // leaves the earlier contents shown.
                        if (datalist.otherList.isNotEmpty()) {
                            otherList.clear()
                            otherList.addAll(datalist.otherList)
                            footadapter.notifyDataSetChanged()
                        }
                        if (datalist.imageList.isNotEmpty()) {
                            imgs.clear()
                            imgs.addAll(datalist.imageList)
                            // Notifying the wrapper refreshes the header and footer rows along
                            // with the images.
                            headerAndFooterWrapper.notifyDataSetChanged()
                        }
                        ImageLoader.load(this@CaseDetailActivity, datalist.imageUrl, headerImg)
                        ImageLoader.loadAvatar(this@CaseDetailActivity, datalist.brand.logo, ivAvatar)
                        header_title.text = datalist.brand.title
                        header_type.text = datalist.brand.brandTypeName
                    }
                })
    }
}
