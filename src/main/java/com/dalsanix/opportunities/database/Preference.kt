/*
 * Keeps the chosen language code and the bookmarked posts in one private SharedPreferences file,
 * the bookmarks as a Gson JSON array of PostItem.
 */
package com.dalsanix.opportunities.database

import android.content.Context
import com.dalsanix.opportunities.network.dto.PostItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's saved settings and bookmarks. */
class Preference(context: Context) {
    private val preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE)

    fun getLanguageCode(): String? = preferences.getString("language_code", null)

    fun setLanguageCode(code: String) = preferences.edit().putString("language_code", code).apply()

    /**
     * With nothing saved, "[]" is parsed instead, so the result is an empty list, not null.
     */
    fun getBookmarks(): ArrayList<PostItem> =
        Gson().fromJson(preferences.getString("bookmarks", null) ?: "[]", object : TypeToken<ArrayList<PostItem>>() {}.type)

    fun setBookmarks(items: List<PostItem>) = preferences.edit().putString("bookmarks", Gson().toJson(items)).apply()
}
