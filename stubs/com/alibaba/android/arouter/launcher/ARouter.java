/*
 * Stand-in for ARouter (its route tables come from an annotation processor and dex scanning, neither of which
 * exists in this build). Routes are read from the @Route annotations of the app's classes on the class path.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    /** The packages whose classes may carry @Route. */
    private static final String[] ROUTED_PACKAGES = {"com/pelvivel", "com/quatatec", "com/tool", "com/draralio", "unnamed"};
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Class<?>> routes = new HashMap<>();
    private Context context;
    private boolean initialized;

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        INSTANCE.context = application;
        if (!INSTANCE.initialized) {
            INSTANCE.scan();
            INSTANCE.initialized = true;
        }
    }

    public static ARouter getInstance() {
        if (!INSTANCE.initialized) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    /**
     * Any path, even an empty or null one, yields a Postcard here, whereas ARouter rejects an
     * empty path with an exception.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * This is not part of ARouter's API; it is the lookup navigation uses, and it gives null for a
     * path with no scanned route.
     */
    public Class<?> routeOf(String path) {
        return routes.get(path);
    }

    public Context context() {
        return context;
    }

    /** Fills the target's @Autowired fields from its intent extras (Activity) or arguments (Fragment), by name. */
    public void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity && ((Activity) target).getIntent() != null) {
            extras = ((Activity) target).getIntent().getExtras();
        } else if (target instanceof androidx.fragment.app.Fragment) {
            extras = ((androidx.fragment.app.Fragment) target).getArguments();
        }
        if (extras == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                String key = autowired.name().isEmpty() ? field.getName() : autowired.name();
                if (!extras.containsKey(key)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // The raw extra is set without conversion, so a value of another type throws
                    // IllegalArgumentException here; ARouter injects through generated classes
                    // instead.
                    field.set(target, extras.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void scan() {
        ClassLoader loader = ARouter.class.getClassLoader();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            File root = new File(entry);
            // Jar entries are skipped, as are nested classes, so routes declared there are never
            // found.
            if (!root.isDirectory()) {
                continue;
            }
            for (String pkg : ROUTED_PACKAGES) {
                scanDir(root, new File(root, pkg), loader);
            }
        }
    }

    private void scanDir(File root, File dir, ClassLoader loader) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(root, f, loader);
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                String name = root.toURI().relativize(f.toURI()).getPath();
                name = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                try {
                    Class<?> c = Class.forName(name, false, loader);
                    Route route = c.getAnnotation(Route.class);
                    if (route != null) {
                        routes.put(route.path(), c);
                    }
                } catch (Throwable ignored) {
                    // a class that cannot be loaded carries no route
                }
            }
        }
    }
}
