/*
 * Immutable value holder for four catalog lists: movies, series, ages and languages. Equality,
 * hashing and text form are all defined field by field over those lists.
 */
package home2;

import app.catalog.Age;
import app.catalog.Cartoon;
import app.catalog.Language;

import java.util.List;

public final class HomeData {

    public final List<Cartoon> movies;
    public final List<Cartoon> series;
    public final List<Age> ages;
    public final List<Language> languages;

    public HomeData(List<Cartoon> movies, List<Cartoon> series, List<Age> ages, List<Language> languages) {
        this.movies = movies;
        this.series = series;
        this.ages = ages;
        this.languages = languages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeData)) return false;
        HomeData that = (HomeData) o;
        // Every field is dereferenced, so a null list throws NullPointerException. List.equals
        // also makes element order significant, so the same items in another order are unequal.
        return movies.equals(that.movies) && series.equals(that.series)
                && ages.equals(that.ages) && languages.equals(that.languages);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals in a fixed order with multiplier 31, so equal
        // objects hash equally. Overflow simply wraps.
        int result = movies.hashCode();
        result = 31 * result + series.hashCode();
        result = 31 * result + ages.hashCode();
        result = 31 * result + languages.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "HomeData(movies=" + movies + ", series=" + series + ", ages=" + ages + ", languages=" + languages + ")";
    }
}
