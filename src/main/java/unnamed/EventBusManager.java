package unnamed;

import org.simple.eventbus.EventBus;

/**
 * Posts app events on the default bus, where pages register their @Subscriber methods.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
