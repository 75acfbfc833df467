// Replacement for Firebase Realtime Database: one JSON tree per process, held in memory with
// Gson. Nodes are addressed by path segments; reads return what was written.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole tree; null while the database is empty. */
    private JsonElement root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Returns a copy of the node at the path, or null where there is none. */
    synchronized JsonElement read(String[] path) {
        JsonElement node = root;
        for (String name : path) {
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(name);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Stores the value at the path, making the parents as needed; a null value removes the node. */
    synchronized void write(String[] path, JsonElement value) {
        if (value != null && value.isJsonNull()) value = null;
        if (path.length == 0) {
            root = value;
            return;
        }
        if (root == null || !root.isJsonObject()) root = new JsonObject();
        JsonObject parent = root.getAsJsonObject();
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement child = parent.get(path[i]);
            if (child == null || !child.isJsonObject()) {
                if (value == null) return;
                child = new JsonObject();
                parent.add(path[i], child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null) {
            parent.remove(path[path.length - 1]);
        } else {
            parent.add(path[path.length - 1], value);
        }
    }
}
