/*
 * Keeps a set of LibraryVersion entries and hands out a read-only view of it. Both constructor
 * kinds start with an empty HashSet.
 */
package app.libraries;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionStore {

    public static volatile LibraryVersionStore instance;
    public final HashSet<LibraryVersion> libraries;

    public LibraryVersionStore(int kind) {
        switch (kind) {
            case 1:
                this.libraries = new HashSet<>();
                return;
            default:
                this.libraries = new HashSet<>();
                return;
        }
    }

    public Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            // The lock covers only creating the view, which stays backed by the set and sees later
            // changes.
            return Collections.unmodifiableSet(libraries);
        }
    }

}
