package com.google.firebase.database;

import com.google.gson.Gson;

/** Stand-in for Firebase (Google's servers, not rebuilt): a path in the in-memory database. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    public void setValue(Object value) {
        // Only listeners on this exact path hear it, not those on ancestors.
        database.write(path, new Gson().toJsonTree(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }
}
