/*
 * A phased pipeline whose phase list depends on kind. Kind 1 gets Receive, Parse, Transform, State
 * and After in that order, and any other kind gets Before, State and After. isSuspendable returns
 * true for every kind, because the constructor always sets suspendable to true.
 */
package network.response;

import app.pipeline.Phase;
import app.pipeline.PhasedPipeline;

public final class ResponsePipeline extends PhasedPipeline {

	public final int kind;

	public static final Phase before;

	public static final Phase state;

	public static final Phase after;

	public static final Phase receive;

	public static final Phase parse;

	public static final Phase transform;

	public static final Phase stateAgain;

	public static final Phase afterAgain;

	public final boolean suspendable;

	public ResponsePipeline(int kind) {
		// The static initializer has run before any constructor, so these phase fields are already
		// filled when read here.
		super(kind == 1
			? new Phase[]{receive, parse, transform, stateAgain, afterAgain}
			: new Phase[]{before, state, after});
		this.kind = kind;
		this.suspendable = true;
	}

	@Override
	public final boolean isSuspendable() {
		switch (kind) {
			case 0: {
				return suspendable;
			}
			default: {
				return suspendable;
			}
		}
	}

	static {
		before = new Phase("Before", 0, false);
		state = new Phase("State", 0, false);
		after = new Phase("After", 0, false);
		receive = new Phase("Receive", 0, false);
		parse = new Phase("Parse", 0, false);
		transform = new Phase("Transform", 0, false);
		// stateAgain and afterAgain are separate Phase objects from state and after despite
		// sharing their names, so the two phase lists never share an instance.
		stateAgain = new Phase("State", 0, false);
		afterAgain = new Phase("After", 0, false);
	}
}
