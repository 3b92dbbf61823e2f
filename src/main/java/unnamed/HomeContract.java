/*
 * Declares what the home view must handle: a dismissed wallpaper guide, a refused permission and a
 * closed ad popup. The model it declares is empty.
 */
package unnamed;

/** The home screen's contract. */
public interface HomeContract {
    interface HomeView extends BaseView, ContractHost.ErrorListener {
        void onWallpaperGuideDismissed();

        void onPermissionDenied();

        void onAdPopupDismissed();
    }

    interface Model extends BaseModel {
    }
}
