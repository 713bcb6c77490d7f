package com.google.firebase.database;

/** Stand-in for Firebase (Google's servers, not rebuilt): hears the value at a path. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
