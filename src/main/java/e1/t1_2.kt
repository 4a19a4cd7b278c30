/*
 * Lets a plain function value be installed as the re-run action of a Compose restart scope.
 */
package e1

import androidx.compose.runtime.ScopeUpdateScope

/**
 * Library adapter: the restart scope that endRestartGroup returns. Setting [d] stores the lambda
 * that re-runs the composable (ScopeUpdateScope.updateScope); it is called with the composer
 * and the changed flags.
 */
class t1_2(private val scope: ScopeUpdateScope) {
    var d: Function2<s_2, Int, Any?>? = null
        set(value) {
            field = value
            // Assigning null only clears the field; the scope keeps any lambda that was set
            // earlier.
            if (value != null) {
                scope.updateScope { composer, changed -> value.invoke(s_2(composer), changed) }
            }
        }
}
