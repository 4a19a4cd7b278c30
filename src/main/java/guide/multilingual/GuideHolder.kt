package guide.multilingual

import app.catalog.CommentAction
import app.guide.remote.ZalraNixRemoteDataSource
import app.ui5.ComposeHelpers
import guide.ZalraNix

/**
 * Only wraps the remote data source; holds no state of its own.
 */
class GuideHolder(
    val zalraNixRepository: ZalraNixRemoteDataSource
) {
    /**
     * The get-language-guide use case: one load of the language guide page.
     */
    suspend operator fun invoke(): CommentAction<ZalraNix, ComposeHelpers> = zalraNixRepository.getZalraNix()
}
