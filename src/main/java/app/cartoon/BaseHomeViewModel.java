/*
 * Abstract subtype of BaseViewModel that adds no members of its own.
 */
package app.cartoon;

import app.event.BaseViewModel;

public abstract class BaseHomeViewModel extends BaseViewModel {}
