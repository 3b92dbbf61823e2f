/*
 * Extension properties give any Fragment typed access to the views of the
 * fragment_home_music_layout layout by id. Each getter calls requireView(), so it works only while
 * the fragment has a view and throws otherwise. Every access runs a fresh findViewById and nothing
 * is cached, so keep the result in a local when it is used repeatedly.
 */
package kotlinx.android.synthetic.main.fragment_home_music_layout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quatatec.superfirevideo.music.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.tv_search: TextView get() = requireView().findViewById(R.id.tv_search)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_home_music_float_close: ImageView get() = requireView().findViewById(R.id.iv_home_music_float_close)
val Fragment.iv_home_music_float_hold: ImageView get() = requireView().findViewById(R.id.iv_home_music_float_hold)
val Fragment.iv_home_music_float_logo: ImageView get() = requireView().findViewById(R.id.iv_home_music_float_logo)
val Fragment.ll_float: LinearLayout get() = requireView().findViewById(R.id.ll_float)
val Fragment.v_music_status_item: View get() = requireView().findViewById(R.id.v_music_status_item)
val Fragment.ll_fresh_view: SmartRefreshLayout get() = requireView().findViewById(R.id.ll_fresh_view)
val Fragment.ll_list: RecyclerView get() = requireView().findViewById(R.id.ll_list)
