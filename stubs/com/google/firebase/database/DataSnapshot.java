// Replacement for Firebase Realtime Database's snapshot: a node's value as it was when read.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        return FirebaseDatabase.GSON.fromJson(value, type);
    }
}
