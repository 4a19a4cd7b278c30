/*
 * Formats library versions as space-separated name/version text. The set given at construction is
 * formatted once, and describe appends the store's entries as they are at call time.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public final class VersionReport {

    public final String formattedVersions;

    public final LibraryVersionStore store;

    public VersionReport(Set<LibraryVersion> libraryVersions,
                         LibraryVersionStore store) {
        formattedVersions = formatVersions(libraryVersions);
        this.store = store;
    }


    /**
     * For example, entries core 1.0 and ui 2.1 give "core/1.0 ui/2.1", in set iteration order. An
     * empty set gives "".
     */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
            LibraryVersion library = iterator.next();
            builder.append(library.libraryName);
            builder.append('/');
            builder.append(library.version);
            // The space goes only between entries, so the text never ends with one.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        String description = formattedVersions;

        // An empty store adds nothing, which avoids a trailing space. Otherwise a single space
        // joins the two parts.
        if (!store.getLibraries().isEmpty()) {
            description += " " + formatVersions(store.getLibraries());
        }

        return description;
    }

}
