package unnamed;

import java.util.Timer;

/**
 * A Timer whose thread carries a name and does not keep the process alive.
 */
public class NamedTimer extends Timer {
    public NamedTimer(String name) {
        super(name, true);
    }
}
