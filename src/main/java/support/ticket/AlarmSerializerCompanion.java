/*
 * Returns the single shared SubmitNewTicket422ErrorsDtoSerializer instance on every call.
 */
package support.ticket;

import kotlinx.serialization.KSerializer;

public final class AlarmSerializerCompanion {

	public final KSerializer serializer() {
		return SubmitNewTicket422ErrorsDtoSerializer.INSTANCE;
	}
}
