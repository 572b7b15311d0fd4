package com.example.asus.bacaihunli.response

import java.io.Serializable

/**
 * A category or tab made by the app: caseType is the id sent to the server, name the label shown.
 */
data class TabBean(var caseType: String = "", var name: String = "") : Serializable
