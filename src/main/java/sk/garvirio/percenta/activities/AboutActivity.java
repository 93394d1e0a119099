/*
 * Shows the about layout under the about title with an up arrow in the action bar; pressing up
 * goes through the back handling, so it leaves the screen as the back key would.
 */
package sk.garvirio.percenta.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import sk.garvirio.percenta.R;

/**
 * Shows the app's about text. Up returns to the menu.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.titleAbout);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up press as handled.
        onBackPressed();
        return true;
    }
}
