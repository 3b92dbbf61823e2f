package unnamed;

import com.pelvivel.beauty.home.ui.activity.HomeActivity;

/** The exit flow shows the exit popup with its quit ad. */
public class ExitCallback implements ExitManager.Callback {
    private final HomeActivity activity;

    public ExitCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit(String position) {
        activity.showExitAdPop();
    }
}
