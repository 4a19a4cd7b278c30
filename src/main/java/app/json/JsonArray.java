/*
 * A JsonCodec subclass that only passes its FetchHandler and ComposerEmptySlot to the superclass.
 */
package app.json;

import slots.ComposerEmptySlot;

public final class JsonArray extends JsonCodec {
    public JsonArray(FetchHandler fetchHandler, ComposerEmptySlot composerEmptySlot) {
        super(fetchHandler, composerEmptySlot);
    }
}
