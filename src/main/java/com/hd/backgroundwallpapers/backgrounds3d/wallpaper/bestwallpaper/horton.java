/*
 * Runs a screen with three buttons whose behaviour depends on counters and strings in the "yakima"
 * preferences and on AdSettings parsed from "steam". onCreate loads these into fields and computes
 * loadNow. It then shows either a rating prompt or another label, may hide the secondary button
 * and count that under "geared", loads an ad for primaryPackage and preloads one for
 * secondaryPackage. The primary button opens governor, a link, or openLink with this package, and
 * on the openLink path it bumps "mardav". The secondary button shows a ready ad or closes the
 * screen. From the second onResume on, the "arjit" value decides whether the screen stays open.
 * onCreate, onDestroy and onResume reset "arjit" to primaryTarget.
 */
package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.Iterator;

/**
 * mardavCount and geardedCount mirror the stored "mardav" and "geared" values. Each is raised by
 * one at the same moment as its stored value, so the listeners can test them without reading
 * preferences again.
 */
public class horton extends Activity {
    String preservingValue;
    long eddyCount;
    /**
     * Reset to 0 in onCreate. onResume therefore sees 1 on the resume that follows creation and
     * skips its checks.
     */
    long resumeCount;

    SharedPreferences.Editor editor;
    String primaryTarget;
    /**
     * Holds the stored "geared" value. While it is 5 or more, the rating path in onCreate is
     * skipped and the primary button leaves its openLink branch.
     */
    long geardedCount;
    long gammaCount;
    String secondaryMarker;
    String secondaryPackage;

    String expectedWeblogic;
    String providingValue;
    String primaryMarker;
    String mailedTarget;

    long subhashCount;
    String linkPrefix;
    String defaultMoulik;

    String tertiaryPackage;
    
    /**
     * Extra intent flags added to the link intent in PrimaryClickListener. They are parsed from
     * "moulik", with "arivalagan" as the fallback text.
     */
    int flags;
    long mardavCount;

    AdSettings defaultSettings;
    String appPackage;
    String indicatesValue;
    Button primaryButton;
    /**
     * Compared with the lowercased extraText2. A match always opens the link instead of governor.
     */
    String lendKey;

    long menuCount;
    /**
     * Compared with the lowercased extraText2. A match opens the link only when crystals plus menu
     * is even.
     */
    String dheerendraKey;
    private InterstitialAd interstitialAd;
    Button secondaryButton;

