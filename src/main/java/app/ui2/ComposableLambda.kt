/*
 * Packages a composable body that takes a composer and change flags as a plain two-argument
 * function. The constructor used picks the kind. The Modifier constructor gives kind 0, which
 * emits a selectable, full-width tab node and lays its content out as a centered column. The
 * FieldDefaults constructor gives kind 1, which forwards the stored values to
 * FieldDefaults.Container. All captured values are stored untyped and cast back in invoke, so what
 * each field holds depends on kind.
 */
package app.ui2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role

internal class ComposableLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val enabled: Boolean,
    private val content: Any?,
    private val state: Any?,
    private val theme: Any?,
    private val slot: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The changed argument is accepted but not stored; kind 1 builds its own flags when calling
     * Container.
     */
    constructor(
        content: FieldDefaults,
        flag: Boolean,
        enabled: Boolean,
        state: InteractionSource,
        theme: TextFieldColors,
        slot: Shape,
        changed: Int,
    ) : this(1, flag, enabled, content, state, theme, slot)

    constructor(
        content: Modifier,
        flag: Boolean,
        state: TabIndication,
        enabled: Boolean,
        theme: () -> Unit,
        slot: (ColumnScope, Composer, Int) -> Unit,
    ) : this(0, flag, enabled, content, state, theme, slot)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = content as Modifier
                val indication = state as Indication
                val onClick = theme as () -> Unit
                val columnContent = slot as (ColumnScope, Composer, Int) -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the body unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed = 2 can skip, while changed = 0 runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // flag becomes the selected state and onClick runs on selection. The stored
                    // indication is used with a null interaction source, and Role.Tab is set in
                    // the semantics.
                    val tabModifier = modifier
                        .selectable(
                            selected = flag,
                            interactionSource = null,
                            indication = indication,
                            enabled = enabled,
                            role = Role.Tab,
                            onClick = onClick,
                        )
                        .fillMaxWidth()
                    val measurePolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = composer.materialize(tabModifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission keeps the runtime's order: start a reusable node, create it
                    // when inserting or reuse the existing one, apply the measure policy, the
                    // locals, the key hash and the modifier, emit the children, then end the node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is remembered in the slot table. It is pushed to the
                    // node only when the node is new or the hash differs, which avoids an update
                    // on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(nodeModifier, ComposeUiNode.SetModifier)
                    // The children are emitted inside this node, so the centered column policy
                    // measures them.
                    columnContent(ColumnScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    // With nothing changed, the whole group, including its children, is skipped.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val defaults = content as FieldDefaults
                val interactionSource = state as InteractionSource
                val colors = theme as TextFieldColors
                val shape = slot as Shape
                val composer = p1 as Composer
                // The change flags in p2 are not used here; only the stored values and the
                // composer are passed on.
                defaults.Container(flag, enabled, interactionSource, colors, shape, composer, updateChangedFlags(114822145))
            }
        }
        return Unit
    }
}
