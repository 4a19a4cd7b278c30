/*
 * Returns the single shared SubmitNewTicket422ResponseDtoSerializer instance on every call.
 */
package support.ticket;

import kotlinx.serialization.KSerializer;

public final class ScheduleSerializerCompanion {

	public final KSerializer serializer() {
		return SubmitNewTicket422ResponseDtoSerializer.INSTANCE;
	}
}
