/*
 * Builds a transformer that subscribes upstream on the io scheduler and delivers results on the
 * main thread. When the view is a LifecycleOwner, the stream also completes at that lifecycle's
 * ON_DESTROY event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Requests run off the main thread and report on it; a view with a lifecycle gets no result once destroyed. */
public final class RxTransformers {
    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object view) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Any view that is not a LifecycleOwner gets only the thread switching, with no
            // automatic stop.
            return view instanceof LifecycleOwner ? observable.takeUntil(destroyed(((LifecycleOwner) view).getLifecycle())) : observable;
        };
    }

    private static Observable<Lifecycle.Event> destroyed(Lifecycle lifecycle) {
        // This signal stream emits only ON_DESTROY. takeUntil treats that emission as the stop
        // signal: it completes downstream and disposes upstream.
        return Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // When the stream is disposed, the observer is removed, so the lifecycle holds no
            // reference to the emitter afterwards.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
