package app.downloads2;

import app.downloads.PauseDownload;
import app.downloads.ResumeDownload;
import app.downloads.RetryDownload;
import app.downloads.ShowCancelDownloadDialog;

import download2.DownloadFile;

public final class NavigationAction implements xw.a_2 {
    public final int kind;
    public final xw.c_2 action;
    public final DownloadFile item;

    @Override
    public final Object invoke() {
        // Kind 0 sends ResumeDownload, 1 sends PauseDownload and 2 sends ShowCancelDownloadDialog.
        // Any other value, such as 3 or -1, falls through to RetryDownload.
        switch (this.kind) {
            case 0:
                this.action.invoke(new ResumeDownload(this.item.downloadId));
                return iw.z_2.a;
            case 1:
                this.action.invoke(new PauseDownload(this.item.downloadId));
                return iw.z_2.a;
            case 2:
                this.action.invoke(new ShowCancelDownloadDialog(this.item.downloadId));
                return iw.z_2.a;
            default:
                this.action.invoke(new RetryDownload(this.item.downloadId));
                return iw.z_2.a;
        }
    }

    /**
     * item must be non-null, since invoke reads item.downloadId for every kind.
     */
    public NavigationAction(xw.c_2 action, DownloadFile item, int i) {
        this.kind = i;
        this.action = action;
        this.item = item;
    }
}
