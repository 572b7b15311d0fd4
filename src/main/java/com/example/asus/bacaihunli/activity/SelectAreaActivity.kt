/*
 * Screen that only inflates the select-area layout; its onCreate adds nothing beyond
 * BaseActivity's setup.
 */
package com.example.asus.bacaihunli.activity

import android.os.Bundle

import base.BaseActivity

import com.example.asus.bacaihunli.R

class SelectAreaActivity :BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_select_area
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
}
