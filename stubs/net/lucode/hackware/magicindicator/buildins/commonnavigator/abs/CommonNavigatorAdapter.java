/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the tabs of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    /**
     * Only one observer is kept, whereas the library's adapter keeps a set of data-set observers;
     * there is also no getIndicator here.
     */
    private Runnable mObserver;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public final void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    public final void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
