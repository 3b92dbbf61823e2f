/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the view holding a navigator. */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's MagicIndicator, nothing here notifies the navigator when it is attached
     * or detached, and there are no onPage methods to pass pager events to it.
     */
    public void setNavigator(IPagerNavigator navigator) {
        removeAllViews();
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
