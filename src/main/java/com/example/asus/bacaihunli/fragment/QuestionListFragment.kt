/*
 * Shows a paged question list with a load-more footer and pull-to-refresh. The position argument
 * picks the question type. index is the page number shared by the two listeners and load().
 * Load-more advances index and a pull resets it to 1, and each then calls load(). Page 1 replaces
 * the list, later pages append to it, and a page with fewer than 10 items ends paging. A failure
 * steps index back and marks the footer failed.
 */
package com.example.asus.bacaihunli.fragment

import adapter.wrapper.LoadMoreWrapper
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.QuestionAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.QuestionBean
import com.example.asus.bacaihunli.utils.Const
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class QuestionListFragment:BaseFragment() {

   /**
    * Wraps QuestionAdapter to add the loading footer and the load-more callback; notifications go
    * through the wrapper.
    */
   lateinit var loadMoreWrapperAdapter:LoadMoreWrapper<QuestionAdapter>
    /**
     * Question type sent with each request: position 1 gives "10", and any other position keeps
     * "0".
     */
    var type="0"

    var list=ArrayList<QuestionBean>()

    /**
     * One-based page number for the next request.
     */
    var index=1
    override fun layoutID(): Int {
        return R.layout.fragment_question_list;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle=arguments
        if (bundle != null) {

            when(bundle.getInt("position")){
                1->type="10"
            }

        }
        context?.let {
            getView()!!.findViewById<RecyclerView>(R.id.questionRecyclerView).layoutManager= LinearLayoutManager(it)
            loadMoreWrapperAdapter=LoadMoreWrapper(QuestionAdapter(context!!,list))

            getView()!!.findViewById<RecyclerView>(R.id.questionRecyclerView).adapter=loadMoreWrapperAdapter
            loadMoreWrapperAdapter.setLoadMoreView(R.layout.default_loading)
            loadMoreWrapperAdapter.setOnLoadMoreListener(object : LoadMoreWrapper.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // For example, after page 1 is shown, reaching the footer sets index to 2 and
                    // load() asks for page 2.
                    index++
                    load()
                }


            })

            getView()!!.findViewById<CoolRefreshView>(R.id.qCoolRefreshView).addOnPullListener(object : SimpleOnPullListener(){
                override fun onRefreshing(view: CoolRefreshView?) {
                    index=1
                    // Re-enables the footer in case an earlier short page had ended paging.
                    loadMoreWrapperAdapter.setLoadOver(false)
                    load()
                }


            })

            // Loads at once whether or not the page is visible.
            load()

        }


    }

    fun load(){
        // The page this request asks for; a refresh may change index before the answer arrives.
        val page=index
        val api= ApiClient.createService(Api::class.java)
        api.getQuestionList(Const.areaBean.id,index,type)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<QuestionBean>>(){
                    override fun onNext(t: ArrayList<QuestionBean>) {

                        // An empty result leaves the list untouched, even for a refresh of page 1,
                        // so the old items stay.
                        if (t.isNotEmpty()){
                            if (page==1){
                                list.clear()
                            }
                            list.addAll(t)

                        }

                        // A short page ends paging. For example, 7 items ends it, while exactly 10
                        // allows one more request, which ends paging if it comes back short.
                        if (t.size<10){
                            loadMoreWrapperAdapter.setLoadOver(true)
                        }
                        // Notifying the wrapper also updates the footer state.
                        loadMoreWrapperAdapter.notifyDataSetChanged()

                    }

                    override fun onComplete() {
                        getView()?.findViewById<CoolRefreshView>(R.id.qCoolRefreshView)?.isRefreshing=false
                    }

                    override fun onError(e: Throwable) {
                        // Steps back so the retry (which advances again) asks for the failed page; a
                        // failed first page stays 1 for the load on becoming visible. onComplete does
                        // not follow an error, so the spinner is stopped here too.
                        if (page>1) index--
                        loadMoreWrapperAdapter.loadFailed()
                        getView()?.findViewById<CoolRefreshView>(R.id.qCoolRefreshView)?.isRefreshing=false
                    }
                })
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Retries only while nothing has been shown and the view exists.
        if (isVisibleToUser && created&& list.isNullOrEmpty()){
            load()
        }
    }

    companion object {

        /**
         * The position is stored under "position", which onViewCreated maps to type.
         */
        fun newInstance(position: Int): BaseFragment{
            val frag= QuestionListFragment()
            val bundle=Bundle()
            bundle.putInt("position",position)
            frag.arguments=bundle
            return frag
        }
    }
}
