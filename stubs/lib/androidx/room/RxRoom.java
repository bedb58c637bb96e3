/*
 * Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2): the registry serves it only at
 * versions that need another room-runtime than the app's 2.6.1. Only the member that the committed
 * DAO implementations call.
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {
    private RxRoom() {
    }

    /** A Single that runs the query on each subscription; a query with no row to give is an error. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            T data = callable.call();
            if (data == null) {
                emitter.tryOnError(new NullPointerException("The query returned no result"));
            } else {
                emitter.onSuccess(data);
            }
        });
    }
}
