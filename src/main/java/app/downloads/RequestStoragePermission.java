/*
 * A zero-argument action that passes one Android permission name to host.W and then returns z_2.a.
 */
package app.downloads;

import c.l_2;

import iw.z_2;

import xw.a_2;

// Kind selects which permission is requested: 0 read storage, 1 write storage, otherwise notifications.
public final class RequestStoragePermission implements a_2 {
    public final l_2 host;
    public final int kind;

    public RequestStoragePermission(l_2 target, int kind) {
        this.kind = kind;
        this.host = target;
    }

    public final Object invoke() {
        // Any kind other than 0 or 1, negatives included, falls through to the notifications
        // permission. kind is final, so each instance always names the same permission.
        switch(this.kind) {
            case 0: {
                this.host.W("android.permission.READ_EXTERNAL_STORAGE");
                break;
            }
            case 1: {
                this.host.W("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            }
            default: {
                this.host.W("android.permission.POST_NOTIFICATIONS");
                break;
            }
        }
        return z_2.a;
    }
}
