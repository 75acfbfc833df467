// Replacement for Firebase Realtime Database's reference: a '/'-separated path into the
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = Arrays.stream(path.split("/")).filter(name -> !name.isEmpty()).toArray(String[]::new);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, String.join("/", path) + "/" + name);
    }

    public void setValue(Object value) {
        database.write(path, value == null ? null : FirebaseDatabase.GSON.toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(database.read(path))));
    }
}
