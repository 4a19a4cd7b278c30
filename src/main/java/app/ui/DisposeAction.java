/*
 * Undoes one registration when run, with kind choosing what target is and what argument is removed
 * from it. Most kinds simply remove arg from a lifecycle, back dispatcher, observer list,
 * transform registry or component-callback set. Kinds 3, 8 and 15 first check some state (a
 * reference count, a held value, a current context) and may release nothing. Kinds 0 and 10
 * perform the same lifecycle-observer removal.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.profile.Disposable;
import app.profile.MutableState;
import app.profile.MutableState2;

import app.support2.AnimationState;
import app.support2.CompositionContext;
import app.support2.EditorViewModel;
import app.support2.ObserverKey;
import app.support2.ObserverRegistry;
import app.support2.ScrollPosition;

import app.ui.text.TransformRegistry;

import app.navigation3.NavigatorHost;

import app.nodes.LayoutNode;
import app.nodes.LayoutValue;
import app.nodes.LayoutValueWrapper;

import app.back.BackCallbackAlt;
import app.back.OnBackCallback;

import app.lifecycle.LifecycleCallback;

import app.dispatch.BackDispatcher;

import app.layout.ResourceRecord;

import app.observers.ObserverHolder;

import app.navigation.NavigationListener;
import app.navigation.NavigationRegistry;

import app.callbacks.ConfigChangeListener;
import app.callbacks.MemoryTrimListener;

import app.views.ViewSupport;
import app.views.ViewSupportApi;

import app.functions.Transform;

import java.util.List;
import java.util.WeakHashMap;

public final class DisposeAction implements Disposable {
    /**
     * Any value outside 0 to 15, including negatives, reaches the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DisposeAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // Disposable
    public final void run() {
        int kind = this.kind;
        Object arg = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((LifecycleOwner) target).getLifecycle().removeObserver((LifecycleHandler) arg);
                return;
            }
            case 1: {
                ((BackDispatcher) target).removeCallback((OnBackCallback) arg);
                return;
            }
            case 2: {
                ((BackDispatcher) target).removeCallback((BackCallbackAlt) arg);
                return;
            }
            case 3: {
                ResourceRecord resourceRecord = (ResourceRecord) target;
                View view = (View) arg;
                // The count drops on every run, and only the run that brings it to exactly zero
                // detaches the view. With refCount 2 a run leaves 1 and the view stays hooked; a
                // further run reaches 0 and clears the listener, the delegate and the attach-state
                // listener.
                int refCount = resourceRecord.refCount - 1;
                resourceRecord.refCount = refCount;
                if (refCount == 0) {
                    WeakHashMap weakHashMap = ViewSupport.viewMap;
                    ViewSupportApi.setListener(view, null);
                    ViewSupport.setDelegate(view, null);
                    view.removeOnAttachStateChangeListener(resourceRecord.listener);
                    return;
                }
                return;
            }
            case 4: {
                ((LifecycleOwner) target).getLifecycle().removeObserver((LifecycleCallback) arg);
                return;
            }
            case 5: {
                ((ObserverHolder) target).observers.remove(arg);
                return;
            }
            case 6: {
                NavigatorHost navigatorHost = (NavigatorHost) target;
                NavigationListener listener = (NavigationListener) arg;
                navigatorHost.callbacks.dispatcher.remove(listener);
                return;
            }
            case 7: {
                // Removes every navigator currently in the list state from the registry state; an
                // empty list removes nothing.
                for (NavigatorHost navigatorHost : (List<NavigatorHost>) ((MutableState) target).getValue()) {
                    ((NavigationRegistry) arg).getState().remove(navigatorHost);
                }
                return;
            }
            case 8: {
                MutableState2 mutableState = (MutableState2) target;
                // Only a non-null value is released, and the state is then set to null, so a later
                // run finds null and does nothing. A null layout node skips the release but the
                // state is still cleared.
                LayoutValue value = (LayoutValue) mutableState.getValue();
                if (value != null) {
                    LayoutValueWrapper wrapper = new LayoutValueWrapper(value);
                    LayoutNode layoutNode = (LayoutNode) arg;
                    if (layoutNode != null) {
                        layoutNode.release(wrapper);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            }
            case 9: {
                TransformRegistry transformRegistry = (TransformRegistry) target;
                Transform listener = (Transform) arg;
                transformRegistry.transforms.remove(listener);
                return;
            }
            case 10: {
                ((LifecycleOwner) target).getLifecycle().removeObserver((LifecycleHandler) arg);
                return;
            }
            // Unregisters through the application context of target rather than target itself;
            // kind 12 does the same for the memory-trim listener.
            case 11: {
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((ConfigChangeListener) arg);
                return;
            }
            case 12: {
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((MemoryTrimListener) arg);
                return;
            }
            case 13: {
                ScrollPosition scrollPosition = (ScrollPosition) target;
                AnimationState slot = (AnimationState) arg;
                scrollPosition.states.remove(slot);
                return;
            }
            case 14: {
                ObserverRegistry observerRegistry = (ObserverRegistry) target;
                ObserverRegistry callback = (ObserverRegistry) arg;
                observerRegistry.observers.remove(callback);
                return;
            }
            case 15: {
                ObserverRegistry observerRegistry = (ObserverRegistry) target;
                EditorViewModel editorViewModel = (EditorViewModel) arg;
                observerRegistry.getClass();
                // The key to remove is read from the editor's state at run time; if that state
                // holds null, nothing is removed.
                CompositionContext compositionContext = (CompositionContext) editorViewModel.state.getValue();
                if (compositionContext != null) {
                    observerRegistry.activeObservers.remove(compositionContext.key);
                    return;
                }
                return;
            }
            // Handles kind 16 and every unlisted value by removing the ObserverKey from the active
            // set.
            default: {
                ObserverRegistry observerRegistry = (ObserverRegistry) target;
                ObserverKey observer = (ObserverKey) arg;
                observerRegistry.activeObservers.remove(observer);
                return;
            }
        }
    }
}
