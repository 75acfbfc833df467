/*
 * Builds a screen from strings held in the "yakima" preferences and may load one ad when stored
 * counters allow it. onCreate must run first: it reads the URI prefixes, package names and share
 * type into fields that openLink and the share menu item use later. It writes roofingValue under
 * "arjit", fills the labels and wires each image to a preference key. It then parses the "steam"
 * JSON into AdSettings and gates AdHelper.loadAd on an AdRule built from slot4Name. The share item
 * sends shareUrlPrefix plus this app's package name, and activity results go to AdHelper.
 */
package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Iterator;

/**
 * Screen of eight label/image rows. Every text and link suffix comes from the "yakima"
 * preferences, and tapping an image opens its link through openLink.
 */
public class governor extends Activity {
    SharedPreferences.Editor editor;
    String includedValue;
    String laserValue;
    String roofingValue;
    String emptyValue;
    SharedPreferences prefs;
    /**
     * Used twice: as the prefix of the shared text and as the fallback URI prefix in openLink when
     * no activity of appPackage matches.
     */
    String shareUrlPrefix;
    /**
     * MIME type set on the share intent in onOptionsItemSelected, read from "scared".
     */
    String shareType;
    /**
     * Prefix that openLink joins to each suffix to build the URI it matches against installed
     * activities.
     */
    String appUriPrefix;
    String linkPrefix;
    /**
     * An activity must belong to this package for openLink to launch it directly.
     */
    String appPackage;
    /**
     * Key passed to AdHelper's show and click counts and to loadAd, read from "ming".
     */
    String targetPackage;


