/*
 * Drawer version of the navigation screen: picking an entry closes every open drawer, then moves
 * the shared pager through showPage, whose true result marks the entry as selected.
 */
package com.dalsanix.opportunities.activities.common

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import com.dalsanix.opportunities.R
import com.google.android.material.navigation.NavigationView

/** The drawer style: the drawer's entries switch the page. */
class NavigationActivity : BaseNavigationActivity(R.layout.activity_navigation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawer = findViewById<DrawerLayout>(R.id.drawer)
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener {
            drawer.closeDrawers()
            showPage(it)
        }
    }
}
