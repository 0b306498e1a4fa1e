package com.google.firebase.database;

import com.google.gson.JsonElement;

/**
 * Stand-in for a Firebase Realtime Database snapshot (not served): one node of the local tree,
 * mapped onto a bean by its field names.
 */
public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public DataSnapshot child(String pathString) {
        JsonElement node = value;
        for (String key : DatabaseReference.normalize(pathString).split("/")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null || value.isJsonNull() ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
