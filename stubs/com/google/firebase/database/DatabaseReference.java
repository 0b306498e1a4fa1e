package com.google.firebase.database;

/** Stand-in for a Firebase Realtime Database reference (not served): one path in the local tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String child = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /**
     * Unlike Firebase, this returns no Task, and null is stored as JSON null, not deleted.
     */
    public void setValue(Object value) {
        database.write(path, FirebaseDatabase.GSON.toJsonTree(value));
    }

    static String normalize(String path) {
        return path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
    }
}
