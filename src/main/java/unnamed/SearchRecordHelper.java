/*
 * Keeps the music search history as one newline-joined string in a private preferences file.
 * addHistory moves an entry that already exists to the front instead of adding it twice, then
 * trims the list to MAX entries. record and recordSinger only forward to MusicListHelper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.base.app.BaseMainApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The music search history (newest first, at most MAX entries) and the song-list actions that feed it. */
public final class SearchRecordHelper {
    public static final SearchRecordHelper instance = new SearchRecordHelper();
    private static final int MAX = 9;
    private static final String KEY = "history";

    private SearchRecordHelper() {
    }

    public void record(int position) {
        MusicListHelper.setPlayIndex(position);
    }

    public void recordSinger(String singName) {
        MusicListHelper.setSearchSinger(singName);
    }

    public List<String> getHistory() {
        String saved = prefs().getString(KEY, "");
        // An empty stored value gives an empty list. The returned list is a new mutable ArrayList
        // each time.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public void addHistory(String content) {
        List<String> history = getHistory();
        // Drops an earlier copy of the text. For example, history [a, b, c] plus b becomes [b, a,
        // c].
        history.remove(content);
        history.add(0, content);
        // With nine saved entries and a new one added, the list holds ten, and subList keeps the
        // first nine, which drops the oldest.
        prefs().edit().putString(KEY, String.join("\n", history.subList(0, Math.min(MAX, history.size())))).apply();
    }

    public void clearHistory() {
        prefs().edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs() {
        return BaseMainApp.getContext().getSharedPreferences("music_search_history", Context.MODE_PRIVATE);
    }
}
