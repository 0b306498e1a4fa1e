package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Realtime Database (not served): a small replacement that holds one JSON
 * tree, read from the file that the system property {@code firebase.database.file} names (an empty
 * tree without one). References by path deliver their node to value listeners on the main looper,
 * now and after every write under or above it; writes go into the tree and back to the file.
 */
public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    private final File file;
    private final JsonObject root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private FirebaseDatabase(File file) {
        this.file = file;
        JsonObject tree = null;
        if (file != null && file.isFile()) {
            try (Reader reader = new FileReader(file)) {
                tree = GSON.fromJson(reader, JsonObject.class);
            } catch (IOException | RuntimeException e) {
                Log.w("FirebaseDatabase", "cannot read " + file, e);
            }
        }
        root = tree != null ? tree : new JsonObject();
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String path = System.getProperty("firebase.database.file");
            instance = new FirebaseDatabase(path == null ? null : new File(path));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : segments(path)) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
            if (node == null) return null;
        }
        return node;
    }

    synchronized void write(String path, JsonElement value) {
        String[] keys = segments(path);
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement child = parent.get(keys[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(keys[i], child);
            }
            parent = child.getAsJsonObject();
        }
        // An empty path writes nothing here, unlike Firebase, where setting the root replaces the
        // whole tree; the file is still rewritten and listeners still run.
        if (keys.length > 0) parent.add(keys[keys.length - 1], value);
        if (file != null) {
            try (Writer writer = new FileWriter(file)) {
                GSON.toJson(root, writer);
            } catch (IOException e) {
                Log.w("FirebaseDatabase", "cannot write " + file, e);
            }
        }
        // Listeners at, above or below the path get their node again even when its value did not
        // change, unlike Firebase, which skips unchanged data.
        for (Registration r : registrations) {
            if (within(r.path, path) || within(path, r.path)) deliver(r);
        }
    }

    void listen(String path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        deliver(r);
    }

    /**
     * onCancelled is never called here, unlike Firebase, which calls it when a read is denied.
     */
    private void deliver(Registration r) {
        new Handler(Looper.getMainLooper()).post(
                () -> r.listener.onDataChange(new DataSnapshot(read(r.path))));
    }

    /** Whether the node at {@code path} lies at or under {@code ancestor}. */
    private static boolean within(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
