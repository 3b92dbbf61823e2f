package unnamed;

import androidx.fragment.app.FragmentActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** Hook for binding a tab navigator to its screen; the pages keep the tabs in step themselves. */
public final class MagicIndicatorHelper {
    private MagicIndicatorHelper() {
    }

    public static void bind(FragmentActivity activity, CommonNavigator navigator) {
    }
}
