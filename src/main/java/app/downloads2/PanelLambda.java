package app.downloads2;

import common.ModelMappers;

import d0.s1_2;

import download.DownloadStatus;

import e3.v0_2;

public final class PanelLambda implements xw.e_2 {
    public final int mode;
    public final Object target;
    public final float alpha;
    public final s1.r modifier;
    public final Object extra;

    @Override // xw.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                DownloadStatus downloadStatus = (DownloadStatus) this.target;
                v0_2 textStyle = (v0_2) this.extra;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // 1 | 1 is 1, so this call passes J(1) whatever int the constructor received.
                DownloadsComposables.DownloadStatusText(downloadStatus, this.alpha, this.modifier, textStyle, composer, e1.j.J(1 | 1));
                return iw.z_2.a;
            default:
                s1_2 colors = (s1_2) this.target;
                e2.b_2 borderStroke = (e2.b_2) this.extra;
                e1.s_2 composer2 = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // Also passes J(1); the border goes in as the third argument and alpha as the
                // fourth.
                ModelMappers.BorderedBox(this.modifier, colors, borderStroke, this.alpha, composer2, e1.j.J(1));
                return iw.z_2.a;
        }
    }

    /**
     * Box variant (mode 1): target holds the colors and extra holds the border stroke.
     */
    public PanelLambda(s1.r modifier2, s1_2 colors, e2.b_2 borderStroke, float f, int i) {
        this.mode = 1;
        this.modifier = modifier2;
        this.target = colors;
        this.extra = borderStroke;
        this.alpha = f;
    }

    /**
     * Status text variant (mode 0): target holds the DownloadStatus and extra holds the text
     * style.
     */
    public PanelLambda(DownloadStatus downloadStatus, float f, s1.r modifier2, v0_2 textStyle, int i) {
        this.mode = 0;
        this.target = downloadStatus;
        this.alpha = f;
        this.modifier = modifier2;
        this.extra = textStyle;
    }
}
