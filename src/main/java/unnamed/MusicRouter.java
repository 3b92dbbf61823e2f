/*
 * Opens the music screens through ARouter by route path, from one shared instance. Every song-list
 * entry point goes through openSongList with a fixed "from" label and only the extras that entry
 * needs. openSearch, openHotSingerMore and openPlay each navigate straight to their own route.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the music screens; the song-list extras are the keys SongListFragment reads. */
public final class MusicRouter {
    /**
     * Created eagerly. The private constructor makes this the only instance.
     */
    public static final MusicRouter instance = new MusicRouter();

    private MusicRouter() {
    }

    public void openSearch() {
        ARouter.getInstance().build("/Music/activity/search").navigation();
    }

    public void openSearchResult(String content) {
        // TextUtils.isEmpty is true for both null and "", so neither opens the result page.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ARouter.getInstance().build("/Music/activity/search_result").withString("intent_music_search_content", content).navigation();
    }

    /** index into MusicInfoListManager's list, or -1 for the current song. */
    public void openPlay(int index) {
        // The index is passed through unchanged, so -1 reaches the play page as it is.
        ARouter.getInstance().build("/Music/play").withInt("intent_music_info_index", index).navigation();
    }

    /**
     * The code goes into the list-code extra and the title into the category-name extra. The
     * singer, category-id and type extras are left null.
     */
    public void openGcw(String title, String code) {
        openSongList("square_dance", null, code, null, null, title);
    }

    /**
     * The singer id travels in the singer-code extra, and the singer's name becomes the list's
     * display name.
     */
    public void openHotSinger(String singerName, String singerId) {
        openSongList("hot_singer", singerId, null, null, null, singerName);
    }

    public void openHotSingerMore() {
        ARouter.getInstance().build("/Music/activity/hot_singer").navigation();
    }

    /**
     * Only the entry point that fills code, category id and type all together.
     */
    public void openRecommend(String title, String code, String categoryId, String type) {
        openSongList("recommended", null, code, categoryId, type, title);
    }

    public void openLatestPlay(String title) {
        openSongList("recent_play", null, null, null, null, title);
    }

    public void openMyDownload(String title) {
        openSongList("my_download", null, null, null, null, title);
    }

    /**
     * All six extras are always put, null where not given. The "from" label therefore tells the
     * song-list screen which of them to expect.
     */
    private void openSongList(String from, String singerCode, String code, String categoryId, String type, String typeName) {
        ARouter.getInstance().build("/Music/activity/song_list")
                .withString("intent_music_song_list_from", from)
                .withString("intent_music_song_list_singer_code", singerCode)
                .withString("intent_music_song_list_code", code)
                .withString("intent_music_song_list_category_id", categoryId)
                .withString("intent_music_song_list_category_type", type)
                .withString("intent_music_song_list_category_name", typeName)
                .navigation();
    }
}
