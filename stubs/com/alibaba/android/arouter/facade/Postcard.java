/* Stand-in for ARouter's Postcard: a path and its extras; navigation() starts the routed Activity or returns the routed Fragment. */
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the routed Activity (returns null) or returns a new instance of the routed Fragment with the extras as arguments. */
    public Object navigation(Context context) {
        Class<?> target = ARouter.getInstance().routeOf(path);
        if (target == null) {
            return null;
        }
        if (android.app.Activity.class.isAssignableFrom(target)) {
            Context from = context != null ? context : ARouter.getInstance().context();
            Intent intent = new Intent(from, target).putExtras(extras);
            if (!(from instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return null;
        }
        try {
            Object page = target.getDeclaredConstructor().newInstance();
            if (page instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) page).setArguments(extras);
            }
            return page;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + target, e);
        }
    }
}
