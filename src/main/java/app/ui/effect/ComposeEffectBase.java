/*
 * Abstract subclass of ComposeEffectRoot that declares no members of its own.
 */
package app.ui.effect;

public abstract class ComposeEffectBase extends ComposeEffectRoot {
}
