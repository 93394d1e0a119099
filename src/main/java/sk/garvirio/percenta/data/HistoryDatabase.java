/*
 * Room database holding the history table. getDatabase builds one shared instance lazily with
 * double-checked locking. A single-thread executor runs the writes, and a converter maps Date to
 * and from a nullable Long.
 */
package sk.garvirio.percenta.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The history database in the app's own files, opened once per process.
 */
@Database(entities = {HistoryItem.class}, version = 1, exportSchema = false)
@TypeConverters(HistoryDatabase.DateConverter.class)
public abstract class HistoryDatabase extends RoomDatabase {

    // volatile makes the fully built instance visible to other threads once it is assigned, which
    // the unlocked first check in getDatabase relies on.
    static volatile HistoryDatabase INSTANCE;

    /**
     * Writes run here, one after another, off the main thread.
     */
    static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    public abstract HistoryDao historyDao();

    static HistoryDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (HistoryDatabase.class) {
                // Checked again inside the lock, because another thread may have built the
                // database while this one waited.
                if (INSTANCE == null) {
                    // The application context is used so the process-wide instance does not keep
                    // the caller's activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            HistoryDatabase.class, "history.db").build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stores dates as milliseconds since the epoch.
     */
    public static class DateConverter {
        @TypeConverter
        public static Date toDate(Long time) {
            return time == null ? null : new Date(time);
        }

        @TypeConverter
        public static Long fromDate(Date date) {
            return date == null ? null : date.getTime();
        }
    }
}
