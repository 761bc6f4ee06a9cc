/*
 * Shows a post that arrives as Gson JSON in the "post" extra, as openPostActivity writes it, with
 * title and content turned from HTML into styled text.
 */
package com.dalsanix.opportunities.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.database.Config
import com.dalsanix.opportunities.extensions.setHtml
import com.dalsanix.opportunities.network.dto.PostItem
import com.google.gson.Gson

/** Shows the post of the "post" extra: its title and content. */
class PostActivity : AppCompatActivity(R.layout.activity_post) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate, which inflates the layout passed to the
        // constructor.
        setTheme(Config.getDefaultTheme())
        super.onCreate(savedInstanceState)
        val item = Gson().fromJson(intent.getStringExtra("post"), PostItem::class.java)
        findViewById<TextView>(R.id.tvPostTitle).setHtml(item.title.rendered)
        findViewById<TextView>(R.id.tvPostContent).setHtml(item.content.rendered)
    }
}
