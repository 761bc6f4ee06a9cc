/*
 * Hands the launch straight to the activity class that Config.defaultNavigationStyle names, then
 * finishes so Back does not return to this screen.
 */
package com.dalsanix.opportunities.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalsanix.opportunities.database.Config

/** The launcher: opens the default navigation style and leaves. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Config.getDefaultTheme())
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, Config.defaultNavigationStyle))
        finish()
    }
}
