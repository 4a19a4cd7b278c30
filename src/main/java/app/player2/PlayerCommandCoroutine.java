/*
 * Runs one of thirteen branches against a VideoPlayerViewModel, picked by caseIndex. A caller
 * builds an instance with an index, then calls invoke with a scope or flow collector and a
 * continuation. invoke makes a fresh instance through create, runs its invokeSuspend once with
 * Unit and returns Unit. Most branches rewrite uiState with a VideoPlayerState copy built from the
 * value just read. Case 6 hands a listener to the player, case 9 changes the player before its
 * state update, and case 11 launches further work.
 */
package app.player2;

import androidx.lifecycle.q0_2;
import androidx.media3.exoplayer.ExoPlayer;

import a6.c_2;
import app.flow.state.FlowWrapper;
import app.player.PlaybackCoroutine;
import app.player.listener.PlayerListenerAdapter;
import app.settings3.VideoPlayerMediaItemsHolder;
import app.dispatch2.e0_2;
import gd.x0_2;
import iw.Unit;
import jx.CoroutineScope;
import jx.d0_2;
import l8.SuspendTask;
import mw.Continuation;
import mx.FlowCollector;
import mx.c1_2;
import mx.m_2;
import mx.r;
import n2.PlayerJobCoroutine;
import app.coroutine.impl.CoroutineSingletons;
import ow.SuspendLambda;
import videoplayer.VideoPlayerState;
import xw.Function2;

