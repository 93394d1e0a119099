/*
 * Room access to the history table: a live list ordered newest date first, with the higher id
 * first on equal dates, an insert, and a delete by id.
 */
package sk.garvirio.percenta.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {

    /**
     * Newest first.
     */
    @Query("SELECT * FROM history ORDER BY date DESC, id DESC")
    LiveData<List<HistoryItem>> getAllItems();

    @Insert
    void insert(HistoryItem item);

    @Query("DELETE FROM history WHERE id = :id")
    void delete(int id);
}
