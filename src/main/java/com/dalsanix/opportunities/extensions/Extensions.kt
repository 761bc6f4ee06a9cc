package com.dalsanix.opportunities.extensions

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.activities.PostActivity
import com.dalsanix.opportunities.network.dto.PostItem
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sets [date] to a post date such as 2026-12-01T09:30:00 and returns it; null when it can't be read. */
fun getDateFromString(date: Date, text: String): Date? = runCatching {
    date.apply { time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(text).time }
}.getOrNull()

fun getCalendarDate(date: Date): String = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(date)

/** The placeholder shows while the image loads, and when it fails or there is none. */
fun ImageView.load(url: String?) = Picasso.get().load(url?.takeIf { it.isNotBlank() })
    .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(this)

fun ImageView.load(item: PostItem) = load(item.image)

fun TextView.loadCategoryName(item: PostItem) {
    text = item.categoryName
}

fun View.openPostActivity(context: Context, item: PostItem) =
    context.startActivity(Intent(context, PostActivity::class.java).putExtra("post", Gson().toJson(item)))

fun ImageView.setBookmarkIcon(isBookmarked: Boolean) =
    setImageResource(if (isBookmarked) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border)

fun TextView.setHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
