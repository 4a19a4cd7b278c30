package app.downloads2;

import callbacks.ListContentLambda;
import app.ui.SequenceEmitter;

import com.gartafen.dozabanesho.R;

import app.ui.states.ComposeComponents;

import d0.e2_2;
import d0.g0_2;
import d0.s1_2;

import downloadstate.ItemListState;

import app.event.UiText;

import resources.Strings;

public final class TabContentLambda implements xw.e_2 {
    public final int mode;
    public final ItemListState state;
    public final s1.r modifier;
    public final s1_2 colors;
    public final xw.c_2 onRetry;
    public final xw.c_2 onEmptyAction;

    @Override // xw.e_2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        iw.z_2 unit = iw.z_2.a;
        switch (mode) {
            case 0:
                {
                    ItemListState state = this.state;
                    boolean isLoading = state.isLoading;
                    e1.s_2 composer = (e1.s_2) obj;
                    int intValue = (Integer) obj2;
                    // The body runs only when composer.R accepts bit 0 and whether the low two
                    // bits differ from 2; otherwise composer.U() is called.
                    if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                        UiText errorMessage = state.errorMessage;
                        xw.c_2 onRetry = this.onRetry;
                        e1.g_2 composerEmpty = e1.n_2.a;
                        // Loading takes precedence over everything, so a state that is loading and
                        // also has an errorMessage shows ActionMessage, not the error.
                        if (isLoading) {
                            composer.a0(454662636);
                            boolean changed = composer.f(onRetry);
                            Object rememberedValue = composer.O();
                            if (changed || rememberedValue == composerEmpty) {
                                // Codes 26 here and 27 in the error branch give distinct
                                // SequenceEmitter instances around the same onRetry, and each
                                // branch caches its own instance.
                                rememberedValue = new SequenceEmitter(26, onRetry);
                                composer.l0(rememberedValue);
                            }
                            // The wrapped onRetry is passed as the last argument, which is the
                            // action ActionMessage receives.
                            ComposeComponents.ActionMessage(0.0F, 0, 0, null, composer, null, null, null, null, null, (xw.a_2) rememberedValue);
                            composer.p(false);
                        } else {
                            composer.a0(452693640);
                            composer.p(false);
                            if (errorMessage == null) {
                                composer.a0(454925515);
                                composer.p(false);
                                // isEmpty is checked before any list is built, so an empty state
                                // shows EmptyDownloadsView with the history-tab empty string and
                                // never creates a list state.
                                if (state.isEmpty) {
                                    composer.a0(455263230);
                                    DownloadsComposables.EmptyDownloadsView(null, null, 0, 0.0F,
                                            Strings.stringResource(R.string.downloads_watch_and_download_history_tab_error_empty, composer),
                                            null, composer, 0, 47);
                                    composer.p(false);
                                } else {
                                    composer.a0(452693640);
                                    composer.p(false);
                                    // listState comes from f0.u_2.a each time this branch runs;
                                    // effectKey is the negation of listState.i.a(), so it flips
                                    // whenever that value flips.
                                    f0.s_2 listState = f0.u_2.a(composer);
                                    Boolean effectKey = !listState.i.a();
                                    boolean changedEffect = composer.f(listState) | composer.h(state) | composer.f(onRetry);
                                    Object rememberedEffect = composer.O();
                                    if (changedEffect || rememberedEffect == composerEmpty) {
                                        // The effect captures listState, state and onRetry, the
                                        // same three values checked before it, so a new list state
                                        // or a new callback yields a new effect instance.
                                        ListScrollEffect scrollEffect = new ListScrollEffect(listState, state, onRetry, null, 0);
                                        composer.l0(scrollEffect);
                                        rememberedEffect = scrollEffect;
                                    }
                                    e1.j.f(composer, effectKey, (xw.e_2) rememberedEffect);
                                    // In this branch isLoading is false and errorMessage is null,
                                    // so scrollEnabled reduces to !state.isRefreshing; for
                                    // example, a refresh in progress passes false to kd.a_2.e.
                                    boolean scrollEnabled = !state.isRefreshing && !isLoading && errorMessage == null;
                                    s1.h_2 alignment = s1.c_2.n;
                                    d0.h_2 arrangement = d0.j.g(8);
                                    g0_2 fillMaxSize = e2_2.c;
                                    s1.r listModifier = modifier.h(fillMaxSize);
                                    boolean changedState = composer.h(state);
                                    xw.c_2 onEmptyAction = this.onEmptyAction;
                                    boolean changedContent = changedState | composer.f(onEmptyAction) | composer.f(onRetry);
                                    Object rememberedContent = composer.O();
                                    if (changedContent || rememberedContent == composerEmpty) {
                                        // ListContentLambda captures state, onEmptyAction and
                                        // onRetry, which are exactly the values checked before it,
                                        // so a change in any of them builds a fresh instance.
                                        rememberedContent = new ListContentLambda(state, onEmptyAction, onRetry, 12);
                                        composer.l0(rememberedContent);
                                    }
                                    xw.c_2 listContent = (xw.c_2) rememberedContent;
                                    // The same listState goes to kd.a_2.e here and into the scroll
                                    // effect above, so both work on one state object.
                                    kd.a_2.e(listModifier, listState, colors, arrangement, alignment, null, scrollEnabled, null, listContent, composer, 221184, 328);
                                }
                            } else {
                                composer.a0(454925516);
                                boolean changed = composer.f(onRetry);
                                Object rememberedValue = composer.O();
                                if (changed || rememberedValue == composerEmpty) {
                                    rememberedValue = new SequenceEmitter(27, onRetry);
                                    composer.l0(rememberedValue);
                                }
                                // errorMessage is non-null in this branch, so ErrorWithRetry is
                                // always handed a message.
                                ComposeComponents.ErrorWithRetry(errorMessage, null, null, 0, 0.0F, null, null, null, (xw.a_2) rememberedValue, composer, 0);
                                composer.p(false);
                            }
                        }
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = e1.j.J(9);
                    // Mode 1 passes a fixed e1.j.J(9) rather than any caller-supplied flags.
                    DownloadsComposables.DownloadHistoryTab(this.state, modifier, colors, this.onRetry, this.onEmptyAction, composer, updateChangedFlags);
                    return unit;
                }
        }
    }

    /**
     * Forwarding variant (mode 1).
     */
    public TabContentLambda(ItemListState itemListState, s1.r modifier2, s1_2 colors, xw.c_2 transform, xw.c_2 transform2, int i) {
        this.mode = 1;
        this.state = itemListState;
        this.modifier = modifier2;
        this.colors = colors;
        this.onRetry = transform;
        this.onEmptyAction = transform2;
    }

    /**
     * Body variant (mode 0): transform becomes onRetry and transform2 becomes onEmptyAction.
     */
    public TabContentLambda(ItemListState itemListState, xw.c_2 transform, s1.r modifier2, s1_2 colors, xw.c_2 transform2) {
        this.mode = 0;
        this.state = itemListState;
        this.onRetry = transform;
        this.modifier = modifier2;
        this.colors = colors;
        this.onEmptyAction = transform2;
    }
}
