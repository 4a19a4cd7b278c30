/*
 * A five-phase pipeline whose phase set depends on index. Index 1 passes SEND_BEFORE, SEND_STATE,
 * MONITORING, ENGINE and RECEIVE to PipelineBase in that order. Any other index, for example 0 or
 * 2, passes BEFORE, STATE, TRANSFORM, RENDER and SEND. The phase objects are static, so all
 * pipelines of one kind share them.
 */
package app.http;

import pipeline.Logger2;
import pipeline.PipelineBase;

public final class RequestPipeline extends PipelineBase {
    public static final Logger2 BEFORE = new Logger2("Before", 0, false);
    public static final Logger2 STATE = new Logger2("State", 0, false);
    public static final Logger2 TRANSFORM = new Logger2("Transform", 0, false);
    public static final Logger2 RENDER = new Logger2("Render", 0, false);
    public static final Logger2 SEND = new Logger2("Send", 0, false);
    /**
     * SEND_BEFORE and SEND_STATE reuse the names of BEFORE and STATE, but they are separate
     * instances.
     */
    public static final Logger2 SEND_BEFORE = new Logger2("Before", 0, false);
    public static final Logger2 SEND_STATE = new Logger2("State", 0, false);
    public static final Logger2 MONITORING = new Logger2("Monitoring", 0, false);
    public static final Logger2 ENGINE = new Logger2("Engine", 0, false);
    public static final Logger2 RECEIVE = new Logger2("Receive", 0, false);
    public final boolean enabled;
    public final int index;

    // Index 1 uses the send phases, any other index the request phases.
    public RequestPipeline(int index) {
        super(index == 1 ? SEND_BEFORE : BEFORE, index == 1 ? SEND_STATE : STATE, index == 1 ? MONITORING : TRANSFORM, index == 1 ? ENGINE : RENDER, index == 1 ? RECEIVE : SEND);
        this.index = index;
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        // Both branches return enabled, which the constructor fixes at true, so every pipeline
        // reports enabled whatever its index.
        switch (this.index) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }
}
