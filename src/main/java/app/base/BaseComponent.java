/*
 * Abstract base that adds nothing of its own; subclasses get g_2's behaviour unchanged.
 */
package app.base;

import app.ui5.g_2;

public abstract class BaseComponent extends g_2 {
}
