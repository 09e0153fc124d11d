// Stand-in for room-rxjava2 2.2.x's androidx.room.EmptyResultSetException (room-rxjava2 2.2.x is
// not served): a Single query found no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
