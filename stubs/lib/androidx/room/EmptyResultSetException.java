/*
 * Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2), see RxRoom: the exception the
 * generated DAO code throws when a query for a single row finds none.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
