package sk.garvirio.percenta.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.calculators.Enums;

/**
 * Reads the history live from the database and writes it off the main thread.
 */
public class HistoryRepository {

    private HistoryDao historyDao;
    private LiveData<List<HistoryItem>> allItems;

    public HistoryRepository(Application application) {
        historyDao = HistoryDatabase.getDatabase(application).historyDao();
        allItems = historyDao.getAllItems();
    }

    public LiveData<List<HistoryItem>> getAllItems() {
        return allItems;
    }

    /**
     * The calculator's values are copied now, so later changes to it do not reach the saved item.
     */
    public void insert(Calculator calc) {
        final HistoryItem item = new HistoryItem();
        item.calcType = Enums.CalcKind.getCalculationKindNumber(calc.getCalcKind());
        item.value1 = calc.getInput1();
        item.value2 = calc.getInput2();
        item.value3 = calc.getInput3();
        item.result = calc.getResult();
        item.date = new Date();
        HistoryDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                historyDao.insert(item);
            }
        });
    }

    public void delete(final int id) {
        HistoryDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                historyDao.delete(id);
            }
        });
    }
}
