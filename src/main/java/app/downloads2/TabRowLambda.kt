package app.downloads2

import app.ui2.db_2
import app.ui2.nb_2
import app.profile.f1_2
import app.profile.s_2

// Tab row indicator content: draws the indicator under the currently selected tab in the given color.
class TabRowLambda(@JvmField val color: Long, @JvmField val selectedIndex: f1_2, @JvmField val variant: Int) : Function3<db_2, s_2, Int, Unit> {
  override fun invoke(scope: db_2, composer: s_2, changed: Int) {
    // Every variant, including unexpected values, draws the same indicator in the given color;
    // only 0 is matched explicitly.
    when (this.variant) {
      0 -> {
        nb_2.a.b(scope.a(this.selectedIndex.h(), false), 0.0f, this.color, composer, 0, 2)
      }
      else -> {
        nb_2.a.b(scope.a(this.selectedIndex.h(), false), 0.0f, this.color, composer, 0, 2)
      }
    }
  }
}
