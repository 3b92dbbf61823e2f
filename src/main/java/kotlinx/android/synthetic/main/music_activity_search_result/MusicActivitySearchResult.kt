/*
 * Extension properties on Activity fetch the search-result screen's views by id, from the status
 * bar and input field to the result list and two custom song views. Each access runs a fresh
 * findViewById. The views are found only after setContentView has installed the layout holding
 * these ids.
 */
package kotlinx.android.synthetic.main.music_activity_search_result

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.search.view.BottomSongView
import com.quatatec.superfirevideo.ui.search.view.EmptySongTopView

val Activity.v_status_bar: View get() = findViewById(R.id.v_status_bar)
val Activity.ev_content: EditText get() = findViewById(R.id.ev_content)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.tv_cancle: TextView get() = findViewById(R.id.tv_cancle)
val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.view_empty_top: EmptySongTopView get() = findViewById(R.id.view_empty_top)
val Activity.view_bottom_song: BottomSongView get() = findViewById(R.id.view_bottom_song)
