/*
 * Abstract subclass of g_2 whose only member is a no-argument constructor calling super.
 */
package app.ui.effect;

import app.ui5.g_2;

public abstract class ComposeEffectRoot extends g_2 {

    public ComposeEffectRoot() {
        super();
    }
}
