package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Waiting screen that AdHelper starts for a result before it shows an ad. It shows the "undefined"
 * message and, after "tight" milliseconds, returns RESULT_OK so that the ad is shown.
 */
public class voyage extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("undefined"));
        setContentView(textView);
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("tight", 0));
    }
}
