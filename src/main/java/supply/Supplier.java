/*
 * get returns Object, so each caller casts the value to the type it expects.
 */
package supply;

/**
 * Supplies one value per get call; the base of the project's provider types.
 */
public interface Supplier {
    Object get();
}
