/*
 * Turns a no-argument callback into one or two calls to dispatch, with kind choosing which. Kinds
 * 0 to 3 first send ReloadPlaybackAction and then a second player action, kind 20 sends
 * MoveSelected then CancelRequested, and every other kind sends one value. That value is a player,
 * comment, download or navigation action, or a Boolean for kinds 7 to 9. Several kinds send the
 * same value, such as 5 and 6 or 10 and 11. Every branch returns iw.z_2.a except 8 and 9, which
 * return true.
 */
package app.ui;

public final class SequenceEmitter implements xw.a_2 {
  // selects which events invoke() dispatches
  public final int kind;
  /**
   * Receives every value sent. Each case calls it once or twice, never zero times, and always in
   * the listed order.
   */
  public final xw.c_2 dispatch;

  public SequenceEmitter(int kind, xw.c_2 dispatch) {
    this.kind = kind;
    this.dispatch = dispatch;
  }

  @Override
  public final Object invoke() {
    iw.z_2 unitValue = iw.z_2.a;
    switch (this.kind) {
      case 0: {
        app.player2.ReloadPlaybackAction reloadPlaybackAction = app.player2.ReloadPlaybackAction.a;
        xw.c_2 Dispatcher = this.dispatch;
        // dispatch sees ReloadPlaybackAction before the follow-up action, and swapping the two
        // calls changes the order the receiver handles them. The same holds for cases 1 to 3.
        Dispatcher.invoke(reloadPlaybackAction);
        Dispatcher.invoke(app.player2.ResetPlayerAction.a);
        return unitValue;
      }
      case 1: {
        app.player2.ReloadPlaybackAction reloadPlaybackAction = app.player2.ReloadPlaybackAction.a;
        xw.c_2 Dispatcher = this.dispatch;
        Dispatcher.invoke(reloadPlaybackAction);
        Dispatcher.invoke(app.player2.SkipBackAction.a);
        return unitValue;
      }
      case 2: {
        app.player2.ReloadPlaybackAction reloadPlaybackAction = app.player2.ReloadPlaybackAction.a;
        xw.c_2 Dispatcher = this.dispatch;
        Dispatcher.invoke(reloadPlaybackAction);
        Dispatcher.invoke(app.player2.SkipForwardAction.a);
        return unitValue;
      }
      case 3: {
        app.player2.ReloadPlaybackAction reloadPlaybackAction = app.player2.ReloadPlaybackAction.a;
        xw.c_2 Dispatcher = this.dispatch;
        Dispatcher.invoke(reloadPlaybackAction);
        Dispatcher.invoke(app.player2.CycleResizeModeAction.a);
        return unitValue;
      }
      case 4:
        this.dispatch.invoke(app.player2.DisableSubtitlesAction.a);
        return unitValue;
      case 5:
        this.dispatch.invoke(app.player2.PlayAction.a);
        return unitValue;
      case 6:
        this.dispatch.invoke(app.player2.PlayAction.a);
        return unitValue;
      // Cases 7 to 9 pass a Boolean instead of an action object, so the dispatch given with these
      // kinds must accept one.
      case 7:
        this.dispatch.invoke(false);
        return unitValue;
      case 8:
        this.dispatch.invoke(true);
        // Cases 8 and 9 return true instead of unit, so their caller gets a Boolean back. For
        // example, kind 9 sends false yet still returns true.
        return true;
      case 9:
        this.dispatch.invoke(false);
        return true;
      case 10:
        this.dispatch.invoke(app.comments.DismissCommentAction.a);
        return unitValue;
      case 11:
        this.dispatch.invoke(app.comments.DismissCommentAction.a);
        return unitValue;
      case 12:
        this.dispatch.invoke(app.comments.SubmitCommentAction.a);
        return unitValue;
      case 13:
        this.dispatch.invoke(app.comments.SubmitCommentAction.a);
        return unitValue;
      case 14:
        this.dispatch.invoke(app.comments.ReplyCommentAction.a);
        return unitValue;
      case 15:
        this.dispatch.invoke(app.comments.ReplyCommentAction.a);
        return unitValue;
      case 16:
        this.dispatch.invoke(app.cartoon.GenerateNewCommentCaptchaAction.a);
        return unitValue;
      case 17:
        this.dispatch.invoke(app.comments.ClearCommentAction.a);
        return unitValue;
      case 18:
        this.dispatch.invoke(app.downloads.CancelRequested.a);
        return unitValue;
      case 19:
        this.dispatch.invoke(app.downloads.CancelRequested.a);
        return unitValue;
      case 20: {
        app.downloads.MoveSelected moveSelected = app.downloads.MoveSelected.a;
        xw.c_2 Dispatcher = this.dispatch;
        // MoveSelected goes out first and CancelRequested second, the only two-call case outside
        // the player kinds.
        Dispatcher.invoke(moveSelected);
        Dispatcher.invoke(app.downloads.CancelRequested.a);
        return unitValue;
      }
      case 21:
        this.dispatch.invoke(app.downloads.RefreshRequested.a);
        return unitValue;
      case 22:
        this.dispatch.invoke(app.downloads.RefreshRequested.a);
        return unitValue;
      case 23:
        this.dispatch.invoke(app.downloads.OpenSettingsRequested.a);
        return unitValue;
      case 24:
        this.dispatch.invoke(app.downloads.SearchRequested.a);
        return unitValue;
      case 25:
        this.dispatch.invoke(app.downloads.RetryRequested.a);
        return unitValue;
      case 26:
        this.dispatch.invoke(app.downloads.ScanRequested.a);
        return unitValue;
      case 27:
        this.dispatch.invoke(app.downloads.ScanRequested.a);
        return unitValue;
      case 28:
        this.dispatch.invoke(app.downloads.ExportRequested.a);
        return unitValue;
      // Covers kind 29 and every value outside 0 to 28, including negatives, all of which send
      // BackPressed.
      default:
        this.dispatch.invoke(app.navigation.BackPressed.a);
        return unitValue;
    }
  }
}
