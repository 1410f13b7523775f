/*
 * Exposes the app instance as the context for creating video engines.
 */
package com.garrilix.media.player.video

import com.garrilix.common.app.JlApp

object GlobalContext {
    val globalContext = JlApp.instance
}
