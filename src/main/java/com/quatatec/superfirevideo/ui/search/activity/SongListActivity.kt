/*
 * Song list page: the title and the six SongListFragment arguments come from intent extras, and
 * the bottom song view reports song changes and a successful connect, both of which ask the
 * fragment to refresh its local data. The activity forwards onResume, onPause and onDestroy to the
 * bottom view.
 */
package com.quatatec.superfirevideo.ui.search.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.search.fragment.SongListFragment
import com.quatatec.superfirevideo.ui.search.view.BottomSongView

/** Hosts SongListFragment for the extras MusicRouter puts, with the mini player below it. */
@Route(path = "/Music/activity/song_list")
class SongListActivity : AppCompatActivity() {
    private lateinit var mSongListFragment: SongListFragment
    private lateinit var mBottomSongView: BottomSongView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_activity_song_list)
        // A missing extra gives null and leaves the title blank; the same extra is also passed to
        // the fragment as its category name.
        findViewById<TextView>(R.id.tv_bar_title).text = intent.getStringExtra("intent_music_song_list_category_name")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // After recreation the fragment manager has already restored the fragment in fl_song_list,
        // so it is reused instead of a second one being added on top; only a first start creates
        // and adds it.
        mSongListFragment = supportFragmentManager.findFragmentById(R.id.fl_song_list) as SongListFragment?
                ?: SongListFragment.newInstance(intent.getStringExtra("intent_music_song_list_from"),
                        intent.getStringExtra("intent_music_song_list_singer_code"),
                        intent.getStringExtra("intent_music_song_list_code"),
                        intent.getStringExtra("intent_music_song_list_category_id"),
                        intent.getStringExtra("intent_music_song_list_category_type"),
                        intent.getStringExtra("intent_music_song_list_category_name"))
                        .also { supportFragmentManager.beginTransaction().add(R.id.fl_song_list, it).commit() }
        mBottomSongView = findViewById(R.id.view_bottom_song)
        mBottomSongView.mBottomSongViewListener = object : BottomSongView.BottomSongViewListener {
            override fun onSongChange(musicInfo: MusicInfoBean?) {
                refreshLocalData(musicInfo)
            }

            override fun onConnectSuccess(musicInfoBean: MusicInfoBean?) {
                refreshLocalData(musicInfoBean)
            }
        }
    }

    /** Only once every page has its list, which the pages build with their views. */
    private fun refreshLocalData(bean: MusicInfoBean?) {
        // all is true on an empty list, so this also refreshes when the fragment holds no pages.
        if (mSongListFragment.mFragments.all { it.view != null }) mSongListFragment.refreshLocalData(bean)
    }

    override fun onResume() {
        super.onResume()
        mBottomSongView.onResume()
    }

    override fun onPause() {
        // Called before super in both teardown steps, the reverse of onResume, where super runs
        // first.
        mBottomSongView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mBottomSongView.onDestroy()
        super.onDestroy()
    }
}
