/*
 * When invoked, sends one fixed singleton event through the stored callback, chosen by caseIndex.
 * The mapping is 0 DownloadRequest, 1 PlayRequest, 2 PreferenceTap, 3 PurchaseAction, 4
 * CommonEvent, and any other value TicketEvent. Every branch first passes the stored token to
 * v8.d_2.i and only then invokes the callback. The method returns iw.z_2.a.
 */
package app.cartoon.ui;

import app.cartoon.DownloadRequest;
import app.cartoon.PlayRequest;
import app.preferences.PreferenceTap;
import app.subscription.PurchaseAction;
import app.common.CommonEvent;
import ticket.TicketEvent;

public final class UiEventEmitter implements xw.a_2 {
    /**
     * Negative values and values above 4 all fall to the default branch and send TicketEvent.
     */
    public final int caseIndex;
    public final x1.l_2 token;
    public final xw.c_2 onEvent;

    public UiEventEmitter(x1.l_2 token, xw.c_2 transform, int i) {
        this.caseIndex = i;
        this.token = token;
        this.onEvent = transform;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Runs before onEvent in each branch, so if it throws, no event is sent.
                v8.d_2.i(this.token);
                DownloadRequest downloadRequest = DownloadRequest.INSTANCE;
                this.onEvent.invoke(downloadRequest);
                return iw.z_2.a;
            case 1:
                v8.d_2.i(this.token);
                PlayRequest playRequest = PlayRequest.INSTANCE;
                this.onEvent.invoke(playRequest);
                return iw.z_2.a;
            case 2:
                v8.d_2.i(this.token);
                PreferenceTap preferenceTap = PreferenceTap.INSTANCE;
                this.onEvent.invoke(preferenceTap);
                return iw.z_2.a;
            case 3:
                v8.d_2.i(this.token);
                PurchaseAction purchaseAction = PurchaseAction.INSTANCE;
                this.onEvent.invoke(purchaseAction);
                return iw.z_2.a;
            case 4:
                v8.d_2.i(this.token);
                CommonEvent commonEvent = CommonEvent.INSTANCE;
                this.onEvent.invoke(commonEvent);
                return iw.z_2.a;
            default:
                v8.d_2.i(this.token);
                TicketEvent ticketEvent = TicketEvent.INSTANCE;
                this.onEvent.invoke(ticketEvent);
                return iw.z_2.a;
        }
    }
}
