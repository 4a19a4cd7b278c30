/*
 * Combines Encoder and Decoder and adds a getter for a JsonElement.
 */
package app.json;

import encoding.Decoder;
import encoding.Encoder;

public interface JsonEncoderHolder extends Encoder, Decoder {
    JsonElement getElement();
}
