/*
 * A downloads action that reports whether a permission was granted. Equality, hash and text depend
 * only on granted.
 */
package app.downloads;

public final class StoragePermissionResult implements DownloadsAction {
    public final boolean granted;

    public StoragePermissionResult(boolean granted) {
        this.granted = granted;
    }

    @Override
    public final boolean equals(Object thing) {
        return this == thing || (thing instanceof StoragePermissionResult && this.granted == ((StoragePermissionResult)thing).granted);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, added to a fixed base.
        return 297661392 + (this.granted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The permission name is fixed text, whatever request the result came from.
        return "OnPermissionResult(permission=android.permission.READ_EXTERNAL_STORAGE, isGranted=" + this.granted + ")";
    }
}
