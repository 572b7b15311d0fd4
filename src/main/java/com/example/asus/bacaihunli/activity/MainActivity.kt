/*
 * Hosts three tab fragments under a RadioGroup and switches between them by hiding the visible one
 * and showing the chosen one. Each fragment is created on first selection and tagged with its
 * button's id as text. Later selections find the existing instance through the fragment manager
 * and keep its state. currentFrag remembers which fragment is shown so the next switch can hide
 * it.
 */
package com.example.asus.bacaihunli.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.widget.RadioButton

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.fragment.TestFrag1
import com.example.asus.bacaihunli.fragment.TestFrag2
import com.example.asus.bacaihunli.fragment.HomeFrag3
import com.example.asus.bacaihunli.utils.Const

import kotlinx.android.synthetic.main.activity_mainhl.*

import util.AppUtils

class MainActivity : base.BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_mainhl
    }

    var currentFrag: Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doubleBack = true
        AppUtils.log("========123 ========")
        mRadioGroup.setOnCheckedChangeListener { _, i ->
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // The tag is the checked button's id converted to a string, the same tag passed to add
            // below.
            var fragment = supportFragmentManager.findFragmentByTag(i.toString())
            if (fragment == null) {
                when (i) {
                    R.id.rb1 -> {
                        fragment = TestFrag1()

                    }
                    R.id.rb2 -> {
                        fragment = TestFrag2()

                    }
                    R.id.rb3 -> {
                        fragment = HomeFrag3()

                    }
                }
                // Only newly created fragments are added; existing ones are just shown again.
                transaction.add(R.id.mFrameLayout, fragment, i.toString())
            }
            currentFrag?.let { f ->
                transaction.hide(f)
            }
            transaction.show(fragment)
            // Allowing state loss lets the switch go through even after the activity has saved its
            // state.
            transaction.commitAllowingStateLoss()
            currentFrag = fragment
        }
        (mRadioGroup.getChildAt(0) as RadioButton).isChecked = true
        // Runs after the first tab has been shown, since checking the first radio button just
        // above fires the listener right away.
        Const.initAreas(applicationContext)
    }
}
