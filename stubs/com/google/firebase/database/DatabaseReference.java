// Stand-in for the Firebase Realtime Database client and its server: a path in the shared
// in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Stores the value at this path, creating the nodes above it; null removes it. Each
     * value-event listener at, above or under this path then gets its value again.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], value);
            }
        }
        for (int i = 0; i < database.listeners.size(); i++) {
            String listening = database.listenerPaths.get(i).path;
            if (path.equals(listening) || path.startsWith(listening + "/") || listening.startsWith(path + "/")) {
                database.listenerPaths.get(i).deliver(database.listeners.get(i));
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listenerPaths.add(this);
        database.listeners.add(listener);
        deliver(listener);
        return listener;
    }

    /** Stops the value events that this listener gets. */
    public void removeEventListener(ValueEventListener listener) {
        int index = database.listeners.indexOf(listener);
        if (index >= 0) {
            database.listeners.remove(index);
            database.listenerPaths.remove(index);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (database) {
            snapshot = new DataSnapshot(database.root).child(path);
        }
        listener.onDataChange(snapshot);
    }
}
