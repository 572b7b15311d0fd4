/*
 * A BaseFragment subclass whose onViewCreated only defers to the base class, adding no views or
 * data of its own.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.view.View
import base.BaseFragment

class ShopTabFragment : BaseFragment() {
    override fun layoutID(): Int {
       TODO("not implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
