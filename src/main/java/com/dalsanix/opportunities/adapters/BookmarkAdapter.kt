/*
 * Shows a list of bookmarked posts, one row per PostItem, from the adapter_view_all_item layout.
 * Each ViewHolder is its own click listener for the row and for the bookmark icon. bind must run
 * before a click so that onClick has an item. A tap on the row opens the post, and a tap on the
 * icon passes the item to RemoveBookmarkListener. setData swaps the whole list and redraws every
 * row.
 */
package com.dalsanix.opportunities.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.extensions.getCalendarDate
import com.dalsanix.opportunities.extensions.getDateFromString
import com.dalsanix.opportunities.extensions.load
import com.dalsanix.opportunities.extensions.loadCategoryName
import com.dalsanix.opportunities.extensions.openPostActivity
import com.dalsanix.opportunities.extensions.setBookmarkIcon
import com.dalsanix.opportunities.extensions.setHtml
import com.dalsanix.opportunities.interfaces.RemoveBookmarkListener
import com.dalsanix.opportunities.network.dto.PostItem

import java.util.ArrayList
import java.util.Date

/**
 * Keeps the list it is given by reference, and only setData replaces it.
 */
class BookmarkAdapter(private var items: ArrayList<PostItem>, private var mListener: RemoveBookmarkListener) :
    RecyclerView.Adapter<BookmarkAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(
                R.layout.adapter_view_all_item,
                parent,
                false
            ), mListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * notifyDataSetChanged rebinds every visible row, with no per-item change animations.
     */
    fun setData(items: ArrayList<PostItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    class ViewHolder(private val view: View, private val mListener: RemoveBookmarkListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Set by bind, and onClick reads it. Kotlin throws if a click reaches a holder that was
         * never bound.
         */
        private lateinit var item: PostItem

        init {

            view.findViewById<ConstraintLayout>(R.id.itemParent).setOnClickListener(this)

            view.findViewById<ImageView>(R.id.ivBookmark).setOnClickListener(this)
        }

        fun bind(item: PostItem) {
            this.item = item

            view.findViewById<ImageView>(R.id.ivItemBg).load(item)

            view.findViewById<TextView>(R.id.tvItemTitle).setHtml(item.title.rendered)

            // If getDateFromString returns null, the let gives null and the date text is cleared.
            view.findViewById<TextView>(R.id.tvItemDate).text =
                getDateFromString(
                    Date(),
                    item.date
                )?.let { getCalendarDate(it) }

            view.findViewById<TextView>(R.id.tvItemTag).loadCategoryName(item)

            // Always passes true, because the adapter never clears a bookmark itself.
            view.findViewById<ImageView>(R.id.ivBookmark).setBookmarkIcon(true)

        }

        /**
         * Matches v against the two views found by id, since this one listener serves both. The
         * list only changes when the owner calls setData after removeBookmark.
         */
        override fun onClick(v: View) {

            if (v == view.findViewById<ConstraintLayout>(R.id.itemParent)) {
                v.openPostActivity(v.context, item)
            } else if (v == view.findViewById<ImageView>(R.id.ivBookmark)) {
                mListener.removeBookmark(item)
            }

        }

    }
}
