// Adapter standing in for Room's short-named internal g2.f_2 (CoroutinesRoom, from room-ktx), with
// only the members the DAO implementations call, handing on to Room 2.6.1.
package g2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Runs a DAO callable off the calling thread, as a suspend call. */
public final class f_2 {
    private f_2() {
    }

    /** execute with a cancellation signal (queries) */
    public static <R> Object a(RoomDatabase db, boolean inTransaction, CancellationSignal signal,
            Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, signal, callable, continuation);
    }

    /** execute (writes) */
    public static <R> Object b(RoomDatabase db, boolean inTransaction, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, inTransaction, callable, continuation);
    }
}
