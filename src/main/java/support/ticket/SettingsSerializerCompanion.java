/*
 * Returns the single shared GetSupportCategoriesResponseDtoSerializer instance on every call.
 */
package support.ticket;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializerCompanion {

	public final KSerializer serializer() {
		return GetSupportCategoriesResponseDtoSerializer.INSTANCE;
	}
}
