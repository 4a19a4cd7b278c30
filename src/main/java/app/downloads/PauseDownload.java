/*
 * Action carrying the id of a download to pause. Equality, hash and text all depend only on
 * downloadId, so two instances with the same id are interchangeable, for example as map keys.
 */
package app.downloads;

import s8.a_2;

public final class PauseDownload implements DownloadsAction {
    public final int downloadId;

    public PauseDownload(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PauseDownload)) return false;
        PauseDownload that = (PauseDownload)other;
        return this.downloadId == that.downloadId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(downloadId);
    }

    @Override
    public String toString() {
        // The id is passed to a_2.r together with the fixed prefix and suffix pieces.
        return a_2.r(downloadId, "PauseDownload(downloadId=", ")");
    }
}
