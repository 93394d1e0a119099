/*
 * Main menu screen: a toolbar with a navigation drawer holding history, contact and about entries,
 * plus one button per calculator kind. Each calculator button builds a fresh Calculator through
 * CalculatorFactory and starts CalcActivity with it under the "calc" extra that CalcActivity
 * reads. Drawer entries start their target and then close the drawer, so returning shows the main
 * content. The back key closes an open drawer before leaving, and the options menu offers a
 * plain-text share.
 */
package sk.garvirio.percenta.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.calculators.CalculatorFactory;
import sk.garvirio.percenta.calculators.Enums;

public class PercentaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percenta);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState() makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer entries are wired before the calculator buttons; the two sets are independent.
        SetMenuButtons();
        SetCalculatorButtons();
    }

    private void SetMenuButtons() {
        AppCompatButton btnHistory = findViewById(R.id.nav_history);
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHistory();
            }
        });

        AppCompatButton btnContact = findViewById(R.id.nav_contact);
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact();
            }
        });

        AppCompatButton btnAbout = findViewById(R.id.nav_about);
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });
    }

    /**
     * Each button maps to one CalcKind through runCalc, and a new kind gets its entry point by
     * adding a button here.
     */
    private void SetCalculatorButtons() {
        AppCompatButton btnBezdph = findViewById(R.id.btn_bezdph);
        btnBezdph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.bezDph);
            }
        });

        AppCompatButton btnMarza = findViewById(R.id.btn_marza);
        btnMarza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.marza);
            }
        });

        AppCompatButton btnNarast = findViewById(R.id.btn_narast);
        btnNarast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.narast);
            }
        });

        AppCompatButton btnNepriamaUmernost = findViewById(R.id.btn_nepriama_umernost);
        btnNepriamaUmernost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.umernostNepriama);
            }
        });

        AppCompatButton btnPercenta = findViewById(R.id.btn_percenta);
        btnPercenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.percenta);
            }
        });

        AppCompatButton btnPodiel = findViewById(R.id.btn_podiel);
        btnPodiel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                runCalc(Enums.CalcKind.podiel);
            }
        });

        AppCompatButton btnPrirazka = findViewById(R.id.btn_prirazka);
        btnPrirazka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.prirazka);
            }
        });

        AppCompatButton btnSDph = findViewById(R.id.btn_sdph);
        btnSDph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.sDph);
            }
        });

        AppCompatButton btnUmernost = findViewById(R.id.btn_umernost);
        btnUmernost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.umernost);
            }
        });

        AppCompatButton btnZisk = findViewById(R.id.btn_zisk);
        btnZisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.zisk);
            }
        });

        AppCompatButton btnZlava = findViewById(R.id.btn_zlava);
        btnZlava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.zlava);
            }
        });

        AppCompatButton btnZmena = findViewById(R.id.btn_zmena);
        btnZmena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCalc(Enums.CalcKind.zmena);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only a second press leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.percenta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the share item is handled here; every other item goes to the superclass.
        if (id == R.id.btn_share) {
            shareApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openHistory() {
        Intent intent = new Intent(this, HistoryActivity.class);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void contact() {
        // ACTION_SENDTO with a mailto Uri limits the handlers to email apps. The address and
        // subject come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.feedbackEmail), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackSubject));
        // The chooser shows a picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(intent, getString(R.string.feedbackTitle)));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void showAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void shareApp() {
        // The shared body joins two link strings from resources, separated by a blank line.
        String sharedBody = getString(R.string.appPageUrl);
        sharedBody += "\n\n";
		sharedBody += getString(R.string.iosAppPageUrl);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    private void runCalc(Enums.CalcKind kindOfCalculation) {
        // Each click gets a new calculator object, never the one from a previous calculator
        // screen.
        Calculator selectedCalculator = CalculatorFactory.createCalculator(kindOfCalculation);
        Intent intent = new Intent(this, CalcActivity.class);
        // The key must match the "calc" key CalcActivity checks. Because the Calculator travels as
        // a Serializable extra, CalcActivity works on a deserialized copy and not on this object.
        intent.putExtra("calc", selectedCalculator);
        startActivity(intent);
    }
}
