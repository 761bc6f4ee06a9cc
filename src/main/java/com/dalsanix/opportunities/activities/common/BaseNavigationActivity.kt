/*
 * Gives both navigation screens a ViewPager with two pages, bookmarks at index 0 and chat at index
 * 1. It also provides showPage, which subclasses call from their menu listeners once
 * super.onCreate has set the pager.
 */
package com.dalsanix.opportunities.activities.common

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.adapters.ViewPagerAdapter
import com.dalsanix.opportunities.database.Config
import com.dalsanix.opportunities.fragments.BookmarksFragment
import com.dalsanix.opportunities.fragments.ChatFragment

/** What the navigation styles share: the app's pages in a pager, in the order of menu/pages. */
abstract class BaseNavigationActivity(layout: Int) : AppCompatActivity(layout) {
    protected lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Config.getDefaultTheme())
        super.onCreate(savedInstanceState)
        viewPager = findViewById(R.id.viewPager)
        // The order of these calls fixes the page indexes that showPage and the bottom bar's
        // position-to-item mapping depend on.
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFragment(BookmarksFragment())
            addFragment(ChatFragment())
        }
    }

    protected fun showPage(item: MenuItem): Boolean {
        // Only pageChat maps to 1; any other item, pageBookmarks included, gives 0.
        viewPager.currentItem = if (item.itemId == R.id.pageChat) 1 else 0
        return true
    }
}
