/*
 * Marks one catalog file inside the editor view model's uiState by copying it with a single
 * boolean argument set to true; the copied file is the one whose id equals the bound target. The
 * variant chooses which boolean is set and which lists are searched: variants 0–2 follow the
 * details' type, variant 3 always searches seriesFiles and variant 4 always searches movieFiles.
 * Each update reads the state, builds new lists and new details, and retries compareAndSet until
 * no other writer has replaced the value in between. Callers run it through invoke, which builds a
 * fresh instance and runs invokeSuspend once.
 */
package app.cartoon;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

import java.util.ArrayList;

import app.catalog.CartoonFile;
import app.collections.CollectionUtils;
import app.coroutine.Continuation;
import app.coroutine.impl.CoroutineSingletons;
import app.coroutine.lambda.SuspendLambda;
import app.event.ResultUtils;
import app.cartoon.state.CartoonState;
import app.flow.MutableStateFlowCompat;
import app.function.Action2;
import app.lang.UnitValue;
import cartoon.details.CartoonDetails;
import cartoon.details.GroupedSeasonFiles;
import kotlin.NoWhenBranchMatchedException;

/**
 * Two-argument suspend lambda whose behavior depends only on variant; one class covers five flag
 * updates, and all of them share create and invoke.
 */
public final class SetCurrentEpisodeLambda extends SuspendLambda implements Action2 {
    /**
     * File matched against each listed file by id alone, so any CartoonFile with the same id
     * triggers the same change.
     */
    public final CartoonFile $target;
    /**
     * View model whose uiState is rewritten; its flow is read at the start of each invokeSuspend
     * call.
     */
    public final EditorViewModel this$0;
    /**
     * Selects the update: 0, 1 and 2 follow the details' type, 3 edits season episodes only, and
     * any other value behaves as 4 and edits movie files only.
     */
    public final int variant;

    public SetCurrentEpisodeLambda(EditorViewModel editorViewModel, CartoonFile cartoonFile, Continuation continuation, int i) {
        // Arity 2 matches invoke(obj, obj2), which receives the continuation as its second
        // argument.
        super(2, continuation);
        this.variant = i;
        this.this$0 = editorViewModel;
        this.$target = cartoonFile;
    }

