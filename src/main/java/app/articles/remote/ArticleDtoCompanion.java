package app.articles.remote;

public final class ArticleDtoCompanion {
    public final fy.a_2 serializer() {
        return ArticleDtoSerializer.INSTANCE;
    }
}
