/*
 * Opens the play page at a list index by passing it to MusicRouter.openPlay.
 */
package unnamed;

public final class PlayPageNavigator {
    public static final PlayPageNavigator instance = new PlayPageNavigator();

    private PlayPageNavigator() {
    }

    public void open(int index) {
        MusicRouter.instance.openPlay(index);
    }
}
