/*
 * Immutable value holder for a page title, the cartoon list and four default catalog lists.
 * equals, hashCode and toString all cover the same six fields.
 */
package home2;

import app.catalog.Age;
import app.catalog.Cartoon;
import app.catalog.Language;

import java.util.List;

public final class LoggedInHomeData {

    public final String pageTitle;

    public final List<Cartoon> cartoons;
    public final List<Cartoon> defaultMovies;
    public final List<Cartoon> defaultSeries;

    public final List<Age> defaultAges;
    public final List<Language> defaultLanguages;

    public LoggedInHomeData(String pageTitle, List<Cartoon> cartoons, List<Cartoon> defaultMovies, List<Cartoon> defaultSeries, List<Age> defaultAges, List<Language> defaultLanguages) {
        this.pageTitle = pageTitle;
        this.cartoons = cartoons;
        this.defaultMovies = defaultMovies;
        this.defaultSeries = defaultSeries;
        this.defaultAges = defaultAges;
        this.defaultLanguages = defaultLanguages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoggedInHomeData)) return false;
        LoggedInHomeData that = (LoggedInHomeData) o;
        // pageTitle and each list are dereferenced directly, so any null field throws
        // NullPointerException. List order counts toward equality.
        return pageTitle.equals(that.pageTitle) && cartoons.equals(that.cartoons)
                && defaultMovies.equals(that.defaultMovies) && defaultSeries.equals(that.defaultSeries)
                && defaultAges.equals(that.defaultAges) && defaultLanguages.equals(that.defaultLanguages);
    }

    @Override
    public final int hashCode() {
        // Combines fields in declaration order with multiplier 31. For a title hash h and five
        // empty lists, each with List hashCode 1, the result is h*28629151 + 954305, wrapping on
        // int overflow.
        int result = pageTitle.hashCode();
        result = 31 * result + cartoons.hashCode();
        result = 31 * result + defaultMovies.hashCode();
        result = 31 * result + defaultSeries.hashCode();
        result = 31 * result + defaultAges.hashCode();
        result = 31 * result + defaultLanguages.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Lists print through their own toString, so large catalogs make this string long.
        return "LoggedInHomeData(pageTitle=" + pageTitle + ", cartoons=" + cartoons
                + ", defaultMovies=" + defaultMovies + ", defaultSeries=" + defaultSeries
                + ", defaultAges=" + defaultAges + ", defaultLanguages=" + defaultLanguages + ")";
    }
}
