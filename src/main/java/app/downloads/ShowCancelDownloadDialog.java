/*
 * Action asking for the cancel-download dialog for one download id. Equality, hash and text depend
 * only on downloadId, so two requests for the same id compare equal.
 */
package app.downloads;

import s8.a_2;

public final class ShowCancelDownloadDialog implements DownloadsAction {
    public final int downloadId;

    public ShowCancelDownloadDialog(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowCancelDownloadDialog)) return false;
        ShowCancelDownloadDialog that = (ShowCancelDownloadDialog)other;
        return this.downloadId == that.downloadId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(downloadId);
    }

    @Override
    public String toString() {
        // The id is passed to a_2.r with the fixed prefix and suffix pieces.
        return a_2.r(downloadId, "ShowCancelDownloadDialog(downloadId=", ")");
    }
}
