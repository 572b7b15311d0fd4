/*
 * Builds the home screen's tab strip and pager, then fills the tabs from the server's case list
 * for the current area. onViewCreated styles the ScrollIndicatorView on the host activity and
 * pairs it with the ViewPager. It then creates HomeTabindicatorAdapter over the shared tabs list
 * and calls load(). The response goes to refresh(), which swaps the tab contents in place and
 * notifies the adapter. indicatorAdapter must be assigned before refresh() runs. When the fragment
 * is shown again and the global area id has changed, it loads again.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.HomeTabindicatorAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.CaseBean
import com.example.asus.bacaihunli.response.HomeResponse
import com.example.asus.bacaihunli.utils.Const
import indicator.view.indicator.IndicatorViewPager
import indicator.view.indicator.ScrollIndicatorView
import indicator.view.indicator.slidebar.ColorBar
import indicator.view.indicator.transition.OnTransitionTextListener
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider
import util.AppUtils
import util.ResourceUtils

class HomeFrag3 : BaseFragment() {
    val hotelGroups=ArrayList<HomeResponse.GroupBean>()
    /**
     * Shared with HomeTabindicatorAdapter, which holds this same list instance, so it is only
     * cleared and refilled, never reassigned.
     */
    val tabs=ArrayList<CaseBean>()
    private lateinit var indicatorViewPager:IndicatorViewPager

    lateinit var indicatorAdapter:HomeTabindicatorAdapter
    /**
     * Area id of the last request, compared with Const.areaBean.id in onHiddenChanged to spot that
     * the area was changed while this fragment was hidden.
     */
    var areaId=""
    override fun layoutID(): Int {

        return R.layout.frag_home_3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are found on the host activity rather than on the fragment's view; if activity is
        // null, no setup happens and the lateinit fields stay unset.
        activity?.let {
            areaId= Const.areaBean.id
            val selectColor=ResourceUtils.getColor(it, R.color.main_color_press)
            val unSelectColor=ResourceUtils.getColor(it, R.color.text_color_666)
            val indicator= it.findViewById<ScrollIndicatorView>(R.id.homeScrollIndicatorView)
            // Selected tab text uses selectColor at size 17.400002, the others unSelectColor at
            // 14.5.
            indicator.setOnTransitionListener(
                    OnTransitionTextListener().setColor(selectColor,unSelectColor)
                            .setSize(17.400002f,14.5f))

            val indicator2=it.findViewById<ScrollIndicatorView>(R.id.homeScrollIndicatorView)

            indicator2.setScrollBar(

                    ColorBar(it,ResourceUtils.getColor(it,R.color.main_color_press), AppUtils.dp2px(2))
            )

            // Pairs the indicator with the pager so that tab selection and page position are
            // linked through the adapter set below.
            indicatorViewPager=IndicatorViewPager(
                    it.findViewById(R.id.homeScrollIndicatorView),
                    it.findViewById(R.id.homeViewPager))

            val fragmentManager = childFragmentManager
            // The child fragment manager hosts the tab pages inside this fragment.
            indicatorAdapter=HomeTabindicatorAdapter(fragmentManager,it,tabs)

            indicatorViewPager.setAdapter(indicatorAdapter)


            val viewPager:ViewPager=it.findViewById(R.id.homeViewPager)
            // Keeps up to five pages on each side alive, so tab pages that were already built are
            // not rebuilt on every swipe.
            viewPager.offscreenPageLimit=5
            // Runs only after indicatorAdapter is assigned, because refresh() uses it.
            load()
        }





    }

    private fun load() {


        AppUtils.log("===================load  areaId $areaId")
        val apt= ApiClient.createService(Api::class.java)

        apt.getHomeDatas(areaId)
            .compose(SchedulersProvider.ioToMain())
            .subscribe(object :BaseObserver<HomeResponse>(){
                override fun onNext(t: HomeResponse) {
                    // The answer can arrive after the fragment is destroyed, and then the adapter
                    // must not be touched.
                    if (isDestroyed){
                        return
                    }

                    refresh(t)
                }

                override fun onComplete() {
                    super.onComplete()

                }
            })
    }

    fun refresh(t: HomeResponse){
        val caseList=t.caseList
        // An empty case list keeps the current tabs, so an area without cases still shows the
        // previous area's tabs.
        if (caseList.isEmpty()){
            return
        }

        // Notifies once with the list empty and again once it is refilled, then calls the
        // adapter's refresh so that already-built pages reload for their new tab.
        tabs.clear()
        indicatorAdapter.notifyDataSetChanged()
        tabs.addAll(t.caseList)
        indicatorAdapter.notifyDataSetChanged()
        indicatorAdapter.refresh()


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only acts once the view exists; a show before that is covered by the load in
        // onViewCreated.
        if(hidden==false &&  created){
            if (areaId !=Const.areaBean.id){
                areaId= Const.areaBean.id
                load()
            }

        }
        AppUtils.log("======onHiddenChanged 3333333 $hidden ==")
    }
}
