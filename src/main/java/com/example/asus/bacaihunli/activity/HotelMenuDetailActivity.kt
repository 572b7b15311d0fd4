/*
 * Shows the menus of one package passed as a serializable extra. It adds one radio button per menu
 * to menuTitleGroup, and checking a button writes that menu's items into tvMenuDetail. The buttons
 * are added in packageMenus order, so a child's index in the group is also its menu index. The
 * listener is registered before the first button is checked, so the first menu appears when the
 * screen opens.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import base.BaseActivity
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.HotelDetailResponse
import kotlinx.android.synthetic.main.activity_hotel_menu_detail.*
import util.onClick

class HotelMenuDetailActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_hotel_menu_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packagesBean = intent.getSerializableExtra("packagesBean") as HotelDetailResponse.PackagesBean
        // Without any menus there is no child 0 to check below, so setup stops here, before the
        // back button is wired.
        if (packagesBean.packageMenus.isEmpty()) return
        ivBack.onClick { finish() }
        tvTitlet.text = "${packagesBean.price}/桌"
        // A weight of 1 with wrap-content width lets the buttons share the row's width equally.
        val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        packagesBean.packageMenus.forEach {
            val radioButton = RadioButton(this)
            radioButton.text = it.menuName
            // Removing the button drawable leaves only the centred label, coloured by
            // tab_txt_color.
            radioButton.buttonDrawable = null
            radioButton.gravity = Gravity.CENTER
            radioButton.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_txt_color))
            radioButton.layoutParams = params
            menuTitleGroup.addView(radioButton)
        }
        menuTitleGroup.setOnCheckedChangeListener { group, checkedId ->
            for (k in 0 until menuTitleGroup.childCount) {
                val radioButton = menuTitleGroup.getChildAt(k) as RadioButton
                if (radioButton.isChecked) {
                    val packageMenuBean = packagesBean.packageMenus[k]
                    refreshList(packageMenuBean.menuList)
                    break
                }
            }
        }
        // Lets a long menu scroll inside tvMenuDetail.
        tvMenuDetail.movementMethod = ScrollingMovementMethod.getInstance()
        val childAt = menuTitleGroup.getChildAt(0) as RadioButton
        // Checking child 0 fires the listener above, which shows the first menu.
        childAt.isChecked = true
    }

    companion object {
        fun start(context: Context, packagesBean: HotelDetailResponse.PackagesBean) {
            context.startActivity(Intent(context, HotelMenuDetailActivity::class.java).putExtra("packagesBean", packagesBean))
        }
    }

    /**
     * Each item goes on its own line, followed by a trailing newline.
     */
    private fun refreshList(menuList: List<String>) {
        var menuDetail = ""
        menuList.forEach {
            menuDetail += "$it\n"
        }
        tvMenuDetail.text = menuDetail
    }
}
