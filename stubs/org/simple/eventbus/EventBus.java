/*
 * Stand-in for AndroidEventBus (org.simple.eventbus, not served): delivers a posted event to the registered
 * objects' @Subscriber methods whose parameter type accepts it and whose tag matches, on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Object target : subscribers) {
            for (Method method : methodsOf(target.getClass())) {
                Subscriber subscriber = method.getAnnotation(Subscriber.class);
                Class<?>[] types = method.getParameterTypes();
                if (subscriber == null || types.length != 1 || !types[0].isInstance(event) || !subscriber.tag().equals(tag)) {
                    continue;
                }
                // Every matching method runs on the main thread, posted there when the caller is
                // on another thread; AndroidEventBus follows each @Subscriber's thread mode, which
                // can also be the posting thread or a background one.
                Runnable call = () -> invoke(method, target, event);
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(call);
                } else {
                    call.run();
                }
            }
        }
    }

    private static List<Method> methodsOf(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                methods.add(m);
            }
        }
        return methods;
    }

    private static void invoke(Method method, Object target, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(target, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
