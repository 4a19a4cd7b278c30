/*
 * Holds the full argument list for one of three screens and renders it when invoked with a
 * composer: kind 0 renders VideoPlayerRoute, 1 DownloadsScreen and 2 DashboardScreen. The fields
 * are mostly typed Object, so each constructor can place differently typed values in the same
 * slots, and invoke casts them back in that constructor's mapping. The two route screens receive
 * e1.j.J(65) as the last argument, while the dashboard receives e1.j.J(1).
 */
package app.ui;

import java.util.List;

import u.p0_2;

public final class PairedActionInvoker implements xw.e_2 {
  // selects which screen invoke() renders
  public final int kind;

  public final Object state;
  public final Object secondary;
  /**
   * Typed iw.e_2 rather than Object, so every constructor must pass a value assignable to it. Both
   * xw.a_2 and xw.c_2 arguments are stored here.
   */
  public final iw.e_2 callback;
  public final Object option;
  public final Object target;
  public final Object extra;
  public final Object detail;
  public final Object handler;

  /**
   * Handles paired action invocation for app ui.
   */
  public PairedActionInvoker(app.home.HomeUiState state,
                      app.home.HomeSelection secondary,
                      xw.a_2 callback,
                      xw.a_2 option,
                      xw.a_2 target,
                      xw.a_2 extra,
                      app.sync.DashboardViewModel detail,
                      z1.o0_2 handler,
                      int changed) {
    // Dashboard mapping: callback, option, target and extra hold four xw.a_2 callbacks, detail the
    // DashboardViewModel and handler a z1.o0_2.
    this.kind = 2;
    this.state = state;
    this.secondary = secondary;
    this.callback = callback;
    this.option = option;
    this.target = target;
    this.extra = extra;
    this.detail = detail;
    this.handler = handler;
  }

  /**
   * Handles paired action invocation for app ui.
   */
  public PairedActionInvoker(videoplayer.VideoPlayerState state, app.state.UserState secondary, Boolean option, s1.r target, u.o0_2 extra, p0_2 detail, xw.c_2 handler, xw.a_2 callback, int changed) {
    // Player mapping: option is a Boolean, target the s1.r, extra a u.o0_2, detail a p0_2, handler
    // an xw.c_2 and callback an xw.a_2.
    this.kind = 0;
    this.state = state;
    this.secondary = secondary;
    this.option = option;
    this.target = target;
    this.extra = extra;
    this.detail = detail;
    this.handler = handler;
    this.callback = callback;
  }

  /**
   * Downloads mapping puts the List in extra and the second Boolean in detail, and both handler
   * and callback are xw.c_2.
   */
  public PairedActionInvoker(i0.b_2 state, app.downloadsui.DownloadsUiState secondary, List extra, Boolean option, Boolean detail, s1.r target, xw.c_2 handler, xw.c_2 callback, int changed) {
    this.kind = 1;
    this.state = state;
    this.secondary = secondary;
    this.extra = extra;
    this.option = option;
    this.detail = detail;
    this.target = target;
    this.handler = handler;
    this.callback = callback;
  }


  @Override
  public final Object invoke(Object obj, Object obj2) {
    // obj2 is ignored, and obj is cast to the composer type e1.s_2 in every branch.
    switch (this.kind) {
      case 0:
        app.playerroute.VideoPlayerRouteKt.VideoPlayerRoute((videoplayer.VideoPlayerState) this.state, (app.state.UserState) this.secondary, (Boolean) this.option, (s1.r) this.target,
                (u.o0_2) this.extra, (p0_2) this.detail, (xw.c_2) this.handler, (xw.a_2) this.callback, (e1.s_2) obj, e1.j.J(65));
        return iw.z_2.a;
      case 1:
        app.downloads2.DownloadsComposables.DownloadsScreen((i0.b_2) this.state, (app.downloadsui.DownloadsUiState) this.secondary, (List) this.extra,
                (Boolean) this.option, (Boolean) this.detail, (s1.r) this.target, (xw.c_2) this.handler, (xw.c_2) this.callback, (e1.s_2) obj, e1.j.J(65));
        return iw.z_2.a;
      default:
        app.dashboard.DashboardScreenKt.DashboardScreen((app.home.HomeUiState) this.state, (app.home.HomeSelection) this.secondary, (xw.a_2) this.callback, (xw.a_2) this.option, (xw.a_2) this.target, (xw.a_2) this.extra, (app.sync.DashboardViewModel) this.detail,
                (z1.o0_2) this.handler, (e1.s_2) obj, e1.j.J(1));
        return iw.z_2.a;
    }
  }
}
