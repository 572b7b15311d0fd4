/*
 * Declares a callback for receiving the area a user picks.
 */
package com.example.asus.bacaihunli.listener

import com.example.asus.bacaihunli.response.AreaBean

interface SelectAreaListener {
    fun selectArea(areaBean: AreaBean)
}
