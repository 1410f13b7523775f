/* The application context, for code that has none at hand. */
package com.garrilix.common.app

import android.content.Context

class AppKT {
    companion object {
        fun getAppContext(): Context = JlApp.instance
    }
}
