package com.gartafen.dozabanesho

import app.cartoon.download.CartoonBookmarkRemote
import app.cartoon.download.CartoonCommentsRemote
import app.errors2.InvalidCommentBody
import app.errors2.InvalidRepliedCommentId
import app.cartoon.download.CartoonDetailsRepository
import app.cartoon.download.CartoonLikeRepository
import app.catalog.Child
import app.catalog.ErrorState
import app.favorites.FavoritesFetcher
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import cartoon.details.CartoonDetails
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16, J17, J18, J19: a cartoon's details, its like and bookmark, its comments, the favorites list, on the backend through the app's HttpClient and stored token. */
@RunWith(RobolectricTestRunner::class)
class CartoonTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    /** The backend's own view of content 1 for the logged-in user (likeId / bookmarkId, like_count). */
    private fun details(): String = runBlocking {
        http().get("https://app.example/api/content/1") { bearerAuth(prefs().getUserToken().orEmpty()) }.bodyAsText()
    }

    @Test
    fun detailsByIdAndBySlugWithSeasonsAndFiles() = runBlocking {
        val repository = CartoonDetailsRepository({ http() }, { prefs() })

        val movie = (repository.getCartoonDetails("1", "") as SuccessResult).data
        assertEquals(CartoonType.MOVIE, movie.type)
        assertEquals("The Brave Little Fox", movie.title)
        assertTrue(movie.posterUrl, movie.posterUrl.endsWith("/uploads/images/poster.png"))
        assertEquals("Maple Leaf Studio", movie.productionCompany)
        assertEquals(listOf(101), movie.movieFiles.map { (it as app.catalog.CartoonFile).id })

        val series: CartoonDetails = (repository.getCartoonDetails(" ", "counting-ducks") as SuccessResult).data
        assertEquals(CartoonType.SERIES, series.type)
        val seasons = series.seriesFiles.map { it as cartoon.details.GroupedSeasonFiles }
        assertEquals(listOf("Season 1", "Season 2"), seasons.map { it.season?.title })
        assertEquals(listOf("One Duck", "Two Ducks"), seasons[0].episodeFiles.map { (it as app.catalog.CartoonFile).title })
        assertTrue(repository.getCartoonDetails("", "no-such-cartoon") is ErrorState)
    }

    @Test
    fun likeAndBookmarkToggleLoggedInAndAreRefusedLoggedOut() = runBlocking {
        val likes = CartoonLikeRepository({ http() }, { prefs() })
        val bookmarks = CartoonBookmarkRemote({ http() }, { prefs() })

        assertEquals(ErrorState<Unit, errors.Unauthorized>(errors.Unauthorized), likes.addLike("1"))
        assertTrue(bookmarks.addBookmark("1") is ErrorState)

        AppHost.logIn("09120000001")
        assertEquals(SuccessResult<Unit, Nothing>(Unit), likes.addLike("1"))
        assertEquals(SuccessResult<Unit, Nothing>(Unit), bookmarks.addBookmark("1"))
        val marked = details()
        assertTrue(marked, Regex("\"likeId\":\\d+").containsMatchIn(marked))
        assertTrue(marked, Regex("\"bookmarkId\":\\d+").containsMatchIn(marked))
        assertTrue(marked, marked.contains("\"like_count\":\"13\""))

        assertEquals(SuccessResult<Unit, Nothing>(Unit), likes.removeLike("1"))
        assertEquals(SuccessResult<Unit, Nothing>(Unit), bookmarks.removeBookmark("1"))
        val cleared = details()
        assertTrue(cleared, !Regex("\"likeId\":\\d").containsMatchIn(cleared))
        assertTrue(cleared, !Regex("\"bookmarkId\":\\d").containsMatchIn(cleared))
        assertTrue(cleared, cleared.contains("\"like_count\":\"12\""))
    }

    @Test
    fun favoritesListTheSelectedChildsBookmarks() = runBlocking {
        AppHost.logIn("09120000001")
        val bookmarks = CartoonBookmarkRemote({ http() }, { prefs() })
        bookmarks.addBookmark("3")
        bookmarks.addBookmark("1")
        val favorites = FavoritesFetcher({ http() }, { prefs() })

        val nika = (favorites.getFavoriteCartoons(1, Child("1", "Nika")) as SuccessResult).data
        assertEquals(setOf("1", "3"), nika.map { it.id }.toSet())
        assertEquals(setOf("Nika"), nika.map { it.childName }.toSet())
        assertTrue(nika.first { it.id == "3" }.posterUrl!!.contains("/uploads/"))
        assertEquals(emptyList<Any>(), (favorites.getFavoriteCartoons(2, Child("1", "Nika")) as SuccessResult).data)
        assertEquals(emptyList<Any>(), (favorites.getFavoriteCartoons(1, Child("2", "Arad")) as SuccessResult).data)
    }

    @Test
    fun commentsWithRepliesSentAndRefusedWithTheBackendsMessages() = runBlocking {
        AppHost.logIn("09120000001")
        val comments = CartoonCommentsRemote({ http() }, { prefs() })

        val seeded = (comments.getComments("1") as SuccessResult).data.single()
        assertEquals("My daughter loves this fox!", seeded.body)
        assertEquals("Thank you, more is coming soon.", seeded.adminResponse?.body)
        assertEquals(listOf("She watched it three times."), seeded.repliedComments.map { it.body })

        assertEquals(SuccessResult<Unit, Nothing>(Unit), comments.submitComment("2", null, "Lovely bread!").result)
        val posted = (comments.getComments("2") as SuccessResult).data.single()
        assertEquals(SuccessResult<Unit, Nothing>(Unit), comments.submitComment("2", posted.id, "Yes, so warm.").result)
        assertEquals(listOf("Yes, so warm."), (comments.getComments("2") as SuccessResult).data.single().repliedComments.map { it.body })

        assertEquals(InvalidCommentBody("The comment field is required."), comments.submitComment("2", null, " ").commentBodyError)
        assertEquals(ErrorState<Unit, InvalidRepliedCommentId>(InvalidRepliedCommentId("The selected comment is invalid.")),
            comments.submitComment("2", 999, "Hello").result)
    }
}
