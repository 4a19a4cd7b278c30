/*
 * A downloads action that carries one download id. Two events are equal exactly when their ids
 * match.
 */
package app.downloads;

import app.util.StringFormatter;

public final class CancelDownloadEvent implements DownloadsAction {
    public final int downloadId;

    public CancelDownloadEvent(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final boolean equals(Object thing) {
        if(this == thing) {
            return true;
        }
        if(!(thing instanceof CancelDownloadEvent)) {
            return false;
        }
        return this.downloadId == ((CancelDownloadEvent) thing).downloadId;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself gives equal events equal hashes; for example, id 42 hashes to
        // 42.
        return this.downloadId;
    }

    @Override
    public final String toString() {
        // StringFormatter.wrap receives the id together with the opening text and the closing
        // bracket.
        return StringFormatter.wrap(this.downloadId, "CancelDownload(downloadId=", ")");
    }
}
