/*
 * Holds the suspended state of CartoonCatalog search so CartoonSearchService.searchCartoons can
 * resume after a suspension point. The public fields keep the search filters (subtitle, sort
 * order, category, age, year, language, title, accent, cartoon type), an HttpClient, three request
 * builders, paging ints and the last resumed value. invokeSuspend stores the incoming value, sets
 * the resume flag and calls searchCartoons again with those fields and itself.
 */
package app.cartoon2;

import app.catalog.Accent;
import app.catalog.Age;
import app.catalog.Category;
import app.catalog.Language;
import app.catalog.SortByItem;
import app.catalog.SubtitleItem;
import app.catalog.Year;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartoonContinuation extends ContinuationImpl {
    public SubtitleItem subtitle;
    public SortByItem sortBy;
    public Category category;
    public Age age;
    public Year year;
    public Language language;
    public String title;
    public Accent accent;
    public CartoonType cartoonType;
    public io.ktor.client.HttpClient state;
    public io.ktor.client.request.HttpRequestBuilder first;
    public io.ktor.client.request.HttpRequestBuilder second;
    public io.ktor.client.request.HttpRequestBuilder third;
    public Object result;
    public int suspendFlags;
    public int offset;
    public int limit;
    public int attempt;
    public final CartoonSearchService owner;

    public CartoonContinuation(CartoonSearchService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.suspendFlags |= Integer.MIN_VALUE;
        // The leading argument is always 0 on resumption; every other argument is read back from
        // this object's fields.
        return this.owner.searchCartoons(0, this.cartoonType, this.sortBy, this.title, this.category,
                this.language, this.accent, this.age, this.year, this.subtitle, this);
    }
}
