/*
 * Abstract UI element type that adds no members to UiElement.
 */
package app.base2;

import app.ui5.UiElement;

public abstract class BaseSurface extends UiElement {}
