package app.download

/**
 * A collection of use cases relevant to use in the season download service.
 *
 */
data class ElneTroServiceUseCases(
    val addEpisodeFilesToDownloadHistoryUseCase: iu.a_2<DownloadSeasonFilesUseCase>,
    val removeElneTroQueueFilesUseCase: iu.a_2<DoZabaneShoHolder>
)
