/*
 * Runs one of three coroutine bodies chosen by kind, and each kind casts the untyped constructor
 * slots back to the types it needs. Kind 0 starts two undispatched child coroutines on the
 * receiver scope to handle pointer input for a text field. Kind 1 computes a boolean flag from
 * user state, core data state and the current navigation destination. Kind 2 loads typefaces from
 * assets for every registered font. invoke builds a fresh instance through create and runs its
 * body once, and no branch suspends.
 */
package app.ui.text

import android.content.Context
import android.graphics.Typeface
import com.google.android.gms.internal.measurement.NavigationHelpers
import db.Logger
import app.state.CoreDataState
import app.state.UserState
import app.profile.MutableState
import app.network.pipeline.SuspendAction
import app.navigation.screens.DefaultRoute
import jx.Builders
import jx.CoroutineScope
import jx.CoroutineStart
import app.navigation3.NavDestination
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.event.ResultUtils
import n2.PointerInputScope
import ra.FontRegistry
import app.dashboard.ui.NavItem
import app.fling.TextUtils
import x0.TextFieldState
import app.render.FontSpec
import app.util5.StateUtils

/**
 * The slots mean different things per kind. For kind 0 they hold a scope, a pointer scope, a drag
 * observer and text field state. For kind 1 they hold three MutableState values and an optional
 * destination. For kind 2 they hold a FontRegistry, a Context, a path prefix and a path suffix.
 */
class FontFamilyLoader(
    var receiver: Any?,
    val context: Any?,
    val fontFamily: Any?,
    val textStyle: Any?,
    completion: Continuation<*>?,
    val kind: Int) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

  /**
   * Builds a kind 0 instance with no receiver; create fills the receiver with the scope before the
   * body runs.
   */
  constructor(
      node: PointerInputScope,
      observer: TextDragObserver,
      state: TextFieldState,
      completion: Continuation<*>?) : this(null, node, observer, state, completion, 0)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val res = Unit
    // The result of invokeSuspend is dropped, which works only because every branch finishes
    // without suspending.
    val state = create(p1 as CoroutineScope, p2 as Continuation<*>) as FontFamilyLoader
    state.invokeSuspend(res)
    return res
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (this.kind) {
      0 -> {

        val task = FontFamilyLoader(this.context as PointerInputScope, this.fontFamily as TextDragObserver, this.textStyle as TextFieldState, completion)
        // Only kind 0 takes the value passed to create; kinds 1 and 2 copy the existing receiver.
        task.receiver = value
        return task
      }
      1 -> {

        return FontFamilyLoader(this.receiver as MutableState, this.context as MutableState, this.fontFamily as MutableState, this.textStyle as NavDestination?, completion, 1)
      }

      else -> {
        return FontFamilyLoader(this.receiver as FontRegistry, this.context as Context, this.fontFamily as String, this.textStyle as String, completion, 2)
      }
    }
  }

  override fun invokeSuspend(value: Any?): Any? {
    val kind = this.kind
    val res = Unit
    when (kind) {
      0 -> {

        ResultUtils.throwOnFailure(value)
        val scope = this.receiver as CoroutineScope
        // UNDISPATCHED runs each child on the caller's thread until its first suspension, so both
        // handlers have started before this body returns.
        val start = CoroutineStart.UNDISPATCHED
        val node = this.context as PointerInputScope
        Builders.launch(scope, null, start, FontLoadLambda(node, this.fontFamily as TextDragObserver, null, 0), 1)
        Builders.launch(scope, null, start, SuspendAction(node, this.textStyle as TextFieldState, null, 11), 1)
        return res
      }
      1 -> {

        val dataState = this.fontFamily as MutableState
        val flagState = this.context as MutableState
        ResultUtils.throwOnFailure(value)
        val userState = this.receiver as MutableState
        // Loading, refreshing or an error in either state forces the flag to false before the
        // destination is looked at.
        if ((userState.value as UserState).isLoading) {
          StateUtils.setFlag(flagState, false)
        } else if ((userState.value as UserState).isRefreshing) {
          StateUtils.setFlag(flagState, false)
        } else if ((userState.value as UserState).error !== null) {
          StateUtils.setFlag(flagState, false)
        } else if ((dataState.value as CoreDataState).isLoading) {
          StateUtils.setFlag(flagState, false)
        } else if ((dataState.value as CoreDataState).isRefreshing) {
          StateUtils.setFlag(flagState, false)
        } else if ((dataState.value as CoreDataState).error !== null) {
          StateUtils.setFlag(flagState, false)
        } else {
          val destination = this.textStyle as NavDestination?
          var found = false
          // The flag becomes true as soon as the destination, or any node in its hierarchy, has a
          // NavItem route type or DefaultRoute; a null destination leaves it false.
          loop@ for (item in NavItem.entries) {
            if (destination !== null) {
              for (node in NavigationHelpers.hierarchy(destination)) {
                if (NavigationHelpers.hasRoute(node, item.route::class) || NavigationHelpers.hasRoute(node, DefaultRoute::class)) {
                  found = true
                  break@loop
                }
              }
            }
          }
          StateUtils.setFlag(flagState, found)
        }
        return res
      }
      else -> {
        ResultUtils.throwOnFailure(value)
        val fonts = (this.receiver as FontRegistry).fonts.values as Collection<FontSpec?>
        for (font in fonts) {
          val context = this.context as Context
          val name = font!!.fileName
          val prefix = this.fontFamily as String
          val suffix = this.textStyle as String
          val style = font.style
          // The asset path is the prefix, file name and suffix joined, e.g. prefix "fonts/", name
          // "Serif-Bold" and suffix ".ttf" give "fonts/Serif-Bold.ttf".
          val path = TextUtils.concat(prefix, name, suffix)
          val loaded = try {
            Typeface.createFromAsset(context.assets, path)
          } catch (error: Exception) {
            // touches the logger instance; no message is recorded
            Logger.instance.javaClass
            // A font whose asset fails to load is skipped and keeps whatever typeface it already
            // had.
            continue
          }
          try {
            var typeface = loaded!!
            // Matching is case-sensitive, and the two flags map onto the platform styles 0 normal,
            // 1 bold, 2 italic and 3 bold italic, so a style of "BoldItalic" yields 3.
            val italic = style.contains("Italic", false)
            val bold = style.contains("Bold", false)
            val typefaceStyle = if (italic && bold) {
              3
            } else if (italic) {
              2
            } else {
              if (bold) {
                1
              } else {
                0
              }
            }
            // A derived typeface in the requested style is created only when the loaded file's own
            // style differs from it.
            if (typeface.style != typefaceStyle) {
              typeface = Typeface.create(typeface, typefaceStyle)
            }
            font.typeface = typeface
          } catch (error2: Exception) {
            Logger.instance.javaClass
          }
        }
        return res
      }

    }

  }
}
