/*
 * Shows a single diary entry. start() passes the entry id as an intent extra, and onCreate reads
 * it back, wires the back button and binds an image list to the imgs field. load() then fetches
 * that entry for the current area, fills the author and text views, and refills imgs for the
 * adapter.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import base.BaseActivity

import image.ImageLoader

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.DiaryImgAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.HunliDairyBean
import com.example.asus.bacaihunli.utils.Const

import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_diary_detail.*

import util.AppUtils
import util.onClick

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class DairyDetailActivity : BaseActivity() {

    companion object {
        /**
         * The "id" extra key must match the one onCreate reads with getStringExtra.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, DairyDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    var id:String = ""
    lateinit var adapter:DiaryImgAdapter

    override fun layoutId(): Int = R.layout.activity_diary_detail

    /**
     * Passed to DiaryImgAdapter at creation. load() later refills this same list and then calls
     * notifyDataSetChanged, rather than building a new adapter.
     */
    val imgs:ArrayList<HunliDairyBean.ImageDtosBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id =  intent.getStringExtra("id")

        tvTitlet.text = "话题详情"

        ivBack.onClick {
            finish()
        }

        imgRecyclerView.isNestedScrollingEnabled = false
        imgRecyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter has to be set up before load() is called, because onNext notifies it once
        // the answer arrives.
        adapter = DiaryImgAdapter(this,imgs)
        imgRecyclerView.adapter = adapter


        load()
    }

    private fun load() {
        ApiClient.createService(Api::class.java)
            .getDiaryDetail(Const.areaBean.id,id)
            .compose(SchedulersProvider.ioToMain())
            .subscribe(object : BaseObserver<HunliDairyBean>() {
                override fun onNext(t: HunliDairyBean) {
                    AppUtils.log("== "+Gson().toJson(t))
                    // The answer can arrive after the activity has been destroyed. Returning early
                    // skips updating its views and the image loader in that case.
                    if (isDestroyed) {
                        return
                    }
                    ImageLoader.load(this@DairyDetailActivity,t.brideMember.avatar,ivAvatar)
                    tvName.text = t.brideMember.nickName
                    tvTime.text = t.showTime
                    tvDiaryTitle.text = t.title
                    tvContent.text = t.content

                    // An entry with no images leaves the current list untouched instead of
                    // clearing it.
                    if (t.imageDtos.isNotEmpty()){
                        imgs.clear()
                        imgs.addAll(t.imageDtos)
                        adapter.notifyDataSetChanged()
                    }

                }

            })
    }
}
