/*
 * Contract for producing a FormattedString from a single boolean flag-state input.
 */
package app.flags;

import app.event.FormattedString;

public interface FlagStateProvider {
    FormattedString createState(boolean hasFlagState);
}
