package com.dalsanix.opportunities.activities

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.dalsanix.opportunities.database.Config
import com.dalsanix.opportunities.extensions.load

/** Shows the image of the "url" extra on the whole screen. */
class FullScreenImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Config.getDefaultTheme())
        super.onCreate(savedInstanceState)
        setContentView(ImageView(this).apply { load(intent.getStringExtra("url")) })
    }
}
