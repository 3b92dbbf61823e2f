package unnamed;

/** The app's activity manager, handed to presenters. */
public class AppManager {
}
