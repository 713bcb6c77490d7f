package com.google.firebase.database;

/** Stand-in for Firebase (Google's servers, not rebuilt): a read the database refused. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
