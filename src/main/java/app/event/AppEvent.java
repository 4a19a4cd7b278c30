/*
 * Abstract UiEvent subtype extended by NavigateToScreen, RestartActivity and ShowShortSnackbar; it
 * adds no members.
 */
package app.event;

public abstract class AppEvent extends UiEvent {
}
