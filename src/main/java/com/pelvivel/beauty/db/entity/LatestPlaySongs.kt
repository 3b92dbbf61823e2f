package com.pelvivel.beauty.db.entity

/** A row of the recently-played songs. */
class LatestPlaySongs : BaseSongEntity()
