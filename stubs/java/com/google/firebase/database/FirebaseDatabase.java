package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase (Google's servers, not rebuilt): the Realtime Database as an in-memory tree: each path keeps what setValue stored there, and
 * each ValueEventListener on a path hears its value when added and after every write, on the
 * main thread. Each FirebaseApp has its own tree.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static FirebaseApp app;
    private final Map<String, JsonElement> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        if (instance == null || app != FirebaseApp.getInstance()) {
            instance = new FirebaseDatabase();
            app = FirebaseApp.getInstance();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void write(String path, JsonElement value) {
        values.put(path, value);
        List<ValueEventListener> heard = listeners.get(path);
        if (heard != null) {
            for (ValueEventListener listener : new ArrayList<>(heard)) {
                tell(path, listener);
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        tell(path, listener);
    }

    private void tell(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(values.get(path));
        main.post(() -> listener.onDataChange(snapshot));
    }
}
