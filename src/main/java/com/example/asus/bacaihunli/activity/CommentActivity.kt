/*
 * Shows a question passed in through Intent extras and loads its comments below it. start() packs
 * the id, title, content, name and time. onCreate shows the text fields and attaches
 * CommentAdapter to the shared list, then calls load(). load() fetches the comments for sourceId
 * on an IO thread, and onNext, on the main thread, replaces the list and updates the count label.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import base.BaseActivity
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.CommentAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.CommentBean
import com.example.asus.bacaihunli.utils.Const
import kotlinx.android.synthetic.main.activity_comments.*
import util.onClick
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class CommentActivity : BaseActivity(){
    companion object {
        fun start(context: Context, id: String, title: String, content: String, name: String, time: String) {
            context.startActivity(Intent(context,CommentActivity::class.java)
                    .putExtra("id",id)
                    .putExtra("title",title)
                    .putExtra("content",content)
                    .putExtra("name",name)
                    .putExtra("time",time))
        }
    }

    /**
     * Set from the "id" extra in onCreate, before load() sends it as the comment source id.
     */
    var sourceId =""
    lateinit var adapter: CommentAdapter
    /**
     * Held by reference by the adapter, so it is changed in place rather than reassigned.
     */
    val list = ArrayList<CommentBean>()

    override fun layoutId(): Int {
        return R.layout.activity_comments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceId = intent.getStringExtra("id")
        tvQuestionTitle.text = intent.getStringExtra("title")
        tvNickName.text = intent.getStringExtra("name")
        tvContent.text =  intent.getStringExtra("content")
        ivBack.onClick { finish() }
        listRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CommentAdapter(this,list)
        listRecyclerView.adapter = adapter
        load()
    }

    fun load(){
        ApiClient.createService(Api::class.java)
                .getComments(Const.areaBean.id,sourceId)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<CommentBean>>(){
                    override fun onNext(t: ArrayList<CommentBean>) {
                        // An empty result leaves the old list and count label as they are. With 3
                        // comments, the label shows a count of 3.
                        if (t.isNotEmpty()){
                            list.clear()
                            list.addAll(t)
                            tvNums.text = "全部回答(${t.size})"
                        }
                        // Called even when nothing changed; with an empty result this just redraws
                        // the same rows.
                        adapter.notifyDataSetChanged()

                    }
                })
    }

}
