/*
 * Registers and unregisters objects on the default greenrobot EventBus so that repeat calls are
 * harmless. register uses reflection to check for a @Subscribe method and skips objects already
 * registered. unregister acts only on registered objects.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Puts an object on the event bus when it has a subscriber method (the bus refuses one without). */
public final class EventBusRegistry {
    private EventBusRegistry() {
    }

    public static void register(Object subscriber) {
        if (hasSubscriberMethod(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscriberMethod(Object subscriber) {
        // Walks from the object's own class up to, but not including, Object and reads the
        // declared methods at each level, so private and inherited subscriber methods both count.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
