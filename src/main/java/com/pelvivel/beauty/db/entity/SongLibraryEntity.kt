package com.pelvivel.beauty.db.entity

/** A row of the downloaded songs. */
class SongLibraryEntity : BaseSongEntity()
