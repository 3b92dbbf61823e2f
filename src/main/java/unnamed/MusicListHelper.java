package unnamed;

import android.text.TextUtils;

/** Song-list actions of the search result page. */
public final class MusicListHelper {
    private MusicListHelper() {
    }

    /** Plays song position of MusicInfoListManager's list on the play page. */
    public static void setPlayIndex(int position) {
        MusicRouter.instance.openPlay(position);
    }

    /** Searches the singer's songs and keeps the name in the search history. */
    public static void setSearchSinger(String singName) {
        if (TextUtils.isEmpty(singName) || singName.trim().isEmpty()) {
            return;
        }
        SearchRecordHelper.instance.addHistory(singName);
        MusicRouter.instance.openSearchResult(singName);
    }
}
