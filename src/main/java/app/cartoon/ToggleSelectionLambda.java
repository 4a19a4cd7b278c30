/*
 * Updates the cartoon screen state held by a CartoonViewModel so that one CartoonFile, matched by
 * id, is replaced by a modified copy inside either the movie list or the per-season episode lists.
 * invoke is the entry point: it builds a fresh instance carrying the same view model, file and
 * mode plus the continuation passed as its third argument, and runs o on it at once. o reads the
 * view model's state flow, rebuilds the affected lists and details, and publishes a new
 * CartoonState through compareAndSet. It retries until no other writer has changed the state in
 * between. The mode fixed at construction decides which list is edited and which copy of the file
 * is produced.
 */
package app.cartoon;

import app.catalog.CartoonFile;
import collections.CollectionUtils;
import com.gartafen.dozabanesho.core.domain.models.CartoonType;
import core.UnitValue;
import cartoon.details.CartoonDetails;
import cartoon.details.GroupedSeasonFiles;
import flow.MutableStateFlowCompat;
import functions.Action3;
import app.event.ResultUtils;
import app.cartoon.state.CartoonState;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

// Flow completion handler that clears a flag on the file whose id matches the given file.
// mode 0 and 1 pick the movie or series files by cartoon type (each clearing a different flag),
// mode 2 works on the movie files and mode 3 on the series files.
public final class ToggleSelectionLambda extends ow.i_2 implements Action3 {

    /**
     * Fixed at construction and copied into every instance invoke creates, so one instance always
     * runs the same branch of o.
     */
    public final int mode;
    /**
     * Owner of the state flow that o rewrites; shared by reference with each instance invoke
     * creates.
     */
    public final CartoonViewModel viewModel;
    /**
     * Only its id is read: it identifies which entries in the state's file lists get replaced.
     */
    public final CartoonFile file;

