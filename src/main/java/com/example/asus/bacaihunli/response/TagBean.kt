/*
 * Data class pairing a string id with a name; both default empty.
 */
package com.example.asus.bacaihunli.response

data class TagBean(var id: String = "", var name: String = "")
