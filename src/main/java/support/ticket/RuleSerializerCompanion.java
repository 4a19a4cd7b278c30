/*
 * Returns the single shared SupportCategoryDtoSerializer instance on every call.
 */
package support.ticket;

import kotlinx.serialization.KSerializer;

public final class RuleSerializerCompanion {

	public final KSerializer serializer() {
		return SupportCategoryDtoSerializer.INSTANCE;
	}
}