    /**
     * Returns a new instance bound to the given continuation with the same view model, target and
     * variant; obj is ignored. Any variant outside 0–3 becomes 4, which invokeSuspend handles in
     * its default branch anyway.
     */
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new SetCurrentEpisodeLambda(this.this$0, this.$target, continuation, 0);
            case 1:
                return new SetCurrentEpisodeLambda(this.this$0, this.$target, continuation, 1);
            case 2:
                return new SetCurrentEpisodeLambda(this.this$0, this.$target, continuation, 2);
            case 3:
                return new SetCurrentEpisodeLambda(this.this$0, this.$target, continuation, 3);
            default:
                return new SetCurrentEpisodeLambda(this.this$0, this.$target, continuation, 4);
        }
    }

    /**
     * Runs the chosen update to completion without any suspension point and always returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        CartoonFile cartoonFile = this.$target;
        EditorViewModel editorViewModel = this.this$0;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in carries a failure; this happens before uiState
                // is read, so nothing is written in that case.
                ResultUtils.throwOnFailure(obj);
                // The flow is captured once, and each retry below rereads its current value.
                MutableStateFlowCompat mutableStateFlowCompat = editorViewModel.uiState;
                Object value;
                CartoonState cartoonState;
                CartoonDetails cartoonDetails2;
                // Optimistic update loop: read the state, build a full replacement, then
                // compareAndSet against the exact value read. If another writer changed uiState in
                // the meantime, the CAS fails and the whole rebuild repeats from the fresh state,
                // so their edits are kept. The loop body can therefore run more than once and must
                // not have side effects.
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    CartoonDetails cartoonDetails = cartoonState.cartoonDetails;
                    cartoonDetails2 = cartoonDetails;
                    // With no details or no type, cartoonDetails2 keeps the value that was read,
                    // possibly null, and the CAS still stores a copy of the state carrying it.
                    CartoonType type = cartoonDetails != null ? cartoonDetails.type : null;
                    if (type != null) {
                        // Only MOVIE and SERIES are handled; any other CartoonType constant throws
                        // NoWhenBranchMatchedException, and uiState is left as it was.
                        switch (type) {
                            case MOVIE:
                                Iterable<CartoonFile> movieFiles = cartoonDetails2.movieFiles;
                                // A new list is sized from movieFiles, with 10 as the fallback;
                                // the old list is never mutated, so the value compared by
                                // compareAndSet stays intact.
                                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(movieFiles, 10));
                                for (CartoonFile cartoonFile2 : movieFiles) {
                                    // Every file with the target's id is changed, so duplicates
                                    // sharing that id are all marked; files with other ids are
                                    // added unchanged and in the same order.
                                    if (cartoonFile2.id == cartoonFile.id) {
                                        // The matched file is copied with the second boolean
                                        // argument set to true; the trailing integer passed to
                                        // copy$default differs between variants, as does which
                                        // boolean is true.
                                        cartoonFile2 = CartoonFile.copy$default(cartoonFile2, false, true, false, false, 229375);
                                    }
                                    arrayList.add(cartoonFile2);
                                }
                                // The details copy carries the rebuilt movie list in the movie
                                // slot with null in the series slot; the series branch swaps these
                                // two.
                                cartoonDetails2 = CartoonDetails.copy$default(cartoonDetails2, false, false, null, arrayList, null, false, false, 3932159);
                                break;
                            case SERIES:
                                // Series files are nested: each season group is copied with a
                                // rebuilt episode list, so a match in any season is updated and
                                // the order of seasons is kept.
                                Iterable<GroupedSeasonFiles> seriesFiles = cartoonDetails2.seriesFiles;
                                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(seriesFiles, 10));
                                for (GroupedSeasonFiles groupedSeasonFiles : seriesFiles) {
                                    Iterable<CartoonFile> episodeFiles = groupedSeasonFiles.episodeFiles;
                                    ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(episodeFiles, 10));
                                    for (CartoonFile cartoonFile3 : episodeFiles) {
                                        if (cartoonFile3.id == cartoonFile.id) {
                                            cartoonFile3 = CartoonFile.copy$default(cartoonFile3, false, true, false, false, 229375);
                                        }
                                        arrayList3.add(cartoonFile3);
                                    }
                                    // Each season group is copied even when none of its episodes
                                    // matched.
                                    arrayList2.add(GroupedSeasonFiles.copy$default(groupedSeasonFiles, arrayList3, false, 13));
                                }
                                // The details copy carries the rebuilt season list in place of
                                // seriesFiles.
                                cartoonDetails2 = CartoonDetails.copy$default(cartoonDetails2, false, false, null, null, arrayList2, false, false, 3670015);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!mutableStateFlowCompat.compareAndSet(value, CartoonState.copy$default(cartoonState, null, cartoonDetails2, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
                // Reached only after compareAndSet has succeeded.
                return unitValue;
            // Same walk as variant 0 over movie or season files, but the matched file's copy sets
            // the fourth boolean argument instead of the second.
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = editorViewModel.uiState;
                Object value2;
                CartoonState cartoonState2;
                CartoonDetails cartoonDetails4;
                do {
                    value2 = mutableStateFlowCompat2.getValue();
                    cartoonState2 = (CartoonState) value2;
                    CartoonDetails cartoonDetails3 = cartoonState2.cartoonDetails;
                    cartoonDetails4 = cartoonDetails3;
                    CartoonType type2 = cartoonDetails3 != null ? cartoonDetails3.type : null;
                    if (type2 != null) {
                        switch (type2) {
                            case MOVIE:
                                Iterable<CartoonFile> movieFiles2 = cartoonDetails4.movieFiles;
                                ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(movieFiles2, 10));
                                for (CartoonFile cartoonFile4 : movieFiles2) {
                                    if (cartoonFile4.id == cartoonFile.id) {
                                        cartoonFile4 = CartoonFile.copy$default(cartoonFile4, false, false, false, true, 131071);
                                    }
                                    arrayList4.add(cartoonFile4);
                                }
                                cartoonDetails4 = CartoonDetails.copy$default(cartoonDetails4, false, false, null, arrayList4, null, false, false, 3932159);
                                break;
                            case SERIES:
                                Iterable<GroupedSeasonFiles> seriesFiles2 = cartoonDetails4.seriesFiles;
                                ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(seriesFiles2, 10));
                                for (GroupedSeasonFiles groupedSeasonFiles2 : seriesFiles2) {
                                    Iterable<CartoonFile> episodeFiles2 = groupedSeasonFiles2.episodeFiles;
                                    ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(episodeFiles2, 10));
                                    for (CartoonFile cartoonFile5 : episodeFiles2) {
                                        if (cartoonFile5.id == cartoonFile.id) {
                                            cartoonFile5 = CartoonFile.copy$default(cartoonFile5, false, false, false, true, 131071);
                                        }
                                        arrayList6.add(cartoonFile5);
                                    }
                                    arrayList5.add(GroupedSeasonFiles.copy$default(groupedSeasonFiles2, arrayList6, false, 13));
                                }
                                cartoonDetails4 = CartoonDetails.copy$default(cartoonDetails4, false, false, null, null, arrayList5, false, false, 3670015);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!mutableStateFlowCompat2.compareAndSet(value2, CartoonState.copy$default(cartoonState2, null, cartoonDetails4, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
                return unitValue;
            // Same walk again; this time the third boolean argument is set to true on the matched
            // file.
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = editorViewModel.uiState;
                Object value3;
                CartoonState cartoonState3;
                CartoonDetails cartoonDetails6;
                do {
                    value3 = mutableStateFlowCompat3.getValue();
                    cartoonState3 = (CartoonState) value3;
                    CartoonDetails cartoonDetails5 = cartoonState3.cartoonDetails;
                    cartoonDetails6 = cartoonDetails5;
                    CartoonType type3 = cartoonDetails5 != null ? cartoonDetails5.type : null;
                    if (type3 != null) {
                        switch (type3) {
                            case MOVIE:
                                Iterable<CartoonFile> movieFiles3 = cartoonDetails6.movieFiles;
                                ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionSizeOrDefault(movieFiles3, 10));
                                for (CartoonFile cartoonFile6 : movieFiles3) {
                                    if (cartoonFile6.id == cartoonFile.id) {
                                        cartoonFile6 = CartoonFile.copy$default(cartoonFile6, false, false, true, false, 196607);
                                    }
                                    arrayList7.add(cartoonFile6);
                                }
                                cartoonDetails6 = CartoonDetails.copy$default(cartoonDetails6, false, false, null, arrayList7, null, false, false, 3932159);
                                break;
                            case SERIES:
                                Iterable<GroupedSeasonFiles> seriesFiles3 = cartoonDetails6.seriesFiles;
                                ArrayList arrayList8 = new ArrayList(CollectionUtils.collectionSizeOrDefault(seriesFiles3, 10));
                                for (GroupedSeasonFiles groupedSeasonFiles3 : seriesFiles3) {
                                    Iterable<CartoonFile> episodeFiles3 = groupedSeasonFiles3.episodeFiles;
                                    ArrayList arrayList9 = new ArrayList(CollectionUtils.collectionSizeOrDefault(episodeFiles3, 10));
                                    for (CartoonFile cartoonFile7 : episodeFiles3) {
                                        if (cartoonFile7.id == cartoonFile.id) {
                                            cartoonFile7 = CartoonFile.copy$default(cartoonFile7, false, false, true, false, 196607);
                                        }
                                        arrayList9.add(cartoonFile7);
                                    }
                                    arrayList8.add(GroupedSeasonFiles.copy$default(groupedSeasonFiles3, arrayList9, false, 13));
                                }
                                cartoonDetails6 = CartoonDetails.copy$default(cartoonDetails6, false, false, null, null, arrayList8, false, false, 3670015);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                } while (!mutableStateFlowCompat3.compareAndSet(value3, CartoonState.copy$default(cartoonState3, null, cartoonDetails6, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
                return unitValue;
            // Ignores the details' type and always rebuilds seriesFiles, setting the first boolean
            // argument on the match. If seriesFiles is empty, the rebuilt list is empty and no
            // file changes.
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat4 = editorViewModel.uiState;
                Object value4;
                CartoonState cartoonState4;
                CartoonDetails cartoonDetails8;
                do {
                    value4 = mutableStateFlowCompat4.getValue();
                    cartoonState4 = (CartoonState) value4;
                    CartoonDetails cartoonDetails7 = cartoonState4.cartoonDetails;
                    // Starts as null so that a state without details is written back with null
                    // details.
                    cartoonDetails8 = null;
                    if (cartoonDetails7 != null) {
                        Iterable<GroupedSeasonFiles> seriesFiles4 = cartoonDetails7.seriesFiles;
                        ArrayList arrayList10 = new ArrayList(CollectionUtils.collectionSizeOrDefault(seriesFiles4, 10));
                        for (GroupedSeasonFiles groupedSeasonFiles4 : seriesFiles4) {
                            Iterable<CartoonFile> episodeFiles4 = groupedSeasonFiles4.episodeFiles;
                            ArrayList arrayList11 = new ArrayList(CollectionUtils.collectionSizeOrDefault(episodeFiles4, 10));
                            for (CartoonFile cartoonFile8 : episodeFiles4) {
                                if (cartoonFile8.id == cartoonFile.id) {
                                    cartoonFile8 = CartoonFile.copy$default(cartoonFile8, true, false, false, false, 245759);
                                }
                                arrayList11.add(cartoonFile8);
                            }
                            arrayList10.add(GroupedSeasonFiles.copy$default(groupedSeasonFiles4, arrayList11, false, 13));
                        }
                        // Only the season list is swapped here; this variant never touches
                        // movieFiles.
                        cartoonDetails8 = CartoonDetails.copy$default(cartoonDetails7, false, false, null, null, arrayList10, false, false, 3670015);
                    }
                } while (!mutableStateFlowCompat4.compareAndSet(value4, CartoonState.copy$default(cartoonState4, null, cartoonDetails8, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
                return unitValue;
            // Variant 4 and any other unknown value: the mirror of variant 3 for movieFiles. It
            // runs whatever the details' type is and again sets the first boolean argument.
            default:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat5 = editorViewModel.uiState;
                Object value5;
                CartoonState cartoonState5;
                CartoonDetails cartoonDetails10;
                do {
                    value5 = mutableStateFlowCompat5.getValue();
                    cartoonState5 = (CartoonState) value5;
                    CartoonDetails cartoonDetails9 = cartoonState5.cartoonDetails;
                    cartoonDetails10 = null;
                    if (cartoonDetails9 != null) {
                        Iterable<CartoonFile> movieFiles4 = cartoonDetails9.movieFiles;
                        ArrayList arrayList12 = new ArrayList(CollectionUtils.collectionSizeOrDefault(movieFiles4, 10));
                        for (CartoonFile cartoonFile9 : movieFiles4) {
                            if (cartoonFile9.id == cartoonFile.id) {
                                cartoonFile9 = CartoonFile.copy$default(cartoonFile9, true, false, false, false, 245759);
                            }
                            arrayList12.add(cartoonFile9);
                        }
                        // The new details hold the rebuilt movie list; when the details are null,
                        // the state keeps null.
                        cartoonDetails10 = CartoonDetails.copy$default(cartoonDetails9, false, false, null, arrayList12, null, false, false, 3932159);
                    }
                } while (!mutableStateFlowCompat5.compareAndSet(value5, CartoonState.copy$default(cartoonState5, null, cartoonDetails10, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
                return unitValue;
        }
    }

    /**
     * Entry point for callers: obj is ignored and obj2 is cast to Continuation, so the cast fails
     * on any other type. A fresh instance is created and run for each call, and its Unit result is
     * returned directly.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // Variants 0–3 map to themselves, and the default case turns any other value into 4, the
        // same as in create.
        switch (this.variant) {
            case 0:
                SetCurrentEpisodeLambda setCurrentEpisodeLambda = new SetCurrentEpisodeLambda(this.this$0, this.$target, (Continuation) obj2, 0);
                UnitValue unitValue = UnitValue.INSTANCE;
                return setCurrentEpisodeLambda.invokeSuspend(unitValue);
            case 1:
                SetCurrentEpisodeLambda setCurrentEpisodeLambda2 = new SetCurrentEpisodeLambda(this.this$0, this.$target, (Continuation) obj2, 1);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                return setCurrentEpisodeLambda2.invokeSuspend(unitValue2);
            case 2:
                SetCurrentEpisodeLambda setCurrentEpisodeLambda3 = new SetCurrentEpisodeLambda(this.this$0, this.$target, (Continuation) obj2, 2);
                UnitValue unitValue3 = UnitValue.INSTANCE;
                return setCurrentEpisodeLambda3.invokeSuspend(unitValue3);
            case 3:
                SetCurrentEpisodeLambda setCurrentEpisodeLambda4 = new SetCurrentEpisodeLambda(this.this$0, this.$target, (Continuation) obj2, 3);
                UnitValue unitValue4 = UnitValue.INSTANCE;
                return setCurrentEpisodeLambda4.invokeSuspend(unitValue4);
            default:
                SetCurrentEpisodeLambda setCurrentEpisodeLambda5 = new SetCurrentEpisodeLambda(this.this$0, this.$target, (Continuation) obj2, 4);
                UnitValue unitValue5 = UnitValue.INSTANCE;
                return setCurrentEpisodeLambda5.invokeSuspend(unitValue5);
        }
    }
}
