/*
 * Callback contract for download list events: the start, an item being added, changed with a
 * status, updated, moved to a position or removed, and completion with the model and an optional
 * event config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DownloadListener {

    void onStart();

    void onItemAdded(DownloadItem item);

    void onItemChanged(DownloadItem item, int status);

    void onItemUpdated(DownloadItem item);

    void onItemMoved(DownloadItem item, int position);

    void onItemRemoved(DownloadItem item);

    void onComplete(@NonNull DownloadModel model, @Nullable DownloadEventConfig config);
}
