/*
 * Stateless action with one shared instance. Any two ResumeAllDownloads objects are equal, so the
 * hash is a fixed constant and toString is the bare name.
 */
package app.downloads;

public final class ResumeAllDownloads implements DownloadsAction {
    public static final ResumeAllDownloads INSTANCE = new ResumeAllDownloads();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResumeAllDownloads)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1335997241;
    }

    @Override
    public String toString() {
        return "ResumeAllDownloads";
    }
}