    /**
     * Added to menuCount. The sum feeds the button-hiding test in onCreate and the parity test in
     * PrimaryClickListener.
     */
    long crystalsCount;
    String appUriPrefix;
    String primaryPackage;
    String victimValue;
    String emptyValue;
    String earlierValue;
    String shareUrlPrefix;
    SharedPreferences prefs;
    String laserValue;
    String urgencyValue;
    String orleansValue;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restarting the count here ties onResume's skip of the first resume to this creation.
        this.resumeCount = 0;
        this.defaultSettings = new AdSettings();
        this.prefs = getSharedPreferences("yakima", 0);
        this.primaryTarget = this.prefs.getString("renewal", "");
        this.primaryPackage = this.prefs.getString("school", "");
        this.secondaryPackage = this.prefs.getString("clients", "");
        this.primaryMarker = this.prefs.getString("docume", "");
        this.secondaryMarker = this.prefs.getString("dealt", "");
        this.mailedTarget = this.prefs.getString("reducing", "");
        this.tertiaryPackage = this.prefs.getString("scoring", "");
        this.dheerendraKey = this.prefs.getString("sign", "");
        this.lendKey = this.prefs.getString("backwards", "");
        this.appPackage = this.prefs.getString("skins", "");
        // The first ten reads above pass a literal "" default, and the reads below pass this
        // field.
        this.emptyValue = "";
        this.orleansValue = this.prefs.getString("orleans", this.emptyValue);
        this.earlierValue = this.prefs.getString("earlier", this.emptyValue);
        this.preservingValue = this.prefs.getString("preserving", this.emptyValue);
        this.urgencyValue = this.prefs.getString("urgency", this.emptyValue);
        this.providingValue = this.prefs.getString("providing", this.emptyValue);
        this.indicatesValue = this.prefs.getString("indicates", this.emptyValue);
        this.victimValue = this.prefs.getString("victim", this.emptyValue);
        this.appUriPrefix = this.prefs.getString("omeshwar", this.emptyValue);
        this.shareUrlPrefix = this.prefs.getString("jagad", this.emptyValue);
        this.linkPrefix = this.prefs.getString("undo", this.emptyValue);
        this.laserValue = this.prefs.getString("laser", this.emptyValue);
        // Read before the next line because it is the fallback string for "moulik".
        this.defaultMoulik = this.prefs.getString("arivalagan", this.emptyValue);
        this.expectedWeblogic = this.prefs.getString("alloys", this.emptyValue);
        // One of the two keys must hold a decimal integer for parseInt. For example, "moulik"
        // missing and "arivalagan" equal to "0" give flags 0.
        this.flags = Integer.parseInt(this.prefs.getString("moulik", this.defaultMoulik));
        // Marks "arjit" with primaryTarget. onResume treats that value as a reason to stay open.
        getSharedPreferences("yakima", 0).edit().putString("arjit", this.primaryTarget).apply();
        // This object is reused after the rating branch unless that branch replaces it.
        AdSettings fromJson = new Gson().fromJson(this.prefs.getString("steam", this.emptyValue), AdSettings.class);
        this.crystalsCount = this.prefs.getLong("crystals", 0);
        this.menuCount = this.prefs.getLong("menu", 0);
        this.eddyCount = this.prefs.getLong("eddy", 0);
        this.gammaCount = this.prefs.getLong("gamma", 0);
        this.subhashCount = this.prefs.getLong("subhash", 0);
        this.mardavCount = this.prefs.getLong("mardav", 0);
        this.geardedCount = this.prefs.getLong("geared", 0);
        // The layout must be set before the findViewById lookups that follow.
        setContentView(R.layout.prentice);
        this.primaryButton = (Button) findViewById(R.id.myrtle);
        this.primaryButton.setText(this.prefs.getString("jnanaprakash", ""));
        this.secondaryButton = (Button) findViewById(R.id.singles);
        this.secondaryButton.setText(this.prefs.getString("routes", ""));
        // Building this listener parses "steam" once, at this point in onCreate.
        this.primaryButton.setOnClickListener(new PrimaryClickListener(this));
        this.secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        ((Button) findViewById(R.id.sudhir)).setOnClickListener(new FinishClickListener(this));

