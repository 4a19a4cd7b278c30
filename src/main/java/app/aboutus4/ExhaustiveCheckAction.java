/*
 * Zero-argument action tied to an AboutUsViewModel that calls its refresh and returns UnitValue;
 * both kinds take the same path, guarded by a self-equality check on Downloader.INSTANCE.
 */
package app.aboutus4;

import app.functions.Action0;

import app.runtime.UnitValue;

import kotlin.NoWhenBranchMatchedException;

public final class ExhaustiveCheckAction implements Action0 {
    public final int kind;
    public final AboutUsViewModel owner;

    public ExhaustiveCheckAction(AboutUsViewModel aboutUsViewModel, int i) {
        this.kind = i;
        this.owner = aboutUsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UnitValue unitValue;
                Downloader downloader = Downloader.INSTANCE;
                // Downloader.INSTANCE is compared with itself, so under a reflexive equals the
                // refresh branch runs and NoWhenBranchMatchedException is not reached.
                if (downloader.equals(downloader)) {
                    this.owner.refresh();
                    unitValue = UnitValue.INSTANCE;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unitValue;
            default:
                Downloader downloader2 = Downloader.INSTANCE;
                if (downloader2.equals(downloader2)) {
                    this.owner.refresh();
                    return UnitValue.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
        }
    }
}
