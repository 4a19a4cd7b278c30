/*
 * Action carrying the id of a download to resume. Equality, hash and text depend only on
 * downloadId, so instances with the same id are interchangeable.
 */
package app.downloads;

import s8.a_2;

public final class ResumeDownload implements DownloadsAction {
    public final int downloadId;

    public ResumeDownload(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResumeDownload)) return false;
        ResumeDownload that = (ResumeDownload)other;
        return this.downloadId == that.downloadId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(downloadId);
    }

    @Override
    public String toString() {
        // The id is passed to a_2.r with the fixed prefix and suffix pieces.
        return a_2.r(downloadId, "ResumeDownload(downloadId=", ")");
    }
}
