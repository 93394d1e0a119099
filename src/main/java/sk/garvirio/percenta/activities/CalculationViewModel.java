/*
 * Lets activities share history storage through a HistoryRepository. The repository's LiveData
 * list is fetched once at construction, and inserts and deletes are forwarded to the repository.
 */
package sk.garvirio.percenta.activities;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.data.HistoryItem;
import sk.garvirio.percenta.data.HistoryRepository;

public class CalculationViewModel extends AndroidViewModel {

    private HistoryRepository repository;
    private LiveData<List<HistoryItem>> allHistoryItems;

    public CalculationViewModel(Application application) {
        super(application);
        repository = new HistoryRepository(application);
        allHistoryItems = repository.getAllItems();
    }

    void insertHistoryItem (Calculator calc){
        // Calculators whose canBeSaved() is false are skipped without notice.
        if (calc.canBeSaved()) {
            repository.insert(calc);
        }
    }

    void deleteHistoryItem (int historyItemId) {
        repository.delete(historyItemId);
    }

    LiveData<List<HistoryItem>> getHistoryCalculations() {
        return allHistoryItems;
    }
}
