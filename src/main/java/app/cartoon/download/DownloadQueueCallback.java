/*
 * Reports the outcome of adding a file to the fetch2 download queue to component2. Mode 0 handles
 * success by logging and passing a k0_2 built from Unit to m. Any other mode treats the argument
 * as a fetch2 Error: it logs it, prints its throwable if there is one, maps it to a j0_2 holding
 * an app error type, and passes that to m. Both paths then call u0(null), so exactly one m call
 * comes before it.
 */
package app.cartoon.download;

import iw.Unit;

import app.catalog.j0_2;
import app.catalog.k0_2;

import app.errors2.AddFileToDownloadQueueFailed;

import app.errors2.AuthError;

import app.errors2.GenericError;

import app.errors2.NoConnectionError;

import app.errors2.OfflineError;

import app.errors2.ServerError;

import app.errors2.TimeoutError;

public final class DownloadQueueCallback implements com.tonyodev.fetch2core.Func<Object> {
    /**
     * A value of 0 selects the success branch, and any other value selects the error branch. This
     * decides how call casts its argument.
     */
    public final int component1;
    public final lx.q_2 component2;

    public DownloadQueueCallback(lx.q_2 channel, int i) {
        this.component1 = i;
        this.component2 = channel;
    }

    @Override
    public final void call(Object obj) {
        switch (this.component1) {
            case 0:
                ag.o_2 request = (ag.o_2) obj;
                app.logging.AppLogger.d("File download request successfully added to download queue.");
                ((lx.p_2) this.component2).m(new k0_2(Unit.INSTANCE));
                ((lx.p_2) this.component2).u0(null);
                return;
            default:
                // In this branch the argument must be a fetch2 Error, or the cast throws
                // ClassCastException.
                com.tonyodev.fetch2.Error errorCode = (com.tonyodev.fetch2.Error) obj;
                app.logging.AppLogger.error("Add file to download queue failed: " + errorCode);
                Throwable cause = errorCode.getThrowable();
                if (cause != null) {
                    cause.printStackTrace();
                }
                // Several ordinals share one app error: 2 and 6 both give OfflineError, 4 and 8
                // give ServerError, and 7 and 29 give GenericError. Any ordinal not listed, for
                // example 5, becomes AddFileToDownloadQueueFailed carrying the enum constant's
                // name.
                switch (errorCode.ordinal()) {
                    case 2:
                    case 6:
                        ((lx.p_2) this.component2).m(new j0_2(OfflineError.INSTANCE));
                        break;
                    case 3:
                        ((lx.p_2) this.component2).m(new j0_2(TimeoutError.INSTANCE));
                        break;
                    case 4:
                    case 8:
                        ((lx.p_2) this.component2).m(new j0_2(ServerError.INSTANCE));
                        break;
                    case 7:
                        ((lx.p_2) this.component2).m(new j0_2(GenericError.INSTANCE));
                        break;
                    case 13:
                        ((lx.p_2) this.component2).m(new j0_2(AuthError.INSTANCE));
                        break;
                    case 14:
                        ((lx.p_2) this.component2).m(new j0_2(NoConnectionError.INSTANCE));
                        break;
                    case 29:
                        ((lx.p_2) this.component2).m(new j0_2(GenericError.INSTANCE));
                        break;
                    default:
                        ((lx.p_2) this.component2).m(new j0_2(new AddFileToDownloadQueueFailed(errorCode.name())));
                        break;
                }
                ((lx.p_2) this.component2).u0(null);
                return;
        }
    }
}