        RatingBar ratingBar = (RatingBar) findViewById(R.id.horoscopes);
        // Hidden by default. Only the rating path below makes it visible.
        ratingBar.setVisibility(View.GONE);
        // slot3Name is defaulted so AdRule never receives null from this field.
        if (fromJson.slot3Name == null) {
            fromJson.slot3Name = "";
        }
        AdHelper.init(this);
        AdRule loadRule = new AdRule(fromJson.slot3Name);
        // Evaluated once and used twice: a true value blocks the rating path, and it later
        // triggers loadAd for primaryPackage. The five checks match governor's gate, with
        // primaryPackage as the key.
        boolean loadNow = AdHelper.getShowCount(this, this.primaryPackage) < loadRule.priority && AdHelper.getClickCount(this, this.primaryPackage) < loadRule.limit && this.prefs.getLong("mardav", 0) < 1 && this.prefs.getBoolean("scene", false) && AdHelper.shouldShow(this, this.primaryPackage, loadRule.minLoads, loadRule.interval, loadRule.maxShows);
        // The rating path needs a zero count for tertiaryPackage, loadNow false, "mardav" still below 1,
        // and fewer than five "geared" showings.
        if (AdHelper.getShowCount(this, this.tertiaryPackage) == 0 && !loadNow && this.mardavCount < 1 && this.geardedCount < 5) {
            ((TextView) findViewById(R.id.selfish)).setText(this.prefs.getString("deskjet", this.emptyValue));
            ratingBar.setVisibility(View.VISIBLE);
            // "steam" is parsed again here. slot3Id is defaulted both here and after the branch,
            // because the else path keeps the earlier object.
            fromJson = new Gson().fromJson(this.prefs.getString("steam", this.emptyValue), AdSettings.class);
            if (fromJson.slot3Id == null) {
                fromJson.slot3Id = "";
            }
            new AdRule(fromJson.slot3Id);
            // && binds tighter than ||. The branch runs when either all of (scene off or tertiary
            // count zero), crystals+menu > extraValue5 and a matching extraText1 hold, or eddy+gamma >
            // 15 with crystals+menu > 1. For example, eddy 10, gamma 6, crystals 1, menu 1 gives
            // 16 > 15 and 2 > 1, so it runs whatever the first group says.
            if ((!this.prefs.getBoolean("scene", false) || AdHelper.getShowCount(this, this.tertiaryPackage) == 0) && this.crystalsCount + this.menuCount > fromJson.extraValue5 && fromJson.extraText1.equals(this.expectedWeblogic) || this.eddyCount + this.gammaCount > 15 && this.crystalsCount + this.menuCount > 1) {
                ((Button) findViewById(R.id.singles)).setVisibility(View.GONE);
                Button button = (Button) findViewById(R.id.myrtle);
                // The cast requires the button's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // Centres the primary button once the secondary one is gone.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(layoutParams);
                // Raises the stored "geared" value by one and geardedCount by one together. For
                // example, stored 4 becomes 5, and from then on the rating path is skipped.
                this.editor = this.prefs.edit();
                this.editor.putLong("geared", 1 + this.prefs.getLong("geared", 0));
                this.editor.apply();
                this.prefs = getSharedPreferences("yakima", 0);
                this.geardedCount++;
            }
        } else {
            // Shown when the rating path's conditions fail. The rating bar stays hidden.
            TextView textView3 = (TextView) findViewById(R.id.selfish);
            textView3.setText(this.prefs.getString("michael", this.emptyValue));
        }
        ((TextView) findViewById(R.id.om)).setText(this.prefs.getString("daarun", this.emptyValue));
        ((TextView) findViewById(R.id.himmat)).setText(this.prefs.getString("gospel", this.emptyValue));
        // Uses loadRule from slot3Name, not the slot3Id rule built just below.
        if (loadNow) {
            AdHelper.setNetwork(loadRule.network);
            AdHelper.loadAd(loadRule.adUnitId, this, loadRule.startValue, this.primaryPackage);
        }
        if (fromJson.slot3Id == null) {
            fromJson.slot3Id = "";
        }
        // Unlike SecondaryClickListener, this gate has no shouldShow check.
        AdRule preloadRule = new AdRule(fromJson.slot3Id);
        if (AdHelper.getShowCount(this, this.secondaryPackage) < preloadRule.priority && AdHelper.getClickCount(this, this.secondaryPackage) < preloadRule.limit && this.prefs.getLong("mardav", 0) < 1 && this.prefs.getBoolean("scene", false)) {
            AdHelper.setNetwork(preloadRule.network);
            // secondaryPackage is the same key that SecondaryClickListener and onResume gate on.
            AdHelper.preloadAd(preloadRule.adUnitId, this, this.secondaryPackage);
        }
    }

    /**
     * Chooses among three destinations. The openLink branch runs only in the rating state:
     * tertiaryPackage count zero, "mardav" below 1 and fewer than five "geared".
     */
    class PrimaryClickListener implements View.OnClickListener {
        /**
         * Parsed once, when the listener is built in onCreate, so later "steam" changes go unseen.
         * extraText2 must be non-null.
         */
        AdSettings cachedSettings = new Gson().fromJson(horton.this.prefs.getString("steam", horton.this.emptyValue), AdSettings.class);

        /**
         * The listener is built with this, so host and horton.this are the same activity.
         */
        final horton host;

        PrimaryClickListener(horton host) {
            this.host = host;
        }

        public void onClick(View v) {
            // True when the rating state is over: tertiaryPackage has been counted, "mardav" has
            // reached 1, or "geared" has reached 5.
            if (AdHelper.getShowCount(this.host, tertiaryPackage) != 0 || (this.host.mardavCount >= 1) || (this.host.geardedCount >= 5)) {
                // The link opens when the lowercased extraText2 equals lendKey, or when crystals+menu
                // is even and extraText2 equals dheerendraKey. Everything else opens governor. For
                // example, crystals 2 and menu 1 give an odd sum 3, so only a lendKey match opens
                // the link.
                if (((this.host.crystalsCount + this.host.menuCount) % 2 != 0 || !this.cachedSettings.extraText2.toLowerCase().equals(dheerendraKey)) && !this.cachedSettings.extraText2.toLowerCase().equals(lendKey)) {
                    // The return skips the link code below, so only one screen starts per tap.
                    this.host.startActivity(new Intent(this.host, governor.class));
                    return;
                }

                // The URI is linkPrefix followed by the stored "nevada" string, with the flags
                // parsed from "moulik" added.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(horton.this.linkPrefix).append(this.host.prefs.getString("nevada", horton.this.emptyValue)).toString()));
                intent.addFlags(flags);
                try {
                    // Written before the launch. On return, onResume stays open only if
                    // mailedTarget matches primaryMarker, secondaryMarker with adPlacement equal
                    // to primaryPackage, or primaryTarget.
                    getSharedPreferences("yakima", 0).edit().putString("arjit", mailedTarget).apply();
                    this.host.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no activity to handle the link, the screen closes.
                    this.host.finish();
                }
            } else {
                try {
                    // If openLink throws, the exception skips the "mardav" increment below.
                    horton.this.openLink(this.host, this.host.getPackageName());
                    // After this increment mardavCount is at least 1. Later taps take the first
                    // branch, and every "mardav < 1" ad gate in this class fails.
                    this.host.editor = this.host.prefs.edit();
                    this.host.editor.putLong("mardav", 1 + this.host.prefs.getLong("mardav", 0));
                    this.host.editor.apply();
                    horton.this.prefs = getSharedPreferences("yakima", 0);
                    this.host.mardavCount++;

                } catch (ActivityNotFoundException e) {
                    this.host.finish();
                }
            }
        }
    }

    /**
     * Decides whether to show an ad or close the screen.
     */
    class SecondaryClickListener implements View.OnClickListener {
        final horton activity;

        SecondaryClickListener(horton activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Unlike PrimaryClickListener, "steam" is parsed again on every tap, so its current
            // value is used.
            AdSettings fromJson = new Gson().fromJson(horton.this.prefs.getString("steam", horton.this.emptyValue), AdSettings.class);
            if (fromJson.slot3Id == null) {
                fromJson.slot3Id = "";
            }
            AdRule rule = new AdRule(fromJson.slot3Id);
            // Same five-part gate as loadNow, but keyed by secondaryPackage and the slot3Id rule.
            if (AdHelper.getShowCount(this.activity, secondaryPackage) < rule.priority && AdHelper.getClickCount(this.activity, secondaryPackage) < rule.limit && prefs.getLong("mardav", 0) < 1 && prefs.getBoolean("scene", false) && AdHelper.shouldShow(this.activity, secondaryPackage, rule.minLoads, rule.interval, rule.maxShows)) {
                // showAd runs only when isAdReady returns true; otherwise the screen closes.
                if (AdHelper.isAdReady(this.activity)) {
                    AdHelper.showAd(this.activity, rule.startValue, secondaryPackage);
                } else {
                    this.activity.finish();
                }
            } else {
                // Any failed gate condition closes the screen.
                this.activity.finish();
            }
        }
    }

    class FinishClickListener implements View.OnClickListener {
        final horton activity;

        FinishClickListener(horton activity) {
            this.activity = activity;
        }

        /**
         * Closes the screen for the "sudhir" button without any checks.
         */
        public void onClick(View view) {
            this.activity.finish();
        }
    }

    protected void onDestroy() {
        // Resets "arjit" to primaryTarget as the screen is destroyed.
        getSharedPreferences("yakima", 0).edit().putString("arjit", this.primaryTarget).apply();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        this.resumeCount++;
        // For example, the first return to this screen after creation makes the count 2, so the
        // checks run.
        if (this.resumeCount > 1) {
            boolean stayOpen = false;
            if (this.resumeCount > 1) {
                // The screen stays open when "arjit" equals primaryMarker, equals secondaryMarker
                // while AdHelper.adPlacement equals primaryPackage, or equals primaryTarget.
                // primaryMarker is checked first, so a value matching secondaryMarker never
                // reaches the primaryTarget test.
                if (!getSharedPreferences("yakima", 0).getString("arjit", "").equals(this.primaryMarker)) {
                    if (getSharedPreferences("yakima", 0).getString("arjit", "").equals(this.secondaryMarker)) {
                        if (!AdHelper.adPlacement.equals(this.primaryPackage)) {
                            AdHelper.adPlacement.equals(this.secondaryPackage);
                        } else {
                            stayOpen = true;
                        }
                    } else if (getSharedPreferences("yakima", 0).getString("arjit", "").equals(this.primaryTarget)) {
                        stayOpen = true;
                    }
                } else {
                    stayOpen = true;
                }
            }
            if (stayOpen) {
                // "steam" is parsed fresh on each qualifying resume.
                AdSettings fromJson = new Gson().fromJson(this.prefs.getString("steam", this.emptyValue), AdSettings.class);
                if (fromJson.slot3Id == null) {
                    fromJson.slot3Id = "";
                }
                AdRule rule = new AdRule(fromJson.slot3Id);
                // Same gate as onCreate, also without shouldShow. When isAdReady is true, the
                // promotion runs only if AdHelper.adTagEnduring differs from secondaryPackage, and
                // destroyAds runs first.
                if (AdHelper.getShowCount(this, this.secondaryPackage) < rule.priority && AdHelper.getClickCount(this, this.secondaryPackage) < rule.limit && this.prefs.getLong("mardav", 0) < 1 && this.prefs.getBoolean("scene", false)) {
                    if (!AdHelper.isAdReady(this)) {
                        // No ready ad, so one is preloaded under this rule's network.
                        AdHelper.setNetwork(rule.network);
                        AdHelper.preloadAd(rule.adUnitId, this, this.secondaryPackage);
                    } else if (!AdHelper.adTagEnduring.equals(this.secondaryPackage)) {
                        // A ready ad whose tag differs from secondaryPackage is destroyed before a
                        // new preload.
                        AdHelper.destroyAds(this);
                        AdHelper.setNetwork(rule.network);
                        AdHelper.preloadAd(rule.adUnitId, this, this.secondaryPackage);
                    }
                }
            }
            if (!stayOpen) {
                // "arjit" is reset before finish so the next screen that reads it sees
                // primaryTarget.
                getSharedPreferences("yakima", 0).edit().putString("arjit", this.primaryTarget).apply();
                finish();
                return;
            }
            // Resetting to primaryTarget means the next resume stays open unless another screen
            // changes "arjit" first. governor's onCreate, for example, writes its roofingValue
            // there.
            getSharedPreferences("yakima", 0).edit().putString("arjit", this.primaryTarget).apply();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to AdHelper, and the superclass handler is not called.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the link in the configured app if installed, otherwise via the web URL prefix.
    public void openLink(Context context, String suffix) {
        // Same lookup as governor.openLink: appUriPrefix + suffix, e.g. "a:" + "x" gives "a:x".
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.appUriPrefix + suffix));
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        boolean opened = false;
        while (it.hasNext()) {
            ResolveInfo next = it.next();
            // The first activity owned by appPackage is launched, and the rest are not examined.
            // PrimaryClickListener passes this app's package name as the suffix.
            if (next.activityInfo.applicationInfo.packageName.equals(this.appPackage)) {
                ActivityInfo activityInfo = next.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        // When nothing in the list belongs to appPackage, the same suffix is opened under
        // shareUrlPrefix instead.
        if (!opened) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.shareUrlPrefix + suffix)));
        }
    }
}
