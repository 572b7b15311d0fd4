/*
 * Shows the frag_mine layout and adds no logic beyond BaseFragment.
 */
package com.example.asus.bacaihunli.fragment

import base.BaseFragment
import com.example.asus.bacaihunli.R

class MineFrag:BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.frag_mine
    }
}
