/*
 * Holds app-wide area data. initAreas reads areas.json from assets, parses it with Gson into the
 * shared areas list, and then restores the current areaBean from SharedPreferences. saveArea
 * persists a chosen area as JSON and updates areaBean. initAreas must run before areaBean or
 * getSavedArea are used.
 */
package com.example.asus.bacaihunli.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.example.asus.bacaihunli.response.AreaBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object Const {
    val areas = ArrayList<AreaBean>()

    /**
     * Reading this before initAreas or saveArea has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var areaBean: AreaBean

    fun initAreas(context: Context) {
        val areasJson = getJsonFromAssets("areas.json", context)
        val parsedAreas = Gson().fromJson<ArrayList<AreaBean>>(
            areasJson,
            object : TypeToken<ArrayList<AreaBean>>() {}.type
        )
        areas.clear()
        areas.addAll(parsedAreas)
        // This must follow filling areas, because the fallback in getSavedArea indexes into that
        // list.
        areaBean = getSavedArea(context)
    }

    val TAG = "== TAB =="

    val LAST_AREA = "last_area"

     fun getSp(context: Context): SharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)

    fun saveArea(context: Context, areaBean: AreaBean) {
        getSp(context).edit().putString(LAST_AREA, Gson().toJson(areaBean)).apply()
        this.areaBean = areaBean
    }


    fun getSavedArea(context: Context): AreaBean {
        val string = getSp(context).getString(LAST_AREA, "")
        if (TextUtils.isEmpty(string)) {
            // With no saved area, the element at index 200 is returned; this throws if fewer than
            // 201 areas were parsed.
            return areas[200]
        } else {
            return Gson().fromJson<AreaBean>(string, AreaBean::class.java)
        }
    }


    fun getJsonFromAssets(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val isReader =
                InputStreamReader(context.assets.open(fileName))
            val bufReader = BufferedReader(isReader)
            var line: String? = bufReader.readLine()
            // Reading stops at the first empty line as well as at end of stream, so text after a
            // blank line is not included.
            while (!TextUtils.isEmpty(line)) {
                stringBuilder.append(line)
                line = bufReader.readLine()
            }
            bufReader.close()
        } catch (e: IOException) {
            // On an IO error, whatever was read so far is returned, possibly an empty string.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

}
