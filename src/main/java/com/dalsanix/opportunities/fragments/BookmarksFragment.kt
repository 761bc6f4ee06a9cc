/*
 * Lists the saved bookmarks in a plain RecyclerView and acts as the adapter's
 * RemoveBookmarkListener. A removal rereads storage, saves what is left and gives that same list
 * to the adapter.
 */
package com.dalsanix.opportunities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanix.opportunities.adapters.BookmarkAdapter
import com.dalsanix.opportunities.database.Preference
import com.dalsanix.opportunities.interfaces.RemoveBookmarkListener
import com.dalsanix.opportunities.network.dto.PostItem

/** Lists the saved bookmarks; a removed one leaves the saved bookmarks and the list. */
class BookmarksFragment : Fragment(), RemoveBookmarkListener {
    private lateinit var adapter: BookmarkAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bookmarks are read here, once; this fragment changes the list afterwards only in
        // removeBookmark.
        adapter = BookmarkAdapter(Preference(inflater.context).getBookmarks(), this)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BookmarksFragment.adapter
        }
    }

    override fun removeBookmark(item: PostItem) {
        val preference = Preference(requireContext())
        // Matches on id, so every saved copy with that id goes: ids 1, 2, 1 minus post 1 leave
        // just 2.
        val rest = preference.getBookmarks().filterTo(ArrayList()) { it.id != item.id }
        preference.setBookmarks(rest)
        adapter.setData(rest)
    }
}