    /**
     * Its public void (View) signature is the form an XML onClick attribute requires. It only
     * closes the screen, like the "inverted" button's listener.
     */
    public void exits(View view) {
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.spun);
        ((Button) findViewById(R.id.inverted)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                governor.this.finish();
            }
        });
        // Mode 0 is Context.MODE_PRIVATE. The same file is opened again at each use by this name.
        this.prefs = getSharedPreferences("yakima", 0);
        // Assigned before the getString calls that pass it as the default, so every missing key
        // reads as an empty string.
        this.emptyValue = "";
        this.roofingValue = this.prefs.getString("roofing", this.emptyValue);
        this.targetPackage = this.prefs.getString("ming", this.emptyValue);
        this.appUriPrefix = this.prefs.getString("omeshwar", this.emptyValue);
        this.shareUrlPrefix = this.prefs.getString("jagad", this.emptyValue);
        this.linkPrefix = this.prefs.getString("undo", this.emptyValue);
        this.laserValue = this.prefs.getString("laser", this.emptyValue);
        this.appPackage = this.prefs.getString("skins", this.emptyValue);
        this.shareType = this.prefs.getString("scared", this.emptyValue);
        this.includedValue = this.prefs.getString("including", this.emptyValue);
        // horton.onResume compares "arjit" with its markers to decide whether to stay open.
        // Returning there from this screen keeps it open only if roofingValue matches one of them.
        // apply() writes the value in the background.
        getSharedPreferences("yakima", 0).edit().putString("arjit", this.roofingValue).apply();
        ((TextView) findViewById(R.id.nrip)).setText(this.prefs.getString("huntsville", this.emptyValue));
        ((TextView) findViewById(R.id.lingere)).setText(this.prefs.getString("rafting", this.emptyValue));
        ImageView imageView = (ImageView) findViewById(R.id.give);
        ((TextView) findViewById(R.id.browser)).setText(this.prefs.getString("peruvian", this.emptyValue));
        // The link key is read when the image is tapped, not here. A change to "arguments" made
        // before the tap is therefore used. The other seven images follow the same pattern with
        // their own keys.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("arguments", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.webcasts)).setText(this.prefs.getString("mrigendra", this.emptyValue));
        ImageView imageView2 = (ImageView) findViewById(R.id.guardians);
        ((TextView) findViewById(R.id.halifax)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("flavor", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.motilal)).setText(this.prefs.getString("logs", this.emptyValue));
        ImageView imageView3 = (ImageView) findViewById(R.id.paste);
        ((TextView) findViewById(R.id.virabhadra)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("tariq", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.blindness)).setText(this.prefs.getString("brushes", this.emptyValue));
        ImageView imageView4 = (ImageView) findViewById(R.id.momma);
        ((TextView) findViewById(R.id.cornwall)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("sponsored", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.radheshyam)).setText(this.prefs.getString("finder", this.emptyValue));
        ImageView imageView5 = (ImageView) findViewById(R.id.snakes);
        ((TextView) findViewById(R.id.scale)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("hacks", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.evacuation)).setText(this.prefs.getString("drugs", this.emptyValue));
        ImageView imageView6 = (ImageView) findViewById(R.id.bailey);
        ((TextView) findViewById(R.id.bankruptcy)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("poole", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.ticker)).setText(this.prefs.getString("credible", this.emptyValue));
        ImageView imageView7 = (ImageView) findViewById(R.id.flagstaff);
        ((TextView) findViewById(R.id.piper)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("vegetable", emptyValue));
            }
        });
        ((TextView) findViewById(R.id.defenses)).setText(this.prefs.getString("ceremonies", this.emptyValue));
        ImageView imageView8 = (ImageView) findViewById(R.id.feof);
        ((TextView) findViewById(R.id.voodoo)).setText(this.prefs.getString("peruvian", this.emptyValue));
        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                openLink(governor.this, prefs.getString("decide", emptyValue));
            }
        });
        ((RelativeLayout) findViewById(R.id.mainLL)).setBackgroundColor(Color.rgb(0, 0, 0));
        // Expects "steam" to hold a JSON object. Only slot4Name gets a default, and it becomes ""
        // when the field is absent.
        AdSettings fromJson = new Gson().fromJson(this.prefs.getString("steam", this.emptyValue), AdSettings.class);
        if (fromJson.slot4Name == null) {
            fromJson.slot4Name = "";
        }
        // AdHelper is initialised before the count queries and the shouldShow call in the gate
        // below.
        AdHelper.init(this);
        // The rule's fields feed the gate and the load. For example, a show count of 2 passes when
        // rule.priority is 3 but fails when it is 2, and then nothing loads.
        AdRule rule = new AdRule(fromJson.slot4Name);
        // All five conditions must hold. Because && short-circuits, shouldShow runs only after the
        // two count checks, the "mardav" check (below 1) and the "scene" check have passed.
        if (AdHelper.getShowCount(this, this.targetPackage) < rule.priority && AdHelper.getClickCount(this, this.targetPackage) < rule.limit && this.prefs.getLong("mardav", 0L) < 1 && this.prefs.getBoolean("scene", false) && AdHelper.shouldShow(this, this.targetPackage, rule.minLoads, rule.interval, rule.maxShows)) {
            // The network is set before loadAd so the load uses this rule's network.
            AdHelper.setNetwork(rule.network);
            AdHelper.loadAd(rule.adUnitId, this, rule.startValue, this.targetPackage);
        }
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning the superclass result keeps the inflated menu displayed.
        getMenuInflater().inflate(R.menu.exercise, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only action_share is handled here. Every other item goes to the superclass.
        if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // Shared text is the prefix followed directly by the package name. For example, "p/" and
        // "a.b" give "p/a.b".
        intent.putExtra("android.intent.extra.TEXT", this.shareUrlPrefix + getPackageName());
        intent.setType(this.shareType);
        startActivity(intent);
        return true;
    }

    @Override 
    protected void onPause() {
        super.onPause();
    }

    @Override 
    protected void onResume() {
        super.onResume();
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to AdHelper.onActivityResult.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the link in the configured app if installed, otherwise via the web URL prefix.
    public void openLink(Context context, String suffix) {
        // The URI is appUriPrefix followed by the suffix. For example, "a:" and "x" give "a:x".
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.appUriPrefix + suffix));
        // Flags 0 lists every activity that can handle this VIEW intent.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        boolean opened = false;
        while (it.hasNext()) {
            ResolveInfo next = it.next();
            // The first activity owned by appPackage wins. The break stops the search, so later
            // matches are never looked at.
            if (next.activityInfo.applicationInfo.packageName.equals(this.appPackage)) {
                ActivityInfo activityInfo = next.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // These three flags start the target in a new task, reset that task if needed and
                // clear any activities above the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the intent explicit, so only the matched activity
                // receives it.
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        // Runs when no listed activity belongs to appPackage, including when the list is empty.
        // The same suffix is then opened under shareUrlPrefix by any VIEW handler.
        if (!opened) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.shareUrlPrefix + suffix)));
        }
    }
}
