package sk.garvirio.percenta.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import sk.garvirio.percenta.R;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        setContentView(R.layout.activity_splash);

        // Waits about 1.5 seconds in 100 ms steps on a background thread so the main thread can
        // draw the splash layout, then opens the menu by its intent action unless the splash was
        // closed meanwhile.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (waited < 1500) {
                        sleep(100);
                        waited += 100;
                    }
                    if (!isFinishing())
                        startActivity(new Intent("sk.garvirio.percenta.MENU"));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the wait is interrupted, so the splash always closes; after
                    // an interruption the menu is not started.
                    finish();
                }
            }
        };
        splashThread.start();
    }

    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
