/*
 * Adapts values from one flow into typed projections for a wrapped collector. emit casts each
 * value to the type its branch expects, derives a field, flag or enum constant from it, and
 * forwards that result. Because caseIndex is fixed at construction, one instance applies the same
 * branch to every value it receives. Stored settings values are matched back to enum constants
 * with fallback defaults, and support messages are grouped and sorted before being passed on.
 */
package app.flow.state

import app.catalog.AppUsageLimit
import app.catalog.AppUsageLimitPreferences
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.catalog.PermissionsPreferences
import app.catalog.SettingsPreferences
import app.catalog.UserPreferences
import app.util.IndexedSelector
import kotlinx.coroutines.flow.FlowCollector
import support.ticket.model.GroupedMessages
import support.ticket.model.SupportMessage

/**
 * Collector that turns each incoming value into the form selected by [caseIndex]
 * and passes the result on to [delegate].
 */
class StateMachineInvoker(private val delegate: FlowCollector<Any?>, private val caseIndex: Int) : FlowCollector<Any?> {
  /**
   * Each branch casts item to its own expected type, so a value of any other type throws
   * ClassCastException before anything is emitted.
   */
  override suspend fun emit(item: Any?) {
    when (caseIndex) {
    
      0 ->  {
        // Only AvailableState reaches the delegate; ChangeTask rethrows its carried error and the
        // three listed states fail immediately, so callers see either a value or an exception.
        when (val value = item as StoreState) {
          is ChangelogResultSuccess, is CartoonTypeOrdinalMapB, is CartoonTypeOrdinalMap,
        -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is ChangeTask -> throw value.error
          is AvailableState -> delegate.emit(value.value)
        }
      }
    
      1 -> {
        // Compares the stored duration with each limit's duration converted to milliseconds; the
        // first match wins, and a limit whose duration is null yields a null that a stored number
        // never equals. Any unmatched value maps to UNLIMITED.
        delegate.emit((item as AppUsageLimitPreferences).appUsageLimitDuration.run {
          when (this) {
            AppUsageLimit.THIRTY_MINUTES.duration?.toMillis() -> AppUsageLimit.THIRTY_MINUTES
            AppUsageLimit.ONE_HOUR.duration?.toMillis() -> AppUsageLimit.ONE_HOUR
            AppUsageLimit.TWO_HOURS.duration?.toMillis() -> AppUsageLimit.TWO_HOURS
            AppUsageLimit.THREE_HOURS.duration?.toMillis() -> AppUsageLimit.THREE_HOURS
            AppUsageLimit.FOUR_HOURS.duration?.toMillis() -> AppUsageLimit.FOUR_HOURS
            AppUsageLimit.FIVE_HOURS.duration?.toMillis() -> AppUsageLimit.FIVE_HOURS
            AppUsageLimit.SIX_HOURS.duration?.toMillis() -> AppUsageLimit.SIX_HOURS
            AppUsageLimit.SEVEN_HOURS.duration?.toMillis() -> AppUsageLimit.SEVEN_HOURS
            AppUsageLimit.EIGHT_HOURS.duration?.toMillis() -> AppUsageLimit.EIGHT_HOURS
            AppUsageLimit.NINE_HOURS.duration?.toMillis() -> AppUsageLimit.NINE_HOURS
            AppUsageLimit.TEN_HOURS.duration?.toMillis() -> AppUsageLimit.TEN_HOURS
            AppUsageLimit.ELEVEN_HOURS.duration?.toMillis() -> AppUsageLimit.ELEVEN_HOURS
            AppUsageLimit.TWELVE_HOURS.duration?.toMillis() -> AppUsageLimit.TWELVE_HOURS
             else -> AppUsageLimit.UNLIMITED
          }
        })
      }
    
      2 -> {
        delegate.emit((item as UserPreferences).isChildLockEnabled)
      }
    
      3 -> {
        // Signed-in state is derived from whether a token is present; an empty token still counts
        // as true.
        delegate.emit((item as UserPreferences).userToken != null)
      }
    
      4 -> {
        delegate.emit((item as PermissionsPreferences).notificationCount)
      }
    
      5 -> {
        delegate.emit((item as PermissionsPreferences).readStorageCount)
      }
    
      6 -> {
        delegate.emit((item as PermissionsPreferences).writeStorageCount)
      }
    
      7 -> {
        // An unrecognised stored value falls back to TRANSPARENT.
        delegate.emit((item as SettingsPreferences).subtitleBackgroundColor.run {
          when (this) {
            BackgroundColor.TRANSPARENT.value -> BackgroundColor.TRANSPARENT
            BackgroundColor.SEMI_TRANSPARENT.value -> BackgroundColor.SEMI_TRANSPARENT
            BackgroundColor.BLACK.value -> BackgroundColor.BLACK
             else -> BackgroundColor.TRANSPARENT
          }
        })
      }
    
      8 -> {
        // Point sizes map to fixed steps, and anything else becomes MEDIUM: a stored 20 yields
        // SMALL, and 18 yields MEDIUM.
        delegate.emit((item as SettingsPreferences).subtitleFontSize.run {
          when (this) {
            16 -> FontSize.EXTRA_SMALL
            20 -> FontSize.SMALL
            24 -> FontSize.MEDIUM
            28 -> FontSize.LARGE
            32 -> FontSize.EXTRA_LARGE
             else -> FontSize.MEDIUM
          }
        })
      }
    
      9 -> {
        // An unrecognised stored value falls back to WHITE.
        delegate.emit((item as SettingsPreferences).subtitleTextColor.run {
          when (this) {
            ColorCategory.WHITE.value -> ColorCategory.WHITE
            ColorCategory.YELLOW.value -> ColorCategory.YELLOW
            ColorCategory.GREEN.value -> ColorCategory.GREEN
            ColorCategory.BLUE.value -> ColorCategory.BLUE
            ColorCategory.BLACK.value -> ColorCategory.BLACK
             else -> ColorCategory.WHITE
          }
        })
      }
    
       else -> {
        // Every caseIndex outside 0 to 9, negatives included, lands here. Messages are bucketed by
        // the key derived from sentAt, and an empty list emits an empty list.
        delegate.emit((item as List<SupportMessage>).groupBy { message -> message.sentAt.toGroupKey() }.map {
          // Messages within each group are ordered by one selector, and the groups themselves are
          // then ordered by another.
          GroupedMessages(it.key, it.value.sortedWith(IndexedSelector(9)))
        }.sortedWith(IndexedSelector(8)))
      }
    }
  }
}
