/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the selected full image on a background
 * thread into a preview, and lets the user set it as the wallpaper, save it to Downloads, or share
 * it. On creation it fills the "yakima" preferences from an encoded raw resource and reads many
 * strings from them. It then compares a locally cached settings record (JSON under "steam", count
 * under "manaar") with a count stored in Firebase Realtime Database, and applies those settings to
 * decide whether AdHelper loads or preloads ads. Gallery scrolling and later resumes read the
 * cached settings again and may show or preload an ad. Order matters: loadPreferenceDefaults runs
 * before any preference read, setupGallery runs before the gallery is used, and prefs is fetched
 * again after every apply.
 */
package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Parsed in onCreate from "traders", with acceptedValue as fallback. It is the count written
     * with the default settings and the value that the cached and remote counts are compared
     * against.
     */
    long threshold;
    /**
     * Parsed in onCreate from "provinces", with acceptedValue as fallback.
     */
    long cubicLimit;
    /**
     * Parsed from the same "traders" key as threshold. It is the upper bound of every random slot
     * draw and is passed as the compress quality when sharing.
     */
    int limit;

    /**
     * When true, onItemSelected cancels any running decode but starts no new one.
     */
    boolean suppressLoad;
    /**
     * The decode for the latest selection. The task clears it after showing its result, and
     * onDestroy cancels it if it is still running.
     */
    private BitmapLoadTask loadTask;

    private Gallery gallery;
    private ImageView previewImage;
    /**
     * The bitmap currently in the preview. It is recycled when a newer decode replaces it.
     */
    private Bitmap currentBitmap;

    /**
     * Thumbnail resource ids from R.array.genres. The adapter's item count is this list's size.
     */
    private ArrayList<Integer> thumbnailIds;
    /**
     * Full-size resource ids from R.array.tastes, indexed by gallery position, so position n here
     * must match thumbnail n.
     */
    private ArrayList<Integer> wallpaperIds;


    /**
     * Drawn once per creation in the range 1..limit. applyRules disables ads for this launch when
     * it exceeds extraValue1. For example, with limit 100 and extraValue1 30, draws 31 to 100
     * disable them.
     */
    long randomSlot;


    FirebaseDatabase database;
    DatabaseReference cheatsReference;
    AdSettings defaultConfig;
    /**
     * The record last read from the database by fetchRemoteConfig.
     */
    SettingsRecord remoteConfig;
    /**
     * Built from the cached JSON. It stays an empty record when "steam" is missing.
     */
    SettingsRecord cachedRecord;
    /**
     * The count read from the database's "cheats" child. It is null until the listener fires.
     */
    Long remoteCheats;
    /**
     * The locally cached count, 0 when nothing is cached. It becomes threshold once defaults are
     * saved locally.
     */
    Long cachedCount;
    /**
     * Set by saveWallpaperToDownloads and reused by recordDownloadAndOpen, so the stored string
     * names the file just saved.
     */
    String selectedName;
    /**
     * The settings last parsed from "steam". applyRules, applyScrollRule and getView parse it
     * again; onResume uses it as it stands.
     */
    AdSettings config;
    /**
     * Counts getView calls since the last scroll ad attempt.
     */
    int viewCount = 0;

    /**
     * Counts onResume calls since creation. The first one, which follows onCreate, skips the ad
     * logic.
     */
    long resumeCount;
    /**
     * Counts how many times the scroll threshold has been reached. The first time uses extraValue3
     * and later times use extraValue4.
     */
    long unlockCount;


    /**
     * Loads the defaults, resets per-launch counters, builds the gallery, then reconciles the
     * cached and remote settings. Only the matching paths end in applyRules.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        unlockCount = 0;
        // Mode 0 is MODE_PRIVATE, so the file is visible only to this app.
        prefs = getSharedPreferences("yakima", 0);
        editor = prefs.edit();

        // Must run before the reads below. It writes the decoded key/value pairs into prefs and
        // fetches prefs again.
        loadPreferenceDefaults();

        // The default for every lookup, and the marker for a missing settings JSON.
        empty = "";


        // Each of these strings later serves as a preference key suffix, an ad tag, a path piece
        // or a compared value. A missing key yields empty.
        acceptedValue = prefs.getString("accepted", empty);
        managerValue = prefs.getString("arivalagan", empty);
        bergenValue = prefs.getString("bergen", empty);
        ishatValue = prefs.getString("condos", empty);
        timetableValue = prefs.getString("timetable", empty);
        footageValue = prefs.getString("amazed", empty);
        jamesValue = prefs.getString("clerks", empty);
        grooveValue = prefs.getString("lasik", empty);
        taxpayersValue = prefs.getString("renewal", empty);
        stripsValue = prefs.getString("school", empty);
        veniceValue = prefs.getString("clients", empty);
        pluginValue = prefs.getString("roofing", empty);
        moroccanValue = prefs.getString("ming", empty);
        numbersValue = prefs.getString("prenatal", empty);
        geishaPath = prefs.getString("points", empty);
        dealtValue = prefs.getString("dealt", empty);
        pleaseValue = prefs.getString("docume", empty);
        hariharValue = prefs.getString("webmaster", empty);
        mountingValue = prefs.getString("schooling", empty);
        presidentValue = prefs.getString("orleans", empty);
        kuberValue = prefs.getString("earlier", empty);
        cacheFolder = prefs.getString("spare", empty);
        settlersValue = prefs.getString("preserving", empty);
        valerieValue = prefs.getString("including", empty);
        summerValue = prefs.getString("urgency", empty);
        treasureValue = prefs.getString("providing", empty);
        royalsValue = prefs.getString("indicates", empty);
        deniedValue = prefs.getString("victim", empty);
        twiztidValue = prefs.getString("powder", empty);
        dateKey = prefs.getString("chairman", empty);
        mimeTypeKey = prefs.getString("ramones", empty);
        handleValue = prefs.getString("alloys", empty);
        resourceType = prefs.getString("etash", empty);
        chooserTitle = prefs.getString("divorce", empty);

        // If neither "traders" nor acceptedValue holds digits, Long.parseLong throws
        // NumberFormatException and creation fails.
        threshold = Long.parseLong(prefs.getString("traders",acceptedValue));
        cubicLimit = Long.parseLong(prefs.getString("provinces",acceptedValue));
        // Random.nextInt needs a positive bound, so this must be at least 1 or the draws below
        // throw IllegalArgumentException.
        limit=Integer.parseInt(prefs.getString("traders", acceptedValue));

        // If the package lookup fails, the stack trace is printed and the version stays 0.
        int nLimit = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            nLimit = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCount = 0;


        // AdHelper is initialised before any path below can reach applyRules and its load calls.
        AdHelper.init(this);


        // nextInt(limit) gives 0..limit-1, so adding 1 gives 1..limit. For example, limit 10 gives
        // 1 to 10.
        randomSlot=new Random().nextInt(limit) + 1;


        // Per-launch reset. It increments the "subhash" launch counter, zeroes "crystals", "menu"
        // and "geared", and stores a fresh 1..limit slot under "charan" plus each of eight tag
        // strings. It also sets "scene" true and the "naabhi" toast switch false.
        editor=prefs.edit();
        editor.putString("arjit",footageValue);
        editor.putLong("subhash",prefs.getLong("subhash",0)+1);
        editor.putLong("crystals",0);
        editor.putLong("menu",0);
        editor.putLong("geared",0);
        long slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+ishatValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+timetableValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+jamesValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+grooveValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+stripsValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+veniceValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+moroccanValue,slot);
        slot=new Random().nextInt(limit) + 1;
        editor.putLong("charan"+numbersValue,slot);
        editor.putBoolean("scene",true);
        editor.putBoolean("naabhi",false);
        editor.putString("undefined",prefs.getString("frost",empty));

        // apply writes asynchronously, and prefs is fetched again so later reads use this file's
        // current values.
        editor.apply();
        prefs=getSharedPreferences("yakima", 0);




        setupGallery();

        // Restores the cached settings. With no "steam" JSON, the count stays 0 and the block
        // below writes defaults.
        Gson gson = new Gson();
        String json=prefs.getString("steam",empty);
        cachedRecord = new SettingsRecord();
        cachedCount = 0l;


        if(!json.equals(empty))
        {
            cachedRecord.carson = gson.fromJson(json, AdSettings.class);

            cachedCount = prefs.getLong("manaar",0);
            cachedRecord.cheats = cachedCount;

        }


        // A zero count means no usable cache. Defaults go to "steam" and "manaar" = threshold, and
        // cachedCount mirrors that value.
        if (cachedCount == 0) {

            saveConfigLocally();


            cachedCount=threshold;
        }

        // Without a network, without Play services, or on any exception, rules apply only when the
        // cached count has reached threshold, so only cached settings are used.
        if (isNetworkAvailable()) {
            try {

                if (isPlayServicesAvailable(this)) {

                    remoteCheats = null;
                    database = FirebaseDatabase.getInstance();
                    // The record lives at geishaPath plus the "weekend" preference, and its
                    // "cheats" child holds the remote count.
                    cheatsReference = database.getReference(geishaPath + prefs.getString("weekend", empty)).child("cheats");
                    remoteLoaded = false;
                    // A single-value listener fires once, with either the current value or a
                    // cancellation.
                    database.getReference(geishaPath + prefs.getString("weekend", empty)).child("cheats").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {


                            remoteLoaded = true;
                            remoteCheats = dataSnapshot.getValue(Long.class);

                            // No remote count means no record. The full default record is written,
                            // and its count is taken as threshold.
                            if (remoteCheats == null) {
                                uploadDefaultConfig();
                                remoteCheats = threshold;
                            }

                            // Equal counts mean the cache is current, so it is used without
                            // fetching.
                            if (remoteCheats.equals(cachedCount)) {

                                applyRules();
                            } else {
                                // A remote value of 999 keeps the cache when the cache has reached
                                // threshold. For example, with threshold 5 and cached 7, remote
                                // 999 applies rules, while remote 8 fetches the full record.
                                if (remoteCheats == 999 && cachedCount >= threshold) {
                                    applyRules();

                                } else {

                                    fetchRemoteConfig();
                                }

                            }


                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                            // The flag is set on failure too, so it records only that the read has
                            // finished.
                            remoteLoaded = true;

                            SharedPreferences prefs = getSharedPreferences("yakima", 0);
                            boolean debuggable = prefs.getBoolean("naabhi", false);

                            // "naabhi" turns on error toasts. applyRules sets it when extraText4
                            // matches hariharValue.
                            if(debuggable) { Toast.makeText(WallpaperActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();}

                            if(cachedCount >= threshold)
                            {
                                applyRules();
                            }
                        }
                    });
                } else {

                    SharedPreferences prefs = getSharedPreferences("yakima", 0);
                    boolean debuggable = prefs.getBoolean("naabhi", false);

                    // Same fallback as the other failure paths: show a toast only in debug mode,
                    // and apply rules only from a cache that has reached threshold.
                    if(debuggable) { Toast.makeText(WallpaperActivity.this, "cortex", Toast.LENGTH_LONG).show();}

                    if(cachedCount >= threshold)
                    {
                        applyRules();
                    }
                }
            }
            catch(Exception e)
            {

                SharedPreferences prefs = getSharedPreferences("yakima", 0);
                boolean debuggable = prefs.getBoolean("naabhi", false);

                // An exception from the database setup falls back to the cache in the same way.
                if(debuggable) { Toast.makeText(WallpaperActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();}

                if(cachedCount >= threshold)
                {
                    applyRules();
                }
            }
        }
        else
        {
            if(cachedCount >= threshold)
            {
                applyRules();
            }
        }

    }


    /**
     * The result arrives in onRequestPermissionsResult, which uses pendingAction to resume the
     * save or share. requestCode is never assigned, so it is 0.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.requestCode);
    }

    /**
     * Builds the default settings from preferences and writes them, wrapped with count threshold,
     * to the record path. This replaces the whole record, including its "cheats" child. Any
     * non-numeric preference makes parseLong throw inside the database callback.
     */
    private void uploadDefaultConfig()
    {

        defaultConfig = new AdSettings();


        defaultConfig.extraValue1 = Long.parseLong(prefs.getString("pentium", empty));
        defaultConfig.extraValue2 = 0;
        defaultConfig.extraValue3 = Long.parseLong(prefs.getString("solo", empty));
        defaultConfig.extraValue4 = Long.parseLong(prefs.getString("efficacy", empty));
        defaultConfig.extraValue5 = Long.parseLong(prefs.getString("trap", empty));
        defaultConfig.extraText1 = prefs.getString("kosher", empty);
        defaultConfig.extraText2 = prefs.getString("keyword", empty);
        defaultConfig.extraText3 = prefs.getString("nevada", empty);
        defaultConfig.extraText4 = mountingValue;
        defaultConfig.slot1Name = empty;
        defaultConfig.slot1Id = empty;
        defaultConfig.slot2Name = empty;
        defaultConfig.slot2Id = empty;
        defaultConfig.slot3Name = empty;
        defaultConfig.slot3Id = empty;
        defaultConfig.slot4Name = empty;
        defaultConfig.slot4Id = empty;

        // The count written here equals the "manaar" value that saveConfigLocally writes, so on
        // the next launch both counts match and the cache is used.
        SettingsRecord newRecord = new SettingsRecord();
        newRecord.cheats = threshold;
        newRecord.carson =defaultConfig;

        // This local reference points at the record itself, the parent of "cheats", not at the
        // field of the same name.
        DatabaseReference cheatsReference = database.getReference(geishaPath + prefs.getString("weekend", empty));
        cheatsReference.setValue(newRecord);
    }



    /**
     * Builds the same default field values as uploadDefaultConfig and caches them as JSON under
     * "steam", with count threshold under "manaar".
     */
    private void saveConfigLocally()
    {

        defaultConfig = new AdSettings();

        defaultConfig.extraValue1 = Long.parseLong(prefs.getString("pentium", empty));
        defaultConfig.extraValue2 = 0;
        defaultConfig.extraValue3 = Long.parseLong(prefs.getString("solo", empty));
        defaultConfig.extraValue4 = Long.parseLong(prefs.getString("efficacy", empty));
        defaultConfig.extraValue5 = Long.parseLong(prefs.getString("trap", empty));
        defaultConfig.extraText1 = prefs.getString("kosher", empty);
        defaultConfig.extraText2 = prefs.getString("keyword", empty);
        defaultConfig.extraText3 = prefs.getString("nevada", empty);
        defaultConfig.extraText4 = mountingValue;
        defaultConfig.slot1Name = empty;
        defaultConfig.slot1Id = empty;
        defaultConfig.slot2Name = empty;
        defaultConfig.slot2Id = empty;
        defaultConfig.slot3Name = empty;
        defaultConfig.slot3Id = empty;
        defaultConfig.slot4Name = empty;
        defaultConfig.slot4Id = empty;


        Gson gson = new Gson();
        String json = gson.toJson(defaultConfig);

        editor.putLong("manaar", threshold);
        editor.putString("steam",json);
        editor.apply();
        // prefs is fetched again so that applyRules reads the JSON written here.
        prefs = getSharedPreferences("yakima", 0);

    }

    /**
     * Reads the whole remote record. When it exists, its settings and count replace the cache and
     * the rules are applied. A null record changes nothing, and a cancellation only shows a toast.
     */
    private void fetchRemoteConfig()
    {


        DatabaseReference configReference = database.getReference(geishaPath + prefs.getString("weekend", empty));

        configReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteConfig= dataSnapshot.getValue(SettingsRecord.class);

                if(remoteConfig!=null)
                {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteConfig.carson);

                    editor.putString("steam",json);
                    editor.putLong("manaar", remoteConfig.cheats);
                    editor.apply();
                    prefs = getSharedPreferences("yakima", 0);
                    applyRules();

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(WallpaperActivity.this, "educator", Toast.LENGTH_LONG).show();
            }
        });




    }


    /**
     * Needs "steam" to hold JSON. Gson returns null for empty text, and config is then
     * dereferenced. Every caller runs after the JSON has been cached.
     */
    private void applyRules()
    {


        Gson gson = new Gson();
        config = gson.fromJson(prefs.getString("steam", empty), AdSettings.class);

        // Clearing "scene" fails the "scene" check in every ad test, so no ad is loaded, preloaded
        // or shown for the rest of this launch.
        if(randomSlot>config.extraValue1)
        {
            editor.putBoolean("scene",false);
            editor.apply();
            prefs=getSharedPreferences("yakima", 0);
        }


        // A match turns on debug toasts and skips all ad handling.
        if(config.extraText4.equals(hariharValue))
        {
            editor.putBoolean("naabhi",true);
            editor.apply();
            prefs=getSharedPreferences("yakima", 0);

        }
        else
        {

            // A null slot string becomes empty before AdRule parses it.
            if(config.slot2Name ==null)config.slot2Name=empty;


            // The rule for tag jamesValue loads an ad only when its shows are below priority, its
            // clicks are below limit, "mardav" is 0, "scene" is true, and AdHelper.shouldShow
            // accepts minLoads, interval and maxShows.
            AdRule rule = new AdRule(config.slot2Name);
            String tag = jamesValue;


            if(AdHelper.getShowCount(this, tag)< rule.priority && AdHelper.getClickCount(this,tag) < rule.limit && prefs.getLong("mardav",0)<1 && prefs.getBoolean("scene",false))
            {
                if(AdHelper.shouldShow(this, tag, rule.minLoads,rule.interval, rule.maxShows)) {


                    AdHelper.setNetwork(rule.network);
                    AdHelper.loadAd(rule.adUnitId,this,rule.startValue,tag);
                }

            }

            // The slot2Id rule under tag grooveValue only preloads, without the shouldShow test.
            // applyScrollRule and onResume later use that ad.
            if(config.slot2Id ==null)config.slot2Id=empty;

            rule = new AdRule(config.slot2Id);
            tag = grooveValue;

            if(AdHelper.getShowCount(this, tag)< rule.priority && AdHelper.getClickCount(this,tag) < rule.limit && prefs.getLong("mardav",0)<1 && prefs.getBoolean("scene",false))
            {
                AdHelper.setNetwork(rule.network);
                AdHelper.preloadAd(rule.adUnitId, this, tag);
            }



        }





    }

    /**
     * Only the write permission is checked, although the request also asks for read.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Used by BitmapLoadTask to set the preview bitmap on the activity it holds.
     */
    static void setCurrentBitmap(WallpaperActivity wpa, Bitmap bitmap) {
        wpa.currentBitmap = bitmap;
    }

    static void setLoadTask(WallpaperActivity wpa, BitmapLoadTask task) {
        wpa.loadTask = task;
    }


    /**
     * Streams the raw resource into the system wallpaper and closes the stream in finally. On
     * IOException it logs, and no result is set and no next screen opens.
     */
    private void setAsWallpaper(int pos) {
        try {
            InputStream is = getResources().openRawResource(wallpaperIds.get(pos));
            try {
                setWallpaper(is);
            } finally {
                is.close();
            }
            setResult(RESULT_OK);
            recordWallpaperAndOpen();
        } catch (IOException e) {
            Log.e("wilcox", e.getMessage());
        }
    }

    /**
     * 1 means save and 2 means share. It is set just before a permission request so the result
     * handler knows what to resume.
     */
    int pendingAction;

    /**
     * Shows only an ad that is already preloaded, under the same slot2Id gates as the preload plus
     * shouldShow and isAdReady.
     */
    private void applyScrollRule()
    {
        Gson gson = new Gson();
        config = gson.fromJson(prefs.getString("steam", empty), AdSettings.class);

        if(config.slot2Id ==null)config.slot2Id=empty;
        String tag = grooveValue;
        AdRule rule = new AdRule(config.slot2Id);

            if (AdHelper.getShowCount(this, tag) < rule.priority && AdHelper.getClickCount(this,tag) < rule.limit && prefs.getLong("mardav",0)<1 && prefs.getBoolean("scene",false))
            {
                if(AdHelper.shouldShow(this, tag, rule.minLoads,rule.interval, rule.maxShows)) {

                    if (AdHelper.isAdReady(this))
                    {

                        AdHelper.showAd(this,rule.startValue,tag);

                    }

                }
            }

    }


    /**
     * Every action works on the gallery's current selection. Below Android M runtime permissions
     * do not exist, so the action runs directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patron:
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.stopping:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    if (hasStoragePermission()) {
                        // The next screen opens only when the save succeeded.
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            recordDownloadAndOpen();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        recordDownloadAndOpen();
                }
                break;
            case R.id.urinary:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                else {
                    shareWallpaper(gallery.getSelectedItemPosition());

                }
                break;
        }
    }
    /**
     * Decodes the full image, writes it as PNG into a folder under the cache directory, then
     * shares a FileProvider URI whose authority is the package name. The shared File must name the
     * file written above, so treasureValue and the three name parts have to combine the same way
     * in both places.
     */
    private void shareWallpaper(int pos) {
        InputStream raw = getResources().openRawResource(wallpaperIds.get(pos));
        Bitmap bmImg = BitmapFactory.decodeStream(raw);
        Uri bmpUri = null;
        try {
            raw.close();
            File file =  new File(getCacheDir(), cacheFolder);
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(file+ treasureValue +kuberValue + settlersValue +royalsValue);
            // PNG is lossless, so the quality value passed here has no effect on the output.
            bmImg.compress(Bitmap.CompressFormat.PNG, limit, out);
            out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            // A failed write ends the method without sharing.
            return;
        }
        File imagePath = new File(getCacheDir(), cacheFolder);
        File newFile = new File(imagePath, kuberValue+ settlersValue +royalsValue);
        bmpUri = FileProvider.getUriForFile(this, "com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper", newFile);

        if (bmpUri != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // Lets the receiving app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));

            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    /**
     * Releases ads, then cancels a decode that has not finished so its result is not posted.
     */
    @Override
    protected void onDestroy() {
        AdHelper.destroyAds(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != BitmapLoadTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }



    /**
     * Decodes the full image for one gallery position on a background thread and puts it in the
     * preview if the request is still current.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        BitmapFactory.Options options;
        WallpaperActivity activity;
        BitmapLoadTask(WallpaperActivity wpa) {
            activity = wpa;
            // Decodes at full 32-bit colour without dithering.
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Sets the options' cancel flag, which onPostExecute checks through mCancel, and cancels
         * the task with interruption.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips decoding.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            // A null result leaves the current preview in place.
            if (b == null) return;

            // Either cancellation means a newer selection exists. The fresh bitmap is recycled
            // instead of shown, so a stale decode never replaces a newer one.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                final ImageView imageView = activity.previewImage;
                imageView.setImageBitmap(b);

                setCurrentBitmap(activity, b);

                // Filtering and dithering smooth the bitmap when the view scales it.
                final Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                imageView.postInvalidate();

                // Clearing the reference tells onItemSelected and onDestroy that nothing is
                // running.
                setLoadTask(activity, null);
            } else {
                b.recycle();
            }
        }


    }

    /**
     * Supplies one ImageView per thumbnail, and also counts getView calls to pace scroll ads.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        WallpaperActivity activity;

        ImageAdapter(WallpaperActivity wpa) {
            activity = wpa;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        /**
         * Item and id are both the position itself.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call parses the settings again. The first trigger needs viewCount - 5 >
         * extraValue3; for example, with extraValue3 10 it fires on call 16. Later triggers need
         * viewCount > extraValue4; for example, with 20 they fire on every 21st call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            viewCount += 1;

            Gson gson = new Gson();
            config = gson.fromJson(prefs.getString("steam", empty), AdSettings.class);
            if(config!=null)
            {
                if(unlockCount==0)
                {
                    if((viewCount-5)>config.extraValue3)
                    {
                        applyScrollRule();
                        viewCount=0;
                        unlockCount += 1;

                    }
                }
                else
                {
                    if(viewCount>config.extraValue4)
                    {
                        applyScrollRule();
                        viewCount=0;
                        unlockCount += 1;

                    }
                }
            }

            final ImageView imageView;

            // Reuses a recycled view when the gallery supplies one, and inflates only when none is
            // given.
            if (convertView == null) {

                imageView = (ImageView) inflater.inflate(R.layout.checkout, parent, false);
            } else {

                imageView = (ImageView) convertView;
            }


            int resId = activity.thumbnailIds.get(position);
            imageView.setImageResource(resId);
            Drawable d = imageView.getDrawable();

            // A null drawable means the thumbnail resource did not load, so it is logged instead.
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("watertown",
                        String.format("strongly", resId, position));
            }
            return imageView;
        }
    }

    /**
     * Cancels any unfinished decode before starting one for the new position, so only the latest
     * selection can reach the preview.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, final int position, long id) {
        if (loadTask != null && loadTask.getStatus() != BitmapLoadTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        if (!suppressLoad) {
            loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(new Integer[]{position});
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * The first resume, right after onCreate, does nothing further. Later resumes preload the
     * grooveValue ad, or replace a ready ad made for another tag. config must already have been
     * parsed by then.
     */
    @Override
    protected void onResume() {

        super.onResume();
        prefs=getSharedPreferences("yakima", 0);


        resumeCount += 1;

        boolean skipRules=true;

        if(resumeCount>1)
        {

            // On the second resume this compound test holds for any stored "arjit" value, and from
            // the third resume the next line clears the flag, so ad handling runs on every resume
            // after the first.
            if(resumeCount==2 && (!prefs.getString("arjit",empty).equals(pleaseValue) || prefs.getString("arjit",empty).equals(pleaseValue))) skipRules =false;
            if(resumeCount>2)skipRules =false;

            if(!skipRules)
            {


                if(config.slot2Id ==null)config.slot2Id=empty;
                AdRule rule = new AdRule(config.slot2Id);
                String tag = grooveValue;


                if(AdHelper.getShowCount(this, tag)< rule.priority && AdHelper.getClickCount(this,tag) < rule.limit && prefs.getLong("mardav",0)<1 && prefs.getBoolean("scene",false))
                {
                    if(AdHelper.isAdReady(this))
                    {


                        // A ready ad for a different tag is destroyed and replaced with one for
                        // this tag. A ready ad for this tag is kept.
                        if(!AdHelper.adTagEnduring.equals(tag))
                        {
                            AdHelper.destroyAds(this);
                            AdHelper.setNetwork(rule.network);
                            AdHelper.preloadAd(rule.adUnitId,this,tag);
                        }

                    }
                    else
                    {
                        AdHelper.setNetwork(rule.network);
                        AdHelper.preloadAd(rule.adUnitId,this,tag);

                    }

                }

            }
            else {
                finish();
            }
        }

    }


    /**
     * Only the first grant result, the write permission, is checked, and requestCode is not
     * compared. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    recordDownloadAndOpen();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    /**
     * Forwards results so AdHelper can handle flows it started.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        AdHelper.onActivityResult(requestCode,resultCode,data);



    }

    /**
     * Looks up the wallpaper's name in R.array.tastes by position, builds a path under the public
     * Downloads folder, and copies the raw resource of that name there. It returns false only on
     * IOException.
     */
    private boolean saveWallpaperToDownloads(int pos) {
        InputStream raw = getResources().openRawResource(wallpaperIds.get(pos));
        Bitmap bMap = BitmapFactory.decodeStream(raw);
        //Save image to Download folder
        selectedName  = (getResources().getStringArray(R.array.tastes))[pos];
        // The path is Downloads followed by treasureValue, the "sudesh" preference, valerieValue,
        // the name, settlersValue and deniedValue. recordDownloadAndOpen stores a string with the
        // same last five pieces.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + treasureValue + prefs.getString("sudesh",empty) + valerieValue + selectedName + settlersValue + deniedValue;
        File imageFile = new File(filePath);
        int id = getResources().getIdentifier(selectedName, resourceType, getPackageName());
        InputStream source = getResources().openRawResource(id);
        try {
            raw.close();
            copyStream(source, imageFile);
        } catch (IOException e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates the parent folders and the file, then copies in 1 KB chunks until read returns -1.
     * Both streams are closed in finally. The media registration runs only if the copy completed.
     */
    public void copyStream(InputStream input, File target)
            throws IOException {
        target.getParentFile().mkdirs();
        target.createNewFile();
        FileOutputStream output = new FileOutputStream(target);
        try {
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            input.close();
            output.close();
        }
        registerImage(target);
    }

    /**
     * On Android 10 and later the scanner registers the file. Earlier versions insert a MediaStore
     * row whose column names come from preferences.
     */
    private void registerImage(File imageFile) {
        // From Android 10 on, MediaStore refuses a caller's _data path and a wildcard type; the
        // media scanner registers the saved file there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, new String[]{kuberValue + "/" + deniedValue}, null);
            return;
        }
        ContentValues values = new ContentValues();

        values.put(valerieValue + twiztidValue, imageFile.getAbsolutePath());
        values.put(mimeTypeKey, kuberValue+"/*");
        values.put(dateKey, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Returns true when the directory already exists or mkdirs creates it, and false after logging
     * otherwise.
     */
    public static boolean ensureDirectory(final String directory) {
        final File dir = new File(directory);
        if ((!dir.exists()) && (!dir.mkdirs())) {
            Log.e("maori :: ", "billboard");
            return false;
        }
        return true;
    }



    /**
     * Any result other than SUCCESS, including an update being required, counts as unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(context);
        return (result == ConnectionResult.SUCCESS);
    }



    // Reads the bundled encoded resource and stores its quoted key/value pairs in the preferences.
    private String loadPreferenceDefaults() {
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.abhimanyusuta);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available(), and the whole resource is read in one call.
            int n = is.available();
            char[] b = new char[n];
            reader.read(b);
            reader.close();

            // The seed passed to xorDecode is the hex text that xorToHex produces from two fixed
            // strings, so each seed character is a hex digit.
            String encoded=xorDecode(new String(b),xorToHex("com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpapergoogle","repapllawtseb.repapllaw.d3sdnuorgkcab.srepapllawdnuorgkcab.dh.moc"));
            editor=prefs.edit();

            // Each line is split on double quotes. A line such as "a" : "b" gives the pieces "",
            // a, " : ", b, so index 1 is the key and index 3 the value. Lines with fewer than four
            // pieces are skipped, and a later duplicate key overwrites an earlier one.
            String[] records =encoded.split("\n");
            for (int i=0;i<records.length;i+=1)
            {
                String[] pairs=records[i].split("\"");

                if(pairs.length>3) {
                    String key = pairs[1];
                    String value = pairs[3];
                    editor.putString(key, value);
                }
            }

            editor.apply();
            prefs=getSharedPreferences("yakima", 0);




        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        // The caller ignores this return value.
        return "";
    }


    /**
     * Must precede any gallery access. initResourceLists runs before the adapter is attached,
     * because getCount reads thumbnailIds.
     */
    private void setupGallery() {
        viewCount=0;
        setContentView(R.layout.jackpot);
        initResourceLists();



        gallery = (Gallery) findViewById(R.id.movies);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // No selection callbacks fire during a fling, so decoding starts only when the gallery
        // settles.
        gallery.setCallbackDuringFling(false);


        findViewById(R.id.patron).setOnClickListener(this);
        findViewById(R.id.stopping).setOnClickListener(this);
        findViewById(R.id.urinary).setOnClickListener(this);
        previewImage = (ImageView) findViewById(R.id.inspector);
    }

    /**
     * Resolves each name as a resource of type resourceType and drops names that resolve to 0. A
     * dropped name shifts every later entry down by one, so both arrays must resolve fully for
     * positions to pair up.
     */
    private void loadResourceIds(Resources resources, String package_name, int rDrawableList, int rIconList) {



        String[] imageFiles = resources.getStringArray(rDrawableList);
        for (String imageFile : imageFiles) {
            int resourceID = resources.getIdentifier(imageFile, resourceType, package_name);
            if (resourceID != 0) {
                wallpaperIds.add(resourceID);
            }
        }

        String[] iconFiles = resources.getStringArray(rIconList);
        for (String imageFile : iconFiles) {
            int resourceID = resources.getIdentifier(imageFile, resourceType, package_name);
            if (resourceID != 0) {
                thumbnailIds.add(resourceID);
            }
        }
    }

    /**
     * 24 is only an initial capacity, and the lists grow as needed.
     */
    private void initResourceLists() {
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);


        Resources resources = getResources();
        String package_name = getApplication().getPackageName();
        int rDrawableList = R.array.tastes;
        int rIconList = R.array.genres;
        loadResourceIds(resources, package_name, rDrawableList, rIconList);


    }

    /**
     * Copies "pixar" into "gospel", increments "crystals" (reset each launch) and the cumulative
     * "eddy", then opens horton.
     */
    public void recordWallpaperAndOpen() {
        editor = prefs.edit();
        editor.putString("gospel", prefs.getString("pixar", empty));
        editor.putLong("crystals", prefs.getLong("crystals", 0) + 1);
        editor.putLong("eddy", prefs.getLong("eddy", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("yakima", 0);
        startActivity(new Intent(this, horton.class));
    }

    /**
     * Stores a path-like string under "gospel", built from "vaio" and the same pieces as the saved
     * file's path. It then increments "menu" (reset each launch) and "gamma", and opens horton.
     */
    public void recordDownloadAndOpen() {
        editor = prefs.edit();
        editor.putString("gospel", prefs.getString("vaio", empty) + prefs.getString("sudesh", empty) + valerieValue + selectedName + settlersValue + deniedValue);
        editor.putLong("menu", prefs.getLong("menu", 0) + 1);
        editor.putLong("gamma", prefs.getLong("gamma", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("yakima", 0);
        startActivity(new Intent(this, horton.class));
    }

    /**
     * Doubles the seed until it covers half the hex length, then XORs each two-digit hex byte with
     * the next seed character. For example, "41" with seed "a" gives 65 ^ 97 = 32, a space. The
     * hex length must be even, or the last substring throws.
     */
    private static String xorDecode(String encodedHex, String seed) {
        StringBuilder decoded = new StringBuilder();
        while (seed.length() < encodedHex.length() / 2) {
            seed = seed + seed;
        }
        int j = 0;
        for (int i = 0; i < encodedHex.length(); i += 2) {
            int encodedValue = Integer.parseInt(encodedHex.substring(i, i + 2), 16);
            char decodedChar = (char) (encodedValue ^ seed.charAt(j));
            decoded.append(Character.toString(decodedChar));
            j++;
        }
        return decoded.toString();
    }

    /**
     * Repeats the key to the text's length and writes each XOR as lowercase hex, padded to two
     * digits. For example, 'A' (65) ^ 'B' (66) = 3 becomes "03", while results above 0xff give
     * more digits.
     */
    private static String xorToHex(String plainText, String key)  {

        while (key.length() < plainText.length()) {
            key = key + key;
        }

        String output = "";
        for (int i=0; i < plainText.length(); i++) {
            Integer v1 = Integer.valueOf(plainText.charAt(i));
            Integer v2 = Integer.valueOf(key.charAt(i));
            String hex = Integer.toHexString(v1 ^ v2);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                output = hex;
            } else {
                output += hex;
            }
        }

        return output;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The default for every preference lookup.
     */
    String empty;
    /**
     * Never assigned, so permission requests use 0.
     */
    int requestCode;

    /**
     * Name of the cache subfolder that holds the shared PNG.
     */
    String cacheFolder;

    /**
     * dateKey and mimeTypeKey are ContentValues column names used by registerImage below Android
     * 10.
     */
    String dateKey;
    String mimeTypeKey;
    String valerieValue;
    /**
     * Both are reassigned after each apply, so any method may hold a fresh instance.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String acceptedValue;
    String bergenValue;
    String handleValue;
    String managerValue;
    String ishatValue;
    String timetableValue;
    String footageValue;
    String jamesValue;
    String grooveValue;
    String taxpayersValue;
    String stripsValue;
    String veniceValue;
    String pluginValue;
    String moroccanValue;
    String numbersValue;
    /**
     * Prefix of the database path, completed by the "weekend" preference.
     */
    String geishaPath;

    String dealtValue;
    String pleaseValue;

    String hariharValue;

    String mountingValue;
    String presidentValue;
    /**
     * Resource type passed to every getIdentifier lookup.
     */
    String resourceType;
    String kuberValue;
    /**
     * Set true by either listener callback once the remote count read finishes.
     */
    boolean remoteLoaded;

    String settlersValue;

    String summerValue;

    String treasureValue;
    String royalsValue;
    String deniedValue;
    String twiztidValue;
    /**
     * Title of the share chooser.
     */
    String chooserTitle;

}
