/*
 * Holds an int table with one slot per StatusKind constant, sized from values().length.
 */
package app.ui.states;

import tasks.StatusKind;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$tasks$StatusKind = new int[StatusKind.values().length];
}
