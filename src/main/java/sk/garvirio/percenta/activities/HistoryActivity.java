/*
 * Lists saved calculations in a RecyclerView fed by the view model's LiveData. Each change to the
 * stored list replaces the adapter's items. A long press on an entry deletes it by id through the
 * view model, and the observer then delivers the shortened list, so the adapter is never edited
 * directly.
 */
package sk.garvirio.percenta.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.adapters.HistoryListDividerItemDecoration;
import sk.garvirio.percenta.adapters.MyHistoryRecyclerViewAdapter;
import sk.garvirio.percenta.data.HistoryItem;

public class HistoryActivity extends AppCompatActivity {

    private CalculationViewModel viewModel;
    private MyHistoryRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.titleHistory);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.lstCalculations);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relaying
        // out itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MyHistoryRecyclerViewAdapter(getApplicationContext(), new MyHistoryRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(int itemId) {
                onCalculationLongClick(itemId);
            }
        });

        recyclerView.setAdapter(mAdapter);

        // Dividers between rows are drawn with the rect_dark drawable.
        recyclerView.addItemDecoration(
                new HistoryListDividerItemDecoration(
                        ContextCompat.getDrawable(getApplicationContext(), R.drawable.rect_dark)));

        viewModel = ViewModelProviders.of(this).get(CalculationViewModel.class);
        // With this activity as the lifecycle owner, updates arrive only while it is started and
        // stop on destruction. The first callback delivers the list that is current at that time.
        viewModel.getHistoryCalculations().observe(
                this,
                new Observer<List<HistoryItem>>() {
                    @Override
                    public void onChanged(List<HistoryItem> items) {
                        mAdapter.setHistoryItems(items);
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void onCalculationLongClick(int itemId) {
        // Deletion happens without confirmation; the row disappears when the LiveData emits again.
        viewModel.deleteHistoryItem(itemId);
    }
}
