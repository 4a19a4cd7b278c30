/*
 * Exposes the shared GetArticlesResponseDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
package app.articles.remote;

public final class GetArticlesResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return GetArticlesResponseDtoSerializer.INSTANCE;
    }
}
