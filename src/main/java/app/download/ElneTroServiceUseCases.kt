package app.download

/**
 * A collection of use cases relevant to use in the season download service.
 *
 */
data class ElneTroServiceUseCases(
    val addEpisodeFilesToDownloadHistoryUseCase: dagger.Lazy<DownloadSeasonFilesUseCase>,
    val removeElneTroQueueFilesUseCase: dagger.Lazy<DoZabaneShoHolder>
)
