/*
 * Abstract subclass of BaseHomeViewModel that adds no members of its own.
 */
package app.subscription;

import app.cartoon.BaseHomeViewModel;

public abstract class BaseViewModel extends BaseHomeViewModel {}
