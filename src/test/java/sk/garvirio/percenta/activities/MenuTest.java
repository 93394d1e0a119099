/*
 * Tests the main menu. Each calculator button starts the calculator screen of its kind, and the
 * drawer's history, contact and about entries start their screens and close the drawer. The share
 * item sends both store links as plain text, and back closes an open drawer before leaving.
 */
package sk.garvirio.percenta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.garvirio.percenta.activities.AppDriver.chooseInDrawer;
import static sk.garvirio.percenta.activities.AppDriver.nextStarted;
import static sk.garvirio.percenta.activities.AppDriver.openMenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.calculators.Enums;
import sk.garvirio.percenta.data.TestDatabase;

/** The menu's calculator buttons, its drawer and its share item. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @After
    public void closeDatabase() throws Exception {
        TestDatabase.close();
    }

    /** Lets the drawer's slide run: Robolectric draws no frames, so they are drawn here. */
    private static boolean drawerOpen(PercentaActivity menu) {
        // Sixty frames of 16 ms, about one second, are each drawn onto an offscreen bitmap so the
        // drawer's slide reaches its end before its state is read.
        View decor = menu.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        return ((DrawerLayout) menu.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void eachCalculatorButtonOpensAFreshCalculatorOfItsKind() {
        // Parallel to kinds: the button at each index opens the kind at the same index.
        int[] buttons = {R.id.btn_percenta, R.id.btn_narast, R.id.btn_zlava, R.id.btn_zmena,
                R.id.btn_podiel, R.id.btn_umernost, R.id.btn_nepriama_umernost, R.id.btn_marza,
                R.id.btn_sdph, R.id.btn_bezdph, R.id.btn_zisk, R.id.btn_prirazka};
        Enums.CalcKind[] kinds = {Enums.CalcKind.percenta, Enums.CalcKind.narast, Enums.CalcKind.zlava,
                Enums.CalcKind.zmena, Enums.CalcKind.podiel, Enums.CalcKind.umernost,
                Enums.CalcKind.umernostNepriama, Enums.CalcKind.marza, Enums.CalcKind.sDph,
                Enums.CalcKind.bezDph, Enums.CalcKind.zisk, Enums.CalcKind.prirazka};
        PercentaActivity menu = openMenu().get();
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = nextStarted(menu);
            // The calculator travels in the intent as the serializable extra "calc".
            Calculator calc = (Calculator) intent.getSerializableExtra("calc");
            assertEquals(kinds[i], calc.getCalcKind());
            // A fresh calculator reports that it cannot be saved yet.
            assertFalse(calc.canBeSaved());
            CalcActivity screen = Robolectric.buildActivity(CalcActivity.class, intent).setup().get();
            // The calculator's title must match the label of the button that opened it.
            assertEquals(((TextView) menu.findViewById(buttons[i])).getText(),
                    screen.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void historyEntryOpensTheHistoryAndClosesTheDrawer() {
        PercentaActivity menu = openMenu().get();
        Intent intent = chooseInDrawer(menu, R.id.nav_history);
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // Choosing an entry also closes the drawer.
        assertFalse(drawerOpen(menu));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        assertEquals("História", history.getSupportActionBar().getTitle());
    }

    @Test
    public void contactStartsAChooserForAnEmail() {
        PercentaActivity menu = openMenu().get();
        Intent chooser = chooseInDrawer(menu, R.id.nav_contact);
        // The chooser wraps a mailto SENDTO intent that carries a subject.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Poslať e-mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("percenta@garvirio.sk", email.getData().getSchemeSpecificPart());
        assertEquals("Percenta – pripomienky", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(drawerOpen(menu));
    }

    @Test
    public void aboutShowsTheAboutTextAndGoesBackWithUp() {
        PercentaActivity menu = openMenu().get();
        Intent intent = chooseInDrawer(menu, R.id.nav_about);
        assertFalse(drawerOpen(menu));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("O aplikácii", about.getSupportActionBar().getTitle());
        ViewGroup content = about.findViewById(android.R.id.content);
        // The about text is the first child of the layout's root view group.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(about.getString(R.string.aboutText), text.getText().toString());
        // Up goes through the back handling and finishes the screen.
        about.onSupportNavigateUp();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareSendsBothStorePagesAsPlainText() {
        PercentaActivity menu = openMenu().get();
        // clickMenuItem returns true when the activity handled the options item.
        assertTrue(shadowOf(menu).clickMenuItem(R.id.btn_share));
        Intent share = nextStarted(menu);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The two store links are separated by a blank line.
        assertEquals("https://play.google.com/store/apps/details?id=sk.garvirio.percenta\n\n"
                + "https://apps.apple.com/app/percenta", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        PercentaActivity menu = openMenu().get();
        ((DrawerLayout) menu.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertTrue(drawerOpen(menu));
        // The first back only closes the drawer, and the activity keeps running.
        menu.onBackPressed();
        assertFalse(drawerOpen(menu));
        assertFalse(menu.isFinishing());
        // With the drawer closed, back finishes the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
