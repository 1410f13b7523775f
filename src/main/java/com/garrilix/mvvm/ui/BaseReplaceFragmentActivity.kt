/*
 * A page whose whole content is one fragment: start / replaceFragment open the given fragment in a
 * new instance of this activity. The fragment waits in a table under the id the intent carries
 * until the activity takes it; after a recreation the fragment manager restores it.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.id = CONTENT_ID
        setContentView(frame)
        if (savedInstanceState == null) {
            val fragment = pending.remove(intent.getIntExtra(EXTRA_FRAGMENT, -1)) ?: return finish()
            supportFragmentManager.beginTransaction().replace(CONTENT_ID, fragment).commitNow()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val CONTENT_ID = 0x7f0f0001
        private val pending = HashMap<Int, Fragment>()
        private var nextId = 0

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity) {
            val id = nextId++
            pending[id] = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_FRAGMENT, id))
        }

        @JvmStatic
        fun replaceFragment(fragment: Fragment, activity: Activity?) {
            if (activity != null) start(fragment, activity)
        }
    }
}