// Each case index is a separate player command that runs against the view model.
public final class PlayerCommandCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set at construction and read by create, invoke and invokeSuspend. Each of the values 0 to 11
     * picks its own branch, and any other value falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Shared by all branches, which read its uiState, player, useCases or job fields; case 11 also
     * writes the two job fields.
     */
    public final VideoPlayerViewModel viewModel;

    public PlayerCommandCoroutine(VideoPlayerViewModel viewModel, Continuation continuation, int caseIndex) {
        // The 2 equals the parameter count of Function2.invoke, just as PlayerErrorCoroutine
        // passes 3 for Function3 and PlayerUpdateCoroutine passes 5 for Function5.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object object, Continuation continuation) {
        // Ignores the object argument and returns a new instance with the same viewModel and the
        // given continuation. Indexes 0 to 11 are kept and any other index becomes 12, so an
        // instance built with 15 creates a 12, which still runs the default branch.
        switch (this.caseIndex) {
            case 0:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 0);
            case 1:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 1);
            case 2:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 2);
            case 3:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 3);
            case 4:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 4);
            case 5:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 5);
            case 6:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 6);
            case 7:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 7);
            case 8:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 8);
            case 9:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 9);
            case 10:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 10);
            case 11:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 11);
            default:
                return new PlayerCommandCoroutine(this.viewModel, continuation, 12);
        }
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Every branch does the same work except for the first cast. Cases 7, 8 and 11 cast to
        // FlowCollector and the rest cast to CoroutineScope, so an argument of the wrong type
        // throws ClassCastException before any state changes.
        switch (this.caseIndex) {
            case 0: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                // The fresh instance runs instead of this one, so this instance can be invoked
                // again with another continuation.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((FlowCollector) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((FlowCollector) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((FlowCollector) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerCommandCoroutine coroutine = (PlayerCommandCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Each branch does all its work in one pass and returns Unit without keeping a step counter,
     * so a second call repeats the branch from the start. Argument positions named below count
     * from the first argument after the state being copied.
     */
    @Override
    public Object invokeSuspend(Object object) {
        switch (this.caseIndex) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                // The loop body is empty. Each pass reads getValue into value, builds the copy
                // from it and hands both to i, repeating until i returns true, so the copy always
                // starts from the last value read. Case 0 passes only defaults with the final int
                // 267386879, the same value case 9 uses.
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                // Retry until the state update wins the compare-and-set.
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 267386879))) {
                }
                // Reached only after i returns true; while i returns false, the loop repeats at
                // once with no delay or suspension between passes.
                return Unit.INSTANCE;
            }
            // Case 1 passes only defaults with the final int 266338303; PlayerStateCoroutine case
            // 0 uses the same int and differs only by putting its text at argument 20.
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 266338303))) {
                }
                return Unit.INSTANCE;
            }
            // Case 2 uses the final int 264241151, which PlayerStateCoroutine case 1 also uses
            // while putting its text at argument 21 where this case passes null.
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 264241151))) {
                }
                return Unit.INSTANCE;
            }
            // Case 3 shares the final int 267911167 with case 10, which differs only by passing
            // true at argument 18.
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 267911167))) {
                }
                return Unit.INSTANCE;
            }
            // The final int of case 4, 268304383, appears in no other branch here, and every other
            // argument it passes is a default.
            case 4: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 268304383))) {
                }
                return Unit.INSTANCE;
            }
            // Case 5 is the only branch that passes true at argument 15; the default branch passes
            // false there with the same final int, 268369919.
            case 5: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, true, false, false, false, false, null, null, null, null, null, null,
                        null, 268369919))) {
                }
                return Unit.INSTANCE;
            }
            // Case 6 leaves uiState unchanged. On every run it builds a new PlayerListenerAdapter
            // with 2 and the view model and hands it to n.a on the player cast to e0_2; a player
            // that is not an e0_2 throws ClassCastException.
            case 6: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                VideoPlayerViewModel viewModel1 = this.viewModel;
                ExoPlayer player = viewModel1.player;
                PlayerListenerAdapter listener = new PlayerListenerAdapter(2, viewModel1);
                ((e0_2) player).n.a(listener);
                return Unit.INSTANCE;
            }
            // Case 7 passes true at argument 5; PlayerErrorCoroutine case 0 uses the same final
            // int, 268435391, and passes false there.
            case 7: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, true, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 268435391))) {
                }
                return Unit.INSTANCE;
            }
            // Case 8 passes true at argument 4; PlayerErrorCoroutine case 1 shares the final int
            // 268435423 and passes false there.
            case 8: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, true, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 268435423))) {
                }
                return Unit.INSTANCE;
            }
            // Case 9 runs in a fixed order: I0 and D0(null) on the player, then the read of I0.s,
            // then y0 is replaced with a c_2 over x0_2.e, and only then uiState is updated. The
            // cast to e0_2 comes first, so a player of another type fails before any change. The
            // update passes true at argument 19 with the final int 267386879 that case 0 uses.
            case 9: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                VideoPlayerViewModel viewModel1 = this.viewModel;
                e0_2 player = (e0_2) viewModel1.player;
                player.I0();
                player.D0(null);
                Object emptyValue = c_2.b;
                x0_2 emptyItems = x0_2.e;
                long position = player.I0.s;
                player.y0 = new c_2(emptyItems);
                c1_2 uiState = viewModel1.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, true, null, null, null, null, null, null,
                        null, 267386879))) {
                }
                return Unit.INSTANCE;
            }
            // Case 10 matches case 3, including the final int 267911167, except that it passes
            // true at argument 18.
            case 10: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, true, false, null, null, null, null, null, null,
                        null, 267911167))) {
                }
                return Unit.INSTANCE;
            }
            // Case 11 writes no uiState. It launches two jobs through d0_2.z, each with
            // q0_2.g(viewModel1) and 3, and stores them in disableCurrentJobOne and
            // disableCurrentJobTwo, so a later run replaces both references. The first job runs
            // case 6 of this class and the second runs a PlayerJobCoroutine.
            case 11: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                VideoPlayerViewModel viewModel1 = this.viewModel;
                viewModel1.disableCurrentJobOne = d0_2.z(q0_2.g(viewModel1), null, null, new PlayerCommandCoroutine(viewModel1, null, 6), 3);
                viewModel1.disableCurrentJobTwo = d0_2.z(q0_2.g(viewModel1), null, null, new PlayerJobCoroutine(viewModel1, null), 3);
                // The provider's get() runs each time this case runs, and its result must be a
                // VideoPlayerMediaItemsHolder or the cast throws ClassCastException.
                VideoPlayerMediaItemsHolder videoPlayerMediaItemsHolder = (VideoPlayerMediaItemsHolder) viewModel1.useCases.mediaItemsHolder.get();
                SuspendTask suspendTask = new SuspendTask(videoPlayerMediaItemsHolder, null, 29);
                FlowWrapper flowWrapper = new FlowWrapper(suspendTask);
                PlaybackCoroutine playbackCoroutine = new PlaybackCoroutine(viewModel1, null, 8);
                // The holder goes into a SuspendTask with 29, that goes into a FlowWrapper, and
                // the FlowWrapper goes with a PlaybackCoroutine built with 8 into an r with 3.
                // m_2.q receives that r with the same q0_2.g(viewModel1) value the two jobs
                // received.
                m_2.q(new r(flowWrapper, playbackCoroutine, 3), q0_2.g(viewModel1));
                return Unit.INSTANCE;
            }
            // Runs for 12 and for any other index outside 0 to 11. It matches case 5 except that
            // it passes false at argument 15.
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                lh.a_2.C(object);
                c1_2 uiState = this.viewModel.uiState;
                Object value;
                while (!uiState.i(value = uiState.getValue(),
                        VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                        0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                        null, 268369919))) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
