/*
 * Links the bottom bar and the shared pager: a picked item moves the pager through showPage, and a
 * page reached by swiping checks the bar item at the same index.
 */
package com.dalsanix.opportunities.activities.common

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.dalsanix.opportunities.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The bottom-bar style: the bar's items switch the page, and a swiped page checks its item. */
class BottomNavigationActivity : BaseNavigationActivity(R.layout.activity_bottom_navigation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = findViewById<BottomNavigationView>(R.id.bottomBar)
        bar.setOnNavigationItemSelectedListener { showPage(it) }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The position is used as the menu index, so the bar's items must be in the
                // pager's order.
                bar.menu.getItem(position).isChecked = true
            }
        })
    }
}
