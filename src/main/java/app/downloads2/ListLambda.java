package app.downloads2;

import app.ui.states.ComposeComponents;

import app.ui.SequenceEmitter;

import d0.e2_2;
import d0.g0_2;
import d0.s1_2;

import downloadstate.PermissionUiState;

import app.event.UiText;

import java.util.Collection;
import java.util.List;

import lists.ItemsContentLambda;

public final class ListLambda implements xw.e_2 {
    public final int mode;
    public final PermissionUiState state;
    public final List items;
    public final s1_2 colors;
    public final xw.c_2 onClick;
    public final Boolean hasItems;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                e1.s_2 composer = (e1.s_2) obj;
                int intValue = (Integer) obj2;
                // The body runs only when R accepts bit 0 and whether the low two bits differ from
                // 2; otherwise composer.U() is called and nothing else happens.
                if (com.gartafen.dozabanesho.R(intValue & 1, (intValue & 3) != 2)) {
                    PermissionUiState permissionUiState = this.state;
                    UiText uiText = permissionUiState.errorMessage;
                    xw.c_2 transform = this.onClick;
                    e1.g_2 composerEmpty = e1.n_2.a;
                    // Precedence is errorMessage, then emptyMessage, then content, so a state with
                    // both messages set shows only errorMessage, and selected and items are not
                    // inspected.
                    if (uiText == null) {
                        composer.a0(-1776212487);
                        composer.p(false);
                        UiText uiText2 = permissionUiState.emptyMessage;
                        if (uiText2 == null) {
                            composer.a0(-1775900937);
                            composer.p(false);
                            Collection collection = permissionUiState.selected;
                            List list = this.items;
                            // The list shows when either the selected collection or the items list
                            // has at least one element, with null counting as empty; for example,
                            // selected null with items empty falls to EmptyDownloadsView. Because
                            // && binds tighter than ||, each null check guards only its own
                            // isEmpty call.
                            if (collection != null && !collection.isEmpty() || list != null && !list.isEmpty()) {
                                composer.a0(-1777544029);
                                composer.p(false);
                                d0.h_2 arrangement = d0.j.g(14);
                                g0_2 fillMaxSize = e2_2.c;
                                // The bitwise | makes every f and h call run instead of stopping
                                // at the first true one. The content is rebuilt when list, state,
                                // transform or hasItems reports a change, or when O() returned
                                // e1.n_2.a.
                                boolean changed = composer.h(list) | composer.h(permissionUiState) | composer.f(transform);
                                Boolean bool = this.hasItems;
                                boolean changed3 = changed | composer.f(bool);
                                Object rememberedValue3 = composer.O();
                                if (changed3 || rememberedValue3 == composerEmpty) {
                                    // ItemsContentLambda captures exactly the four values checked
                                    // above, so a change in any of them produces a fresh instance
                                    // rather than one holding an old value.
                                    ItemsContentLambda contentLambda = new ItemsContentLambda(list, permissionUiState, transform, bool, 6);
                                    composer.l0(contentLambda);
                                    rememberedValue3 = contentLambda;
                                }
                                xw.c_2 content = (xw.c_2) rememberedValue3;
                                kd.a_2.e(fillMaxSize, null, this.colors, arrangement, null, null, false, null, content, composer, 24582, 490);
                            } else {
                                composer.a0(-1775551845);
                                // Reached only when there is no error, no empty message and
                                // nothing in either collection; every argument except the composer
                                // is left at null or zero.
                                DownloadsComposables.EmptyDownloadsView(null, null, 0, 0.0f, null, null, composer, 0, 63);
                                composer.p(false);
                            }
                        } else {
                            composer.a0(-1775900936);
                            boolean changed2 = composer.f(transform);
                            Object rememberedValue2 = composer.O();
                            if (changed2 || rememberedValue2 == composerEmpty) {
                                // Code 24 here and 23 in the errorMessage branch give two distinct
                                // SequenceEmitter instances around the same transform, each cached
                                // in its own branch and checked only against transform.
                                rememberedValue2 = new SequenceEmitter(24, transform);
                                composer.l0(rememberedValue2);
                            }
                            ComposeComponents.ErrorWithRetry(uiText2, null, null, 0, 0.0f, null, null, null, (xw.a_2) rememberedValue2, composer, 0);
                            composer.p(false);
                        }
                    } else {
                        composer.a0(-1776212486);
                        boolean changed1 = composer.f(transform);
                        Object rememberedValue = composer.O();
                        if (changed1 || rememberedValue == composerEmpty) {
                            rememberedValue = new SequenceEmitter(23, transform);
                            composer.l0(rememberedValue);
                        }
                        ComposeComponents.ErrorWithRetry(uiText, null, null, 0, 0.0f, null, null, null, (xw.a_2) rememberedValue, composer, 0);
                        composer.p(false);
                    }
                } else {
                    composer.U();
                }
                return iw.z_2.a;
            default:
                e1.s_2 composer2 = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // Mode 1 hands its stored fields to DownloadsStateContent with a fixed e1.j.J(9).
                DownloadsComposables.DownloadsStateContent(this.state, this.items, this.hasItems, this.colors, this.onClick, composer2, e1.j.J(9));
                return iw.z_2.a;
        }
    }

    /**
     * Builds the forwarding variant (mode 1).
     */
    public ListLambda(PermissionUiState permissionUiState, List list, Boolean bool, s1_2 colors, xw.c_2 transform, int i) {
        this.mode = 1;
        this.state = permissionUiState;
        this.items = list;
        this.hasItems = bool;
        this.colors = colors;
        this.onClick = transform;
    }

    /**
     * Builds the body variant (mode 0), which picks the error, empty or list output.
     */
    public ListLambda(PermissionUiState permissionUiState, List list, s1_2 colors, xw.c_2 transform, Boolean bool) {
        this.mode = 0;
        this.state = permissionUiState;
        this.items = list;
        this.colors = colors;
        this.onClick = transform;
        this.hasItems = bool;
    }
}
