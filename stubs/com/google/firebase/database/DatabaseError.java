// Stand-in for the Firebase Realtime Database client and its server: the in-memory tree never
// fails, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
