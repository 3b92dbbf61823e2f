/*
 * Each property runs findViewById on the Activity again at every access, with no caching. The
 * views are found only after setContentView has installed a layout holding these ids. The custom
 * types, AlanLyRicViewGroup and PlayBottomView, come back typed as declared, so callers need no
 * cast.
 */
package kotlinx.android.synthetic.main.music_activity_play

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.widget.PlayBottomView
import com.quatatec.superfirevideo.widget.lyric.AlanLyRicViewGroup

/** Views of layout music_activity_play, looked up in the Activity. */
val Activity.music_status_bar: View get() = findViewById(R.id.music_status_bar)
val Activity.music_iv_bg: ImageView get() = findViewById(R.id.music_iv_bg)
val Activity.music_iv_back: ImageView get() = findViewById(R.id.music_iv_back)
val Activity.music_iv_right: ImageView get() = findViewById(R.id.music_iv_right)
val Activity.music_tv_song: TextView get() = findViewById(R.id.music_tv_song)
val Activity.music_tv_singer: TextView get() = findViewById(R.id.music_tv_singer)
val Activity.rg_lyr: AlanLyRicViewGroup get() = findViewById(R.id.rg_lyr)
val Activity.bottom_view: PlayBottomView get() = findViewById(R.id.bottom_view)
