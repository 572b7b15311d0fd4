/*
 * Shows a full-height bottom sheet for choosing an area, with a search box, a grid of hot areas as
 * a header row, and an alphabetical list with sticky letter headers and a side letter bar.
 * onViewCreated copies Const.areas into areaList and its hot subset into hotList. It then wires
 * both adapters so that a pick goes to selectAreaListener and the sheet hides. Letter presses and
 * typed text both scroll linearLayoutManager to index + 1, because the wrapper puts the header at
 * position 0. hide depends on behavior, which the base class sets in onStart.
 */
package com.example.asus.bacaihunli.fragment

import adapter.wrapper.HeaderAndFooterWrapper
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.AreasAdapter
import com.example.asus.bacaihunli.adapter.HotAreaAdapter
import com.example.asus.bacaihunli.listener.SelectAreaListener
import com.example.asus.bacaihunli.response.AreaBean
import com.example.asus.bacaihunli.utils.Const
import com.example.asus.bacaihunli.widget.CusLetterSelectView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import util.AppUtils
import util.onClick

class AreaFragment : BaseFullBottomSheetFragment() {

    /**
     * Both lists are refilled from Const.areas on every onViewCreated and are handed to the
     * adapters by reference.
     */
    val hotList = arrayListOf<AreaBean>()
    val areaList = arrayListOf<AreaBean>()

    /**
     * Assigned only inside the context block of onViewCreated. The letter bar, the search watcher
     * and the clear button all scroll through it.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var headerAndFooterWrapper: HeaderAndFooterWrapper<AreasAdapter>

    /**
     * Receives the area chosen in either the hot grid or the full list, just before the sheet
     * hides.
     */
    var selectAreaListener:SelectAreaListener?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_area,container,false)

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivBack).onClick { hide() }

        // Clearing before addAll keeps a recreated view from holding each area twice.
        areaList.clear()
        areaList.addAll(Const.areas)

        hotList.clear()
        // The hot subset keeps the order of Const.areas and holds only entries whose isIsHot is
        // true.
        hotList.addAll(Const.areas.filter { it.isIsHot })

        context?.let {
            AppUtils.log("========== AreaFragment ============")
            linearLayoutManager = LinearLayoutManager(it)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = linearLayoutManager

            // The header is inflated with no parent, so it gets no layout params of its own. Full
            // width and wrap-content height are set here by hand.
            val header = ( it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_area_item_header,null).apply {
                this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            header.findViewById<RecyclerView>(R.id.hotRecyclerView).apply {
                val hotAreaAdapter = HotAreaAdapter(it,hotList).apply {
                    this.selectAreaListener = object : SelectAreaListener {
                        override fun selectArea(areaBean: AreaBean) {
                            // The listener is forwarded first and the sheet hidden after, so the
                            // caller receives the area even though the sheet then goes away.
                            this@AreaFragment.selectAreaListener?.selectArea(areaBean)
                            hide()
                        }
                    }
                }
                // Hot areas are laid out four per row, so for example nine hot areas fill three
                // rows.
                layoutManager = GridLayoutManager(it,4)
                adapter = hotAreaAdapter
            }


            val areasAdapter = AreasAdapter(it,areaList).apply {
                this.selectAreaListener = object :SelectAreaListener{
                    override fun selectArea(areaBean: AreaBean) {
                        this@AreaFragment.selectAreaListener?.selectArea(areaBean)
                        hide()
                    }
                }
            }

            // The wrapper puts the header at adapter position 0, so area i of areaList shows at
            // position i + 1.
            headerAndFooterWrapper = HeaderAndFooterWrapper(areasAdapter).apply {
                this.addHeaderView(header)
            }

            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = headerAndFooterWrapper
            // The sticky-header decoration is built from areasAdapter, not from the wrapper that
            // the RecyclerView actually uses.
            val headersDecoration = StickyRecyclerHeadersDecoration(areasAdapter)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(headersDecoration)
            linearLayoutManager.scrollToPosition(0)
            // Captured by the letter-bar listener so that a press and the following release share
            // it.
            var lastLetter = ""
            requireView().findViewById<CusLetterSelectView>(R.id.mCusLetterSelectView).selectListener = object :CusLetterSelectView.SelectListener{
                override fun select(letter: String, isDown: Boolean) {
                    // Scrolling happens only on a press over a letter different from lastLetter, and
                    // the release hides the letter overlay and forgets the letter.
                    if(isDown && letter != lastLetter){
                        lastLetter = letter
                        requireView().findViewById<TextView>(R.id.tvSelectedLetter).apply {
                            visibility = View.VISIBLE
                            text = letter
                        }
                        // Jump to the first area whose first letter matches the selected one (row index + 1,
                        // below the hot-area header row)
                        areaList.forEachIndexed { index, areaBean ->
                            if(areaBean.firstChar == letter){
                                AppUtils.log("=======header.height ==== $letter $lastLetter ${areaList[index].name} ${header.height}")
                                linearLayoutManager.scrollToPositionWithOffset(index + 1,0)
                                // This return leaves select itself, not just the lambda, so only
                                // the first match scrolls. For areas with first letters A, B, B,
                                // pressing B scrolls to position 2. A letter with no match shows
                                // the overlay without scrolling.
                                return
                            }
                        }

                    }

                    else if (!isDown){
                        lastLetter = ""
                        requireView().findViewById<TextView>(R.id.tvSelectedLetter).apply {
                            visibility = View.GONE
                        }
                    }
                }

            }

            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    AppUtils.log("===addOnScrollListener ====== $dy")
                }
            })
            requireView().findViewById<TextView>(R.id.tvTitlet).apply {
                // The title shows the area currently stored by Const.getSavedArea for this
                // context.
                text = "当前城市-${Const.getSavedArea(it).name}"
            }

        }

        // Unlike the letter bar, this watcher is registered outside the context block. It still
        // needs linearLayoutManager to be initialised.
        requireView().findViewById<EditText>(R.id.etContent).addTextChangedListener(object :TextWatcher{
            // Scrolls to the first area whose name contains the typed text
            override fun afterTextChanged(editable: Editable?) {
               // Matching is a case-sensitive substring test against Const.areas. Empty text
               // matches the first area, because contains("") is true, so it scrolls to row 1 (area
               // i is row i + 1, below the hot-area header row).
               Const.areas.forEachIndexed { index, areaBean ->
                   with(areaBean.name){
                       if(contains(editable.toString())){
                           linearLayoutManager.scrollToPositionWithOffset(index + 1,0)
                           // Leaves afterTextChanged after the first match. Text that no name
                           // contains leaves the scroll position where it was.
                           return
                       }
                   }

               }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<ImageView>(R.id.ivClear).onClick {
            requireView().findViewById<EditText>(R.id.etContent).setText("")
            // setText("") also fires afterTextChanged, which scrolls to the first area; this then
            // shows the hot-area header row above it.
            linearLayoutManager.scrollToPositionWithOffset(0,0)
        }
    }

    fun hide(){
        // The !! throws if hide runs before onStart has set behavior, or if onStart found no
        // bottom-sheet frame.
        behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }


}
