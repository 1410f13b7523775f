/*
 * The app's main screen: hosts the app's root pages as tabs (each joined as its part comes in).
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    companion object {
        /** 0 when the home step views may refresh the sign-in rows. */
        @JvmField
        var refreshState = 0
    }
}
