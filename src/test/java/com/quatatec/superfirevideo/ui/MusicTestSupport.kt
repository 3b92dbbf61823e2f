package com.quatatec.superfirevideo.ui

import unnamed.SongDatabaseManager

/** A fresh song database for this test's application (the manager is a process singleton). */
fun newSongDatabase() {
    SongDatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
