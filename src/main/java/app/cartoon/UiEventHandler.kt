/*
 * Reacts to a snackbar event by calling languageSettingsChanged on the app-state view model, with
 * the handler type fixing which flag is passed. Only AppEvent.ConfirmEvent has an effect, and
 * every branch ignores any other event. The category error and download-queue success types pass
 * false, while every other type, including any without its own branch, passes true.
 */
package app.cartoon

import app.account.AppStateViewModel
import app.event.AppEvent

/**
 * Holds no mutable state: the view model and handler type are fixed at construction, so one
 * instance serves a single snackbar type.
 */
private class UiEventHandler(
    private val appStateViewModel: AppStateViewModel,
    private val eventHandlerType: CartoonUiEventHandlerType,
) : (AppEvent) -> Unit {

    override fun invoke(event: AppEvent) {
        when (eventHandlerType) {
            // Confirming the category error passes false, unlike most of the success types below.
            CartoonUiEventHandlerType.CATEGORY_ERROR_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(false)
                }
            }

            CartoonUiEventHandlerType.CARTOON_FETCH_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            CartoonUiEventHandlerType.FAVORITE_UPDATE_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            CartoonUiEventHandlerType.READ_CARTOON_FILE_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            // This success type also passes false, matching the category error case rather than
            // the other success snackbars.
            CartoonUiEventHandlerType.ADD_FILE_TO_DOWNLOAD_QUEUE_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(false)
                }
            }

            CartoonUiEventHandlerType.REDOWNLOADING_REQUESTED_FILES_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            CartoonUiEventHandlerType.PAY_AND_DOWNLOAD_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            CartoonUiEventHandlerType.DOWNLOAD_ALL_SEASON_FILES_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            CartoonUiEventHandlerType.MARK_CARTOON_FILE_COMPLETED_SUCCESS_SNACKBAR -> {
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }

            else -> {
                // Types without their own branch land here and behave like the true-passing
                // branches, so a new type needs its own branch only if it should pass false.
                if (event == AppEvent.ConfirmEvent) {
                    appStateViewModel.languageSettingsChanged(true)
                }
            }
        }
    }
}
