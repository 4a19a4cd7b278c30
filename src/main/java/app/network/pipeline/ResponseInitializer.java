/*
 * Creating an instance builds one ResponseHolder and keeps no reference to it.
 */
package app.network.pipeline;

import holders.ResponseHolder;

public final class ResponseInitializer {
    public ResponseInitializer() {
        new ResponseHolder();
    }
}
