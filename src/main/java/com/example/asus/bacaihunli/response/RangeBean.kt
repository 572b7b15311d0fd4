/*
 * Data class for a named integer range; all fields have defaults.
 */
package com.example.asus.bacaihunli.response

data class RangeBean(var min: Int = 0, var max: Int = 0, var name: String = "")
