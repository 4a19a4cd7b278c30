/*
 * Zero-argument action selected by kind. Kinds 0 to 4 and the default pass argument, directly or
 * wrapped in ConversationSelected, OfferSelected or the holder's value, to the Function1 in
 * handler. Kind 5 instead treats argument as an n_2 connection and handler as an r reader, loops
 * reading until the reader reports no more, then closes the connection with codes that depend on
 * how the loop ended. Any Throwable escapes unchanged through rethrow.
 */
package app.ui3;

import catalog.CatalogItem;
import conversation.Conversation;
import events.ConversationSelected;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import offerevents.OfferSelected;
import offers.Offer;
import options.Option;
import options.OptionGroup;
import options.OptionHolder;
import uy.n_2;
import uy.r;

public final class ThrowingInvoker implements Function0 {
    public final int kind;
    /**
     * Object rather than Function1 because kind 5 stores an r reader here.
     */
    public final Object handler;
    public final Object argument;

    /**
     * kind must agree with the argument's type, e.g. kind 4 needs an Offer and kind 1 a
     * Conversation, or the cast throws ClassCastException on invoke; kind 5 needs an n_2 and an r,
     * which the second constructor supplies.
     */
    public ThrowingInvoker(int kind, Object argument, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    {
                        ((Function1) this.handler).invoke((CatalogItem) this.argument);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        ((Function1) this.handler).invoke(new ConversationSelected((Conversation) this.argument));
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ((Function1) this.handler).invoke((Option) this.argument);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        ((Function1) this.handler).invoke((OptionGroup) this.argument);
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        ((Function1) this.handler).invoke(new OfferSelected(((Offer) this.argument).id));
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        // Reads frames until the stream ends, then closes the connection with matching error codes
                        n_2 connection = (n_2) this.argument;
                        r reader = (r) this.handler;
                        uy.a_2 streamCode = uy.a_2.INTERNAL_ERROR;
                        IOException failure = null;
                        uy.a_2 connectionCode;
                        Throwable thrown;
                        failed: {
                            try {
                                // The first read is made with true and must succeed; false there
                                // raises the preface IOException, which the catch below handles
                                // like any read failure.
                                if (!reader.b(true, this)) {
                                    throw new IOException("Required SETTINGS preface not received");
                                }
                                while (reader.b(false, this)) {}
                                // Reaching here means every read returned normally until b gave
                                // false, so the connection code becomes NO_ERROR.
                                connectionCode = uy.a_2.NO_ERROR;
                            } catch (IOException e) {
                                failure = e;
                                connectionCode = streamCode;
                                break failed;
                            } catch (Throwable e) {
                                thrown = e;
                                connectionCode = streamCode;
                                // For a non-IO Throwable both codes are INTERNAL_ERROR and failure
                                // is still null; the connection is closed and reader passed to
                                // oy.d_2.b before the Throwable propagates.
                                connection.b(connectionCode, streamCode, failure);
                                oy.d_2.b(reader);
                                throw thrown;
                            }
                            try {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    streamCode = uy.a_2.CANCEL;
                                } catch (IOException e) {
                                    failure = e;
                                    break failed;
                                }
                            } catch (Throwable e) {
                                thrown = e;
                                connection.b(connectionCode, streamCode, failure);
                                oy.d_2.b(reader);
                                throw thrown;
                            }
                            // Clean end, e.g. first read true then second false: the connection
                            // gets NO_ERROR, CANCEL and a null failure.
                            connection.b(connectionCode, streamCode, null);
                            oy.d_2.b(reader);
                            return Unit.INSTANCE;
                        }
                        try {
                            streamCode = uy.a_2.PROTOCOL_ERROR;
                        } catch (Throwable e) {
                            thrown = e;
                            connection.b(connectionCode, streamCode, failure);
                            oy.d_2.b(reader);
                            throw thrown;
                        }
                        // After an IOException both codes are PROTOCOL_ERROR and the caught
                        // exception is passed along, e.g. a missing preface yields PROTOCOL_ERROR,
                        // PROTOCOL_ERROR and that IOException.
                        connection.b(streamCode, streamCode, failure);
                        oy.d_2.b(reader);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        ((Function1) this.handler).invoke(((OptionHolder) this.argument).value);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable error) {
            // rethrow throws by itself, so this throw never runs; it only lets the compiler see
            // the block end in a throw.
            throw rethrow(error);
        }
    }

    /**
     * Kind 5 only; the argument order differs from the general constructor.
     */
    public ThrowingInvoker(n_2 argument, r handler) {
        kind = 5;
        this.argument = argument;
        this.handler = handler;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
