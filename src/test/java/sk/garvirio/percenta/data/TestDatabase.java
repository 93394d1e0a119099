package sk.garvirio.percenta.data;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Reads the app's history database and waits for its writes and LiveData, for the tests. */
public final class TestDatabase {

    private TestDatabase() { }

    /** Runs the main looper until the condition holds, letting queued writes and queries finish. */
    public static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            HistoryDatabase.databaseWriteExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** The saved rows, oldest first, once the queued writes are done. */
    public static List<HistoryItem> rows() throws Exception {
        HistoryDatabase.databaseWriteExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        List<HistoryItem> items = new ArrayList<>();
        try (Cursor c = HistoryDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase()
                .query("SELECT id, calcType, value1, value2, value3, result FROM history ORDER BY id")) {
            while (c.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.calcType = c.getInt(1);
                item.value1 = c.getDouble(2);
                item.value2 = c.getDouble(3);
                item.value3 = c.getDouble(4);
                item.result = c.getDouble(5);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Closes and deletes the database, so that the next test starts with an empty one, and drops
     * the view model factory that lifecycle keeps for the first Application it saw.
     */
    public static void close() throws Exception {
        HistoryDatabase.databaseWriteExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        if (HistoryDatabase.INSTANCE != null) {
            HistoryDatabase.INSTANCE.close();
            HistoryDatabase.INSTANCE = null;
        }
        RuntimeEnvironment.getApplication().deleteDatabase("history.db");
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }
}
