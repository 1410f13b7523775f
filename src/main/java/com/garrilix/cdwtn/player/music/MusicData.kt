/*
 * Holds a track's name, audio URL and cover URL for the player.
 */
package com.garrilix.cdwtn.player.music

import java.io.Serializable

data class MusicData(val musicName: String, val musicUrl: String, val imageUrl: String) : Serializable
