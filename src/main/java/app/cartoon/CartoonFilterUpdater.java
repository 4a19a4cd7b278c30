/*
 * Performs one of eleven atomic rewrites of CartoonViewModel.uiState, chosen by the int selector
 * given at construction. b creates a fresh instance with the same selector and the supplied
 * continuation, then calls o on it with iw.z_2.a. Each branch of o passes result to
 * ResultUtils.throwIfFailure and then loops: it reads the current CartoonState, builds a modified
 * copy through the copy methods of CartoonState, CartoonDetails, CartoonCommentsState,
 * CommentState, CartoonFile and GroupedSeasonFiles, and submits it with i against the value it
 * read. Branches 0, 1, 6, 9 and default rewrite the details, branches 2, 3, 4, 7 and 8 rewrite the
 * comment states, and branch 5 copies only the top-level state.
 */
package app.cartoon;

import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CartoonState;
import app.cartoon.state.CommentState;
import app.catalog.CartoonFile;
import app.event.ResultUtils;
import cartoon.details.CartoonDetails;
import cartoon.details.GroupedSeasonFiles;
import com.gartafen.dozabanesho.core.domain.models.CartoonType;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.NoWhenBranchMatchedException;

/**
 * Applies one of several updates to the cartoon UI state; {@code state} selects which one.
 */
public final class CartoonFilterUpdater extends ow.i_2 implements xw.f_2 {
    /**
     * Picks the branch of o to run. Values 0 to 9 have their own cases, every other value takes
     * the default branch, and b turns any such value into 10.
     */
    public final int state;
    /**
     * Owner of the uiState flow that every branch reads and rewrites. b hands this same view model
     * to each new instance it creates.
     */
    public final CartoonViewModel viewModel;

