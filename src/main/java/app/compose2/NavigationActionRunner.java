/*
 * No-argument callback that sends one fixed value, picked by kind, to the captured action and
 * returns Unit. Kinds 0 to 26 each map to a specific event, screen or action object; any other
 * kind, including a negative one, sends FavoritesLoadedEvent. Most values are static INSTANCE
 * fields, so repeated calls pass the same object. Kind 2 builds a new NumberKeyPressed on each
 * call, and kind 16 passes null.
 */
package app.compose2;

import app.navigation.screens.AnnouncementsScreen;
import app.navigation.screens.DashboardScreen;
import app.navigation.screens.NotificationsScreen;

import app.state2.ResumeAppEvent;

import app.ui.childlock.BackspaceKeyPressed;
import app.ui.childlock.ClearPinEvent;
import ui.childlock.NumberKeyPressed;

import app.sync.SyncFailedEvent;
import app.sync.SyncFinishedEvent;
import app.sync.SyncStartedEvent;

import notifications2.ClearAllAction;
import notifications2.ScreenOpenedAction;

import app.children.ChildrenErrorEvent;
import app.children.ChildrenLoadedEvent;
import app.children.ChildrenRefreshEvent;
import app.children.ChildrenRetryEvent;

import app.reader.ReaderBookmarkEvent;
import app.reader.ReaderClosedEvent;
import app.reader.ReaderPageChangedEvent;
import app.reader.ReaderStartedEvent;

import app.pagination.PaginationNextEvent;

import app.player.PlayerStartedEvent;
import app.player.SelectAllCommand;

import app.playback.PlaybackStartedEvent;

import app.favorites.ui.FavoritesLoadedEvent;

import iw.Unit;

import xw.Function0;
import xw.Function1;

public final class NavigationActionRunner implements Function0 {

    public final Function1 action;

    public final int kind;

    /**
     * idx is stored as kind without checks; the mapping in invoke is positional, so adding or
     * reordering cases changes what existing callers send.
     */
    public NavigationActionRunner(int idx, Function1 action) {
        kind = idx;
        this.action = action;
    }

    @Override
    public Object invoke() {


        switch (kind) {
            case 0:
                final var act = action;
                act.invoke(ResumeAppEvent.INSTANCE);
                break;

            case 1:
                final var act1 = this.action;
                act1.invoke(BackspaceKeyPressed.INSTANCE);
                break;

            case 2:
                final var act2 = action;
                // A new NumberKeyPressed carrying the string "0" is created on every call, so a
                // receiver that compares by identity sees a different object each time.
                NumberKeyPressed event2 = new NumberKeyPressed("0");
                act2.invoke(event2);
                break;


            case 3:
                final var act3 = action;
                act3.invoke(ClearPinEvent.INSTANCE);
                break;


            case 4:
                final var act4 = action;
                // Kinds 4, 5, 10 and 11 hand screen objects rather than events to the same action;
                // kinds 5 and 10 both send AnnouncementsScreen.
                act4.invoke(DashboardScreen.INSTANCE);
                break;


            case 5:
                final var act5 = action;
                act5.invoke(AnnouncementsScreen.INSTANCE);
                break;


            case 6:
                final var act6 = action;
                // Kinds 6 to 9 send sync events; kinds 7 and 8 both send SyncFinishedEvent, so
                // either value produces the same call.
                act6.invoke(SyncStartedEvent.INSTANCE);
                break;


            case 7:
                final var act7 = action;
                act7.invoke(SyncFinishedEvent.INSTANCE);
                break;


            case 8:
                final var act8 = action;
                act8.invoke(SyncFinishedEvent.INSTANCE);
                break;


            case 9:
                final var act9 = action;
                act9.invoke(SyncFailedEvent.INSTANCE);
                break;

            case 10:
                final var action10 = action;
                action10.invoke(AnnouncementsScreen.INSTANCE);
                break;

            case 11:
                final var action11 = action;
                action11.invoke(NotificationsScreen.INSTANCE);
                break;

            case 12:
                final var action12 = action;
                action12.invoke(ScreenOpenedAction.INSTANCE);

                break;
            case 13:
                final var action13 = action;
                action13.invoke(ClearAllAction.INSTANCE);
                break;

            case 14:
                final var action14 = action;
                // Kinds 14 to 18 send children events, except kind 16, which passes null instead.
                action14.invoke(ChildrenLoadedEvent.INSTANCE);
                break;

            case 15:
                final var action15 = action;
                action15.invoke(ChildrenRetryEvent.INSTANCE);
                break;

            case 16:
                final var action16 = action;
                // The action must accept a null argument here; a receiver that dereferences it
                // throws NullPointerException.
                action16.invoke(null);
                break;

            case 17:
                final var action17 = action;
                action17.invoke(ChildrenRefreshEvent.INSTANCE);
                break;

            case 18:
                final var action18 = action;
                action18.invoke(ChildrenErrorEvent.INSTANCE);
                break;

            case 19:
                final var action19 = action;
                action19.invoke(ReaderStartedEvent.INSTANCE);
                break;

            case 20:
                final var action20 = action;
                action20.invoke(ReaderPageChangedEvent.INSTANCE);
                break;

            case 21:
                final var action21 = action;
                action21.invoke(ReaderClosedEvent.INSTANCE);
                break;

            case 22:
                final var action22 = action;
                action22.invoke(ReaderBookmarkEvent.INSTANCE);
                break;

            case 23:
                final var action23 = action;
                action23.invoke(PaginationNextEvent.INSTANCE);
                break;

            case 24:
                final var action24 = action;
                action24.invoke(PlayerStartedEvent.INSTANCE);
                break;

            case 25:
                final var action25 = action;
                action25.invoke(SelectAllCommand.INSTANCE);
                break;

            case 26:
                final var action26 = action;
                action26.invoke(PlaybackStartedEvent.INSTANCE);
                break;

            // Every kind outside 0 to 26 lands here, so an out-of-range value sends
            // FavoritesLoadedEvent instead of failing.
            default:
                final var action27 = action;
                action27.invoke(FavoritesLoadedEvent.INSTANCE);
                break;
        }

        // Unit is returned whatever was sent, and any value the action returns is discarded.
        return Unit.INSTANCE;

    }
}
