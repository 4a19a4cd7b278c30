/*
 * Action reporting whether the storage write permission was granted. Equality and hashing depend
 * on isGranted alone.
 */
package app.cartoon;

import app.cartoon.state.CartoonAction;

public final class OnPermissionResult implements CartoonAction {
    public final boolean isGranted;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof OnPermissionResult && this.isGranted == ((OnPermissionResult) other).isGranted;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the usual Boolean hash codes, so true gives -606400504 and false gives
        // -606400498.
        return -606401735 + (this.isGranted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The permission name is fixed text, and only isGranted varies in the output.
        return "OnPermissionResult(permission=android.permission.WRITE_EXTERNAL_STORAGE, isGranted=" + this.isGranted + ")";
    }

    public OnPermissionResult(boolean isGranted) {
        this.isGranted = isGranted;
    }
}
