/*
 * Returns the shared ArticleDtoSerializer INSTANCE, typed as a kotlinx KSerializer.
 */
package app.articles.remote;

public final class ArticleDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ArticleDtoSerializer.INSTANCE;
    }
}