    /**
     * Passes 3 and the continuation to the ow.i_2 constructor, and keeps the selector and view
     * model for b and o.
     */
    public CartoonFilterUpdater(int state, CartoonViewModel viewModel, mw.c_2 continuation) {
        super(3, continuation);
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * Each case builds a new instance with its own selector and the given continuation, and
     * returns whatever o returns for iw.z_2.a, so the work runs on a fresh object rather than on
     * this one. For example, a selector of 12 falls to default and runs as 10.
     */
    @Override
    public final Object b(Object collectorObject, Object causeObject, Object continuationObject) {
        int selector = this.state;
        mx.i_2 collector = (mx.i_2) collectorObject;
        Throwable cause = (Throwable) causeObject;
        mw.c_2 continuation = (mw.c_2) continuationObject;
        CartoonViewModel cartoonViewModel = this.viewModel;
        switch (selector) {
            case 0:
                return new CartoonFilterUpdater(0, cartoonViewModel, continuation).o(iw.z_2.a);
            case 1:
                return new CartoonFilterUpdater(1, cartoonViewModel, continuation).o(iw.z_2.a);
            case 2:
                return new CartoonFilterUpdater(2, cartoonViewModel, continuation).o(iw.z_2.a);
            case 3:
                return new CartoonFilterUpdater(3, cartoonViewModel, continuation).o(iw.z_2.a);
            case 4:
                return new CartoonFilterUpdater(4, cartoonViewModel, continuation).o(iw.z_2.a);
            case 5:
                return new CartoonFilterUpdater(5, cartoonViewModel, continuation).o(iw.z_2.a);
            case 6:
                return new CartoonFilterUpdater(6, cartoonViewModel, continuation).o(iw.z_2.a);
            case 7:
                return new CartoonFilterUpdater(7, cartoonViewModel, continuation).o(iw.z_2.a);
            case 8:
                return new CartoonFilterUpdater(8, cartoonViewModel, continuation).o(iw.z_2.a);
            case 9:
                return new CartoonFilterUpdater(9, cartoonViewModel, continuation).o(iw.z_2.a);
            default:
                return new CartoonFilterUpdater(10, cartoonViewModel, continuation).o(iw.z_2.a);
        }
    }

    /**
     * Each branch returns iw.z_2.a once i accepts its copy, so the value of result only matters to
     * the throwIfFailure check at the top of the branch.
     */
    @Override
    public final Object o(Object result) {
        nw.a_2 coroutineSingletons = nw.a_2.COROUTINE_SUSPENDED;
        int selector = this.state;
        iw.z_2 unitValue = iw.z_2.a;
        CartoonViewModel cartoonViewModel = this.viewModel;
        // Each branch retries until its compare-and-set on the UI state succeeds.
        switch (selector) {
            case 0: {
                // result goes through ResultUtils.throwIfFailure before uiState is touched, and
                // every branch starts the same way.
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                // The copy is rebuilt from the value read on each pass. When i rejects the pair
                // because another writer changed uiState, that writer's change is kept rather than
                // overwritten.
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonDetails currentDetails = cartoonState.cartoonDetails;
                    CartoonDetails cartoonDetails;
                    // Null details stay null. Present details are copied with last argument
                    // 2097151, exactly as branch 9 does, so selectors 0 and 9 produce the same
                    // state.
                    if (currentDetails != null) {
                        cartoonDetails = CartoonDetails.copy(currentDetails, false, false, null, null, null, false, false, 2097151);
                    } else {
                        cartoonDetails = null;
                    }
                    // Only the new details are passed, and the remaining arguments are nulls,
                    // zeros and falses with 262139. Branches 1, 6, 9 and default make this same
                    // call.
                    copy = CartoonState.copy(cartoonState, null, cartoonDetails, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 1: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonDetails currentDetails = cartoonState.cartoonDetails;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    // Both locals hold the same field, and cartoonType is non-null only when
                    // details exist, so the switch below never dereferences a null cartoonDetails.
                    // With no details, the state is rewritten with null details.
                    CartoonType cartoonType = null;
                    if (currentDetails != null) {
                        cartoonType = currentDetails.type;
                    }
                    if (cartoonType != null) {
                        // Switches on the enum directly. MOVIE and SERIES are handled, and any
                        // other type throws NoWhenBranchMatchedException, which leaves o before i
                        // is called, so the state is not written.
                        switch (cartoonType) {
                            case MOVIE: {
                                Iterable list = cartoonDetails.movieFiles;
                                // Each movie file is copied with last argument 196607 into a list
                                // presized by jw.n_2.E0(list, 10), in iteration order. An empty
                                // movieFiles yields an empty list that still takes the original's
                                // place.
                                ArrayList arrayList = new ArrayList(jw.n_2.E0(list, 10));
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    CartoonFile cartoonFile = (CartoonFile) it.next();
                                    int fileId = cartoonFile.id;
                                    arrayList.add(CartoonFile.copy(cartoonFile, false, false, false, false, 196607));
                                }
                                // The rebuilt movie list goes in the fourth position of
                                // CartoonDetails.copy, with last argument 3932159.
                                cartoonDetails = CartoonDetails.copy(cartoonDetails, false, false, null, arrayList, null, false, false, 3932159);
                                break;
                            }
                            case SERIES: {
                                Iterable seasonList = cartoonDetails.seriesFiles;
                                // Rebuilds seriesFiles two levels deep. Each season gets a new
                                // episode list whose files are copied exactly as movie files are
                                // in the MOVIE case, then the season is copied with that list and
                                // last argument 13, keeping season and episode order.
                                ArrayList seasonArrayList = new ArrayList(jw.n_2.E0(seasonList, 10));
                                Iterator seasonIterator = seasonList.iterator();
                                while (seasonIterator.hasNext()) {
                                    GroupedSeasonFiles groupedSeasonFiles = (GroupedSeasonFiles) seasonIterator.next();
                                    Iterable episodeList = groupedSeasonFiles.episodeFiles;
                                    ArrayList episodeArrayList = new ArrayList(jw.n_2.E0(episodeList, 10));
                                    Iterator episodeIterator = episodeList.iterator();
                                    while (episodeIterator.hasNext()) {
                                        CartoonFile cartoonFile = (CartoonFile) episodeIterator.next();
                                        int fileId = cartoonFile.id;
                                        episodeArrayList.add(CartoonFile.copy(cartoonFile, false, false, false, false, 196607));
                                    }
                                    seasonArrayList.add(GroupedSeasonFiles.copy(groupedSeasonFiles, episodeArrayList, false, 13));
                                }
                                // The rebuilt season list takes the fifth position, with 3670015
                                // in place of the MOVIE case's 3932159.
                                cartoonDetails = CartoonDetails.copy(cartoonDetails, false, false, null, null, seasonArrayList, false, false, 3670015);
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    copy = CartoonState.copy(cartoonState, null, cartoonDetails, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 2: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonCommentsState cartoonCommentsState = cartoonState.cartoonCommentsState;
                    // newCommentState is copied with last argument 95 and nested into copies of
                    // the comments state (61) and of the whole state (262135). Branch 8 makes the
                    // same calls with 63 in place of 95.
                    copy = CartoonState.copy(cartoonState, null, null, CartoonCommentsState.copy(cartoonCommentsState, null, CommentState.copy(cartoonCommentsState.newCommentState, null, null, null, false, false, false, 95), null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 3: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonCommentsState cartoonCommentsState = cartoonState.cartoonCommentsState;
                    CommentState commentState = cartoonCommentsState.replyCommentState;
                    // A missing reply state stays null. A present one is copied with 95, like
                    // newCommentState in branch 2, and placed in the third position of
                    // CartoonCommentsState.copy with 59.
                    if (commentState != null) {
                        commentState = CommentState.copy(commentState, null, null, null, false, false, false, 95);
                    }
                    copy = CartoonState.copy(cartoonState, null, null, CartoonCommentsState.copy(cartoonCommentsState, null, null, commentState, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 4: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    // Copies the comments state with every nested argument null and last argument
                    // 31, so no inner CommentState is read or copied here.
                    copy = CartoonState.copy(cartoonState, null, null, CartoonCommentsState.copy(cartoonState.cartoonCommentsState, null, null, null, null, false, false, 31), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 5: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    // Only the top-level state is copied, with last argument 131071. Details and
                    // comments are not read, so no null checks are needed.
                    copy = CartoonState.copy(cartoonState, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 131071);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 6: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonDetails currentDetails = cartoonState.cartoonDetails;
                    CartoonDetails cartoonDetails;
                    // Same shape as branch 0, but with last argument 3145727, the value the
                    // default branch also uses, so selector 6 and any unmatched selector give the
                    // same state.
                    if (currentDetails != null) {
                        cartoonDetails = CartoonDetails.copy(currentDetails, false, false, null, null, null, false, false, 3145727);
                    } else {
                        cartoonDetails = null;
                    }
                    copy = CartoonState.copy(cartoonState, null, cartoonDetails, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 7: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonCommentsState cartoonCommentsState = cartoonState.cartoonCommentsState;
                    CommentState commentState = cartoonCommentsState.replyCommentState;
                    // Same guard and placement as branch 3, except the reply state is copied with
                    // 63 instead of 95.
                    if (commentState != null) {
                        commentState = CommentState.copy(commentState, null, null, null, false, false, false, 63);
                    }
                    copy = CartoonState.copy(cartoonState, null, null, CartoonCommentsState.copy(cartoonCommentsState, null, null, commentState, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 8: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonCommentsState cartoonCommentsState = cartoonState.cartoonCommentsState;
                    // Mirrors branch 2, with 63 for the inner CommentState copy and the same 61
                    // and 262135 for the outer copies.
                    copy = CartoonState.copy(cartoonState, null, null, CartoonCommentsState.copy(cartoonCommentsState, null, CommentState.copy(cartoonCommentsState.newCommentState, null, null, null, false, false, false, 63), null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            case 9: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonDetails currentDetails = cartoonState.cartoonDetails;
                    CartoonDetails cartoonDetails;
                    // Identical to branch 0: null details stay null, and present ones are copied
                    // with 2097151.
                    if (currentDetails != null) {
                        cartoonDetails = CartoonDetails.copy(currentDetails, false, false, null, null, null, false, false, 2097151);
                    } else {
                        cartoonDetails = null;
                    }
                    copy = CartoonState.copy(cartoonState, null, cartoonDetails, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
            default: {
                ResultUtils.throwIfFailure(result);
                mx.c1_2 stateFlow = cartoonViewModel.uiState;
                Object value;
                CartoonState copy;
                do {
                    value = stateFlow.getValue();
                    CartoonState cartoonState = (CartoonState) value;
                    CartoonDetails currentDetails = cartoonState.cartoonDetails;
                    CartoonDetails cartoonDetails;
                    // Reached with selector 10 from b and with any selector outside 0 to 9 given
                    // to the constructor. It produces the same state as branch 6.
                    if (currentDetails != null) {
                        cartoonDetails = CartoonDetails.copy(currentDetails, false, false, null, null, null, false, false, 3145727);
                    } else {
                        cartoonDetails = null;
                    }
                    copy = CartoonState.copy(cartoonState, null, cartoonDetails, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139);
                } while (!stateFlow.i(value, copy));
                return unitValue;
            }
        }
    }
}
