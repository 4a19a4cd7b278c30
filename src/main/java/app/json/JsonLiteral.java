/*
 * A JsonCodec subclass that only passes its FetchHandler and ComposerEmptySlot to the superclass.
 */
package app.json;

import slots.ComposerEmptySlot;

public final class JsonLiteral extends JsonCodec {
    public JsonLiteral(FetchHandler fetchHandler, ComposerEmptySlot composerEmptySlot) {
        super(fetchHandler, composerEmptySlot);
    }
}