    public ToggleSelectionLambda(CartoonViewModel cartoonViewModel, CartoonFile cartoonFile, mw.c_2 continuation, int mode) {
        super(3, continuation);
        this.mode = mode;
        this.viewModel = cartoonViewModel;
        this.file = cartoonFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int mode = this.mode;
        mw.c_2 continuation = (mw.c_2) obj3;
        switch (mode) {
            case 0: {
                CartoonFile cartoonFile = this.file;
                // A new instance is made, not this one reused, so the continuation handed to this
                // call is the one attached to the run; its mode literal equals this.mode.
                ToggleSelectionLambda toggleSelectionLambda = new ToggleSelectionLambda(viewModel, cartoonFile, continuation, 0);
                UnitValue unit = UnitValue.INSTANCE;
                // Runs the state update synchronously with UnitValue as the incoming result, so
                // invoke returns only after the update has been published.
                toggleSelectionLambda.o(unit);
                return unit;
            }
            case 1: {
                CartoonFile cartoonFile = this.file;
                ToggleSelectionLambda toggleSelectionLambda = new ToggleSelectionLambda(viewModel, cartoonFile, continuation, 1);
                UnitValue unit = UnitValue.INSTANCE;
                toggleSelectionLambda.o(unit);
                return unit;
            }
            case 2: {
                CartoonFile cartoonFile = this.file;
                ToggleSelectionLambda toggleSelectionLambda = new ToggleSelectionLambda(viewModel, cartoonFile, continuation, 2);
                UnitValue unit = UnitValue.INSTANCE;
                toggleSelectionLambda.o(unit);
                return unit;
            }
            // Any mode other than 0, 1 or 2 is rebuilt as mode 3, so later runs always take the
            // default branch of o.
            default: {
                CartoonFile cartoonFile = this.file;
                ToggleSelectionLambda toggleSelectionLambda = new ToggleSelectionLambda(viewModel, cartoonFile, continuation, 3);
                UnitValue unit = UnitValue.INSTANCE;
                toggleSelectionLambda.o(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object o(Object obj) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        CartoonFile cartoonFile = this.file;
        CartoonViewModel cartoonViewModel = this.viewModel;
        switch (mode) {
            case 0: {
                nw.a_2 suspended = nw.a_2.COROUTINE_SUSPENDED;
                // A failed incoming result is raised here, before the state flow is read, so a
                // failure leaves the state untouched.
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = cartoonViewModel.state;
                Object value;
                CartoonState cartoonState;
                CartoonDetails cartoonDetails2;
                // Optimistic update loop: if another writer replaces the state between getValue
                // and compareAndSet, the CAS fails and the whole rebuild repeats on the fresher
                // value.
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    cartoonDetails2 = cartoonState.cartoonDetails;
                    // A null type covers both missing details and details without a type; either
                    // case gives -1 and skips both branches.
                    CartoonType cartoonType = cartoonDetails != null ? cartoonDetails.type : null;
                    // The table is indexed by the enum ordinal: an entry of 1 selects the movie
                    // list and 2 the series lists. Any other entry throws below.
                    int i = cartoonType == null ? -1 : CartoonTypeSwitchMapHolderCopy.$SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType[cartoonType.ordinal()];
                    // With -1 the details are republished unchanged, which may be null; the CAS
                    // still runs so the loop ends.
                    if (i != -1) {
                        if (i == 1) {
                            Iterable<CartoonFile> iterable = cartoonDetails2.movieFiles;
                            // The capacity argument is only a sizing hint and does not change the
                            // list's contents.
                            ArrayList<CartoonFile> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                            for (CartoonFile next : iterable) {
                                // Every entry with a matching id is replaced, not just the first.
                                // For ids [5, 7, 5] and file id 5, positions 0 and 2 become copies
                                // and the 7 entry is kept as the same object.
                                if (next.id == cartoonFile.id) {
                                    // The trailing number passed to copy differs between modes, so
                                    // each mode yields a different copy of the matched file.
                                    next = CartoonFile.copy(next, false, false, false, false, 229375);
                                }
                                arrayList.add(next);
                            }
                            // Only the movie list is swapped in; the series lists keep their
                            // existing reference.
                            cartoonDetails2 = CartoonDetails.copy(cartoonDetails2, false, false, null, arrayList, null, false, false, 3932159);
                        } else if (i == 2) {
                            // Every season is rebuilt, even one with no match. With two seasons
                            // and the match in the second, both get new list objects but the first
                            // keeps the same entries.
                            Iterable<GroupedSeasonFiles> iterable2 = cartoonDetails2.seriesFiles;
                            ArrayList<GroupedSeasonFiles> arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable2, 10));
                            for (GroupedSeasonFiles next2 : iterable2) {
                                Iterable<CartoonFile> iterable3 = next2.episodeFiles;
                                ArrayList<CartoonFile> arrayList3 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable3, 10));
                                for (CartoonFile next3 : iterable3) {
                                    if (next3.id == cartoonFile.id) {
                                        next3 = CartoonFile.copy(next3, false, false, false, false, 229375);
                                    }
                                    arrayList3.add(next3);
                                }
                                // Wraps the rebuilt episode list into a copy of the season so the
                                // original season object stays unmodified for concurrent readers.
                                arrayList2.add(GroupedSeasonFiles.copy(next2, arrayList3, false, 13));
                            }
                            // Only the series lists are swapped in; the movie list keeps its
                            // existing reference.
                            cartoonDetails2 = CartoonDetails.copy(cartoonDetails2, false, false, null, null, arrayList2, false, false, 3670015);
                        } else {
                            // Reached when the table entry for the type is neither 1 nor 2. It
                            // escapes the CAS loop, so the state is not written.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!mutableStateFlowCompat.compareAndSet(value,
                        CartoonState.copy(cartoonState, null, cartoonDetails2, null, null, null, 0, null, false, false, false, false, null, null,
                        false, null, false, false, 262139)));
                return unit;
            }
            case 1: {
                nw.a_2 suspended = nw.a_2.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = cartoonViewModel.state;
                Object value;
                CartoonState cartoonState;
                CartoonDetails cartoonDetails2;
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    cartoonDetails2 = cartoonState.cartoonDetails;
                    CartoonType cartoonType = cartoonDetails != null ? cartoonDetails.type : null;
                    // Same logic as mode 0 but driven by a separate lookup table, so the two modes
                    // can route a given type differently.
                    int i = cartoonType == null ? -1 : CartoonTypeSwitchMapHolder2.$SwitchMap$com$gartafen$dozabanesho$core$domain$models$CartoonType[cartoonType.ordinal()];
                    if (i != -1) {
                        if (i == 1) {
                            Iterable<CartoonFile> iterable = cartoonDetails2.movieFiles;
                            ArrayList<CartoonFile> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                            for (CartoonFile next : iterable) {
                                if (next.id == cartoonFile.id) {
                                    // Uses a different copy argument from mode 0, so the matched
                                    // file is changed in a different way.
                                    next = CartoonFile.copy(next, false, false, false, false, 131071);
                                }
                                arrayList.add(next);
                            }
                            cartoonDetails2 = CartoonDetails.copy(cartoonDetails2, false, false, null, arrayList, null, false, false, 3932159);
                        } else if (i == 2) {
                            Iterable<GroupedSeasonFiles> iterable2 = cartoonDetails2.seriesFiles;
                            ArrayList<GroupedSeasonFiles> arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable2, 10));
                            for (GroupedSeasonFiles next2 : iterable2) {
                                Iterable<CartoonFile> iterable3 = next2.episodeFiles;
                                ArrayList<CartoonFile> arrayList3 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable3, 10));
                                for (CartoonFile next3 : iterable3) {
                                    if (next3.id == cartoonFile.id) {
                                        next3 = CartoonFile.copy(next3, false, false, false, false, 131071);
                                    }
                                    arrayList3.add(next3);
                                }
                                arrayList2.add(GroupedSeasonFiles.copy(next2, arrayList3, false, 13));
                            }
                            cartoonDetails2 = CartoonDetails.copy(cartoonDetails2, false, false, null, null, arrayList2, false, false, 3670015);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!mutableStateFlowCompat.compareAndSet(value,
                        CartoonState.copy(cartoonState, null, cartoonDetails2, null, null, null, 0, null, false, false, false, false, null, null,
                        false, null, false, false, 262139)));
                return unit;
            }
            case 2: {
                nw.a_2 suspended = nw.a_2.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = cartoonViewModel.state;
                Object value;
                CartoonState cartoonState;
                CartoonDetails newDetails;
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    // Unlike modes 0 and 1, the cartoon type is not consulted: the movie list is
                    // edited whenever details exist.
                    if (cartoonDetails != null) {
                        Iterable<CartoonFile> iterable = cartoonDetails.movieFiles;
                        ArrayList<CartoonFile> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (CartoonFile next : iterable) {
                            if (next.id == cartoonFile.id) {
                                // Modes 2 and 3 share this copy argument, so they make the same
                                // change to the matched file and differ only in which list they
                                // search.
                                next = CartoonFile.copy(next, false, false, false, false, 245759);
                            }
                            arrayList.add(next);
                        }
                        newDetails = CartoonDetails.copy(cartoonDetails, false, false, null, arrayList, null, false, false, 3932159);
                    } else {
                        // With no details there is nothing to edit; null is written back and the
                        // loop ends on the first successful CAS.
                        newDetails = null;
                    }
                } while (!mutableStateFlowCompat.compareAndSet(value,
                        CartoonState.copy(cartoonState, null, newDetails, null, null, null, 0, null, false, false, false, false, null, null,
                        false, null, false, false, 245755)));
                return unit;
            }
            default: {
                nw.a_2 suspended = nw.a_2.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = cartoonViewModel.state;
                Object value;
                CartoonState cartoonState;
                CartoonDetails newDetails;
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    // The series lists are edited regardless of cartoon type whenever details are
                    // present.
                    if (cartoonDetails != null) {
                        Iterable<GroupedSeasonFiles> iterable = cartoonDetails.seriesFiles;
                        ArrayList<GroupedSeasonFiles> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (GroupedSeasonFiles next : iterable) {
                            Iterable<CartoonFile> iterable2 = next.episodeFiles;
                            ArrayList<CartoonFile> arrayList2 = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable2, 10));
                            for (CartoonFile next2 : iterable2) {
                                if (next2.id == cartoonFile.id) {
                                    next2 = CartoonFile.copy(next2, false, false, false, false, 245759);
                                }
                                arrayList2.add(next2);
                            }
                            // The season copy keeps its other fields and takes the rebuilt episode
                            // list, even when that list has no replaced entries.
                            arrayList.add(GroupedSeasonFiles.copy(next, arrayList2, false, 13));
                        }
                        newDetails = CartoonDetails.copy(cartoonDetails, false, false, null, null, arrayList, false, false, 3670015);
                    } else {
                        newDetails = null;
                    }
                } while (!mutableStateFlowCompat.compareAndSet(value,
                        CartoonState.copy(cartoonState, null, newDetails, null, null, null, 0, null, false, false, false, false, null, null,
                        false, null, false, false, 262139)));
                // UnitValue is returned only after the CAS succeeds, so callers observe the new
                // state once this returns.
                return unit;
            }
        }
    }
}
