package app.articles.remote;

public final class GetArticlesResponseDtoCompanion {
    public final fy.a_2 serializer() {
        return GetArticlesResponseDtoSerializer.INSTANCE;
    }
}
