/*
 * Builds a constructor lambda for each ViewModel class the app asks for, keyed by its class name.
 * Each lambda wires its ViewModel's use cases, repositories and remote sources from the numbered
 * providers of the AppComponent. AppViewModelFactory calls this function on every creation, so the
 * whole map is rebuilt each time, but only the lambda that is looked up runs. Most dependencies
 * are wrapped in lazyOf, so a repository and its HttpClient or preferences are fetched only when
 * the ViewModel first uses them. Entries that share http and prefs values fetch each of those at
 * most once per ViewModel.
 */
package app.di

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import announcementsui.AnnouncementManager
import app.announcements.AnnouncementRepository
import app.announcements2.AnnouncementsViewModel
import app.articles.remote2.ArticlesRemoteSource
import app.notifications.NotificationReadRepository
import app.pagination.ArticlesViewModel
import app.usecase.GetArticlesUseCase
import app.notifications.NotificationsRemoteDataSource
import app.notifications2.NotificationsRepositoryWrapper
import app.notifications2.NotificationsUseCases
import app.notifications2.ReadNotificationsRepositoryHolder
import app.notifications2.ReadNotificationsRepositoryWrapper
import notifications2.NotificationsViewModel
import app.playback2.SupportConversationsRemoteSource
import support.SupportConversationsViewModel
import support2.SupportConversationsRepositoryHolder
import app.common.WelteRaViewModel
import app.media.upload.NewTicketSubmitter
import app.media.upload.SupportCategoriesFetcher
import ticket.NewTicketViewModel
import ticket.domain.GetSupportCategories
import ticket.domain.SubmitNewTicket
import ticket.domain.TicketRepositories
import app.coroutines.FileReader
import app.fetch.ConversationMessagesRepository
import app.fetch.TicketReplyRepository
import syvobex.ConversationMessagesHolder
import syvobex.ReplyToTicketDependencies
import syvobex.WelteRaUseCases
import validation.ValidateReplyBody
import app.aboutus2.AboutUsRepository
import app.aboutus3.AboutUsDependencies
import app.aboutus4.AboutUsViewModel
import app.account.AppStateViewModel
import app.account.CoreDataViewModel
import app.account.PriceViewModel
import app.cartoon2.CartoonSearchService
import app.cartoon2.MovieRemoteDataSource
import app.cartoon2.MoviesSeriesRepositories
import app.cartoon2.SeriesRemoteSource
import app.cartoons.AgeCartoonRepository
import app.cartoons.remote.CartoonRemoteDataSource
import app.cartoons2.CartoonsFilteredByAgeHolder
import app.cartoons3.CartoonsLanguageFilter
import app.changelog.AppChangelogHolder
import app.changelog.remote.AppChangelogRepository
import app.children.ChildrenViewModel
import app.childlock.ChildLockUseCases
import app.childlock.ValidateUserAnswerHolder
import app.childlock.domain.ValidateUserAnswer
import app.childprofile.ChildProfileDeleter
import app.childprofile.SetChildAsDefaultRepository
import app.coredata.AppUsageStore
import app.coredata.ChildrenFetcher
import app.coredata.MathCaptchaGenerator
import app.di.providers.ChildrenRepositoryProvider
import children.usecase.AppUsageLimitUseCase
import children.usecase.ChildrenUseCases
import children.usecase.DefaultChildUseCase
import children.usecase.DeleteChildUseCase
import children.usecase.DoZabaneShoUseCase
import ui.childlock.ChildLockViewModel
import app.coredata.AppSettingsStore
import app.coredata.NotificationPermissionStore
import app.coredata.CoreDataRepository
import app.coredata.DataSyncViewModel
import app.coredata.SessionManager2
import app.coredata.UserPrefsRepository
import app.di.providers.AppUsageTrackerServiceBinder
import app.di.providers.AppUsageTrackerServiceFactory
import app.di.providers.AppUsageTrackerServiceProvider
import app.di.providers.AppUsageTrackerServiceWrapper
import app.di.providers.AppUsageTrackerUseCases
import app.di.providers.CoreDataRepositoryProvider
import app.di.providers.MainUseCases
import app.di.providers.PreferenceStoreProvider
import app.di.providers.SettingsRepositoryProvider
import app.di.providers.SettingsStoreProvider
import app.di.providers.UserProfileRepositoryProvider
import app.di.providers.UserRepositoryProvider
import app.di.providers.UserSessionRepositoryProvider
import app.di.providers.UserUseCases
import app.guide.AppGuideRepositoryImpl
import app.guide.remote.ZalraNixRemoteDataSource
import app.guide.ui.AppGuideViewModel
import app.guide2.AppGuideHolder
import app.main.MainViewModel
import app.profile.edit.EditProfileUseCase
import app.sync.DashboardViewModel
import avatars.AvatarRepository
import avatars.DefaultAvatarsRemoteDataSource
import dashboard.usecases.DashboardUseCases
import dashboard.usecases.GetDefaultAvatarsUseCase
import dashboard.usecases.UpdateUserAvatarInteractor
import editprofile.EditProfileViewModel
import profileform.EditProfileRepository
import app.settings.PrivacyPolicyViewModel
import app.state3.AppUpdateChecker
import app.usecases.AppUpdateRepositoryHolder
import app.usecases.BaseUseCases
import app.usecases.PermissionsStoreConsumer
import app.usecases.PermissionsStoreHolder
import changelog.ui.ChangelogViewModel
import app.paging.CartoonsFilterViewModel
import app.playback.LanguageCartoonsViewModel
import app.reader.SearchViewModel
import app.home.di.GetHomeDataUseCase
import app.home.di.GetLoggedInHomeDataUseCase
import app.home.di.HomeRepositoryHolder
import app.home.di.HomeUseCases
import app.home.di.IsUserLoggedInUseCase
import app.home.di.LoggedInHomeRepositoryHolder
import app.home.remote.HomeRemoteDataSource
import app.home.remote.LoggedInHomeDataRepository
import app.state2.HomeViewModel
import di.scoped.InjectableProvider
import di.scoped.Lazies
import io.ktor.client.HttpClient
import io.ktor.http.URLBuilder
import app.network.BackendOverride
import guide.multilingual.GuideHolder
import java.text.DecimalFormat
import multilingual.guide.viewmodel.ZalraNixViewModel
import permissions.PermissionViewModel
import player.IsChildLockEnabledUseCase
import player.PlayerViewModel
import search.SearchRepositoryHolder
import search.SearchUseCases
import search.UnfilteredCartoonsRepositoryHolder
import privacypolicy.PrivacyPolicyHolder
import privacypolicy2.PrivacyPolicyRepository
import app.discount.DiscountCodeValidator
import app.discount.PurchaseSubscriptionDataSource
import app.discount.SubscriptionPlansRepository
import app.subscription.SubscriptionViewModel
import app.validation.ValidateDiscountCode
import app.validation.ValidateSelectedSubscriptionPlan
import subscription.DiscountCodeDependencies
import subscription.PurchaseSubscriptionDependencies
import subscription.SubscriptionPlansRepositoryHolder
import subscription.SubscriptionUseCases
import subscription.VerifyIapTransactionUseCase
import purchasehistory.PurchaseHistoryRepository
import purchasehistory2.PurchaseHistoryViewModel
import purchases.PurchaseHistoryProvider
import app.connectivity.CountDownTimerRepository
import app.connectivity.LoginVerifier
import app.connectivity.ResendOtpRepository
import app.dialog.LoginViewModel
import app.fcm.FcmTokenSubmitter
import app.loading.RegisterViewModel
import app.player.VerificationViewModel
import app.register.RegisterRepositoryImpl
import app.suspend.LoginDataSource
import auth.login.LoginUseCase
import auth.login.verification.CountDownTimerDependencies
import auth.login.verification.LoginVerificationUseCases
import auth.login.verification.ResendOtpDependencies
import auth.login.verification.VerifyLoginDependencies
import com.google.firebase.messaging.FirebaseMessaging
import register.validation.RegisterRepositoryHolder

/**
 * The ViewModel map of the graph, keyed by class name: the entries of SwitchingProvider that
 * build the ViewModels the start needs, with the classes they stand for here. [extras] carries
 * the SavedStateHandle for ViewModels that take one.
 */
internal fun viewModelProviders(
    component: AppComponent,
    extras: CreationExtras,
): Map<String, () -> ViewModel> = mapOf(
    // SwitchingProvider 138 (LoopSettingsViewModel): the current app locale is read and stored
    // through the settings store.
    MainViewModel::class.java.name to {
        // Both locale use cases wrap what providerTwo gives, cast to AppSettingsStore, and each
        // fetches it on its own first get. The read and the write therefore reach the store that
        // provider returns, and a provider returning another type fails only at that first get.
        MainViewModel(
            MainUseCases(
                getCurrentAppLocaleUseCase = lazyOf { SettingsRepositoryProvider(component.providerTwo.get() as AppSettingsStore) },
                storeCurrentAppLocaleUseCase = lazyOf { SettingsStoreProvider(component.providerTwo.get() as AppSettingsStore) },
            )
        )
    },
    // SwitchingProvider 15 to 19: four app usage use cases over the one DataSyncViewModel, and
    // the two-digit DecimalFormat.
    PriceViewModel::class.java.name to {
        // The four tracker use cases each cast providerFourteen's value to DataSyncViewModel when
        // they are first used. The DecimalFormat, by contrast, is fetched and cast as soon as this
        // lambda runs, so a wrong type there fails while the ViewModel is being created.
        PriceViewModel(
            AppUsageTrackerUseCases(
                getIsDailyLimitReachedUseCase = lazyOf { AppUsageTrackerServiceProvider(component.providerFourteen.get() as DataSyncViewModel) },
                getRemainingAppUsageDurationUseCase = lazyOf { AppUsageTrackerServiceFactory(component.providerFourteen.get() as DataSyncViewModel) },
                setAppRunningOnForegroundUseCase = lazyOf { AppUsageTrackerServiceWrapper(component.providerFourteen.get() as DataSyncViewModel) },
                observeOverUsageCountDownTimerUseCase = lazyOf { AppUsageTrackerServiceBinder(component.providerFourteen.get() as DataSyncViewModel) },
            ),
            component.providerEight.get() as DecimalFormat,
        )
    },
    // SwitchingProvider 73 (PlaybackViewModel): the core data use case over the core data
    // repository of the graph.
    CoreDataViewModel::class.java.name to {
        // The single use case is lazy, so the core data repository is not fetched from
        // providerTwentySeven until the ViewModel first reads the core data.
        CoreDataViewModel(lazyOf { CoreDataRepositoryProvider(component.providerTwentySeven.get() as CoreDataRepository) })
    },
    // SwitchingProvider 209 (SessionViewModel): the user preferences and three use cases over the
    // one SessionManager2.
    AppStateViewModel::class.java.name to {
        // Only the logged-in flag reads the preferences from providerEleven. The profile read,
        // logout and forced logout each fetch providerTwentyNine's SessionManager2 on their own
        // first use, so they act on the same session object whenever that provider returns one
        // instance.
        AppStateViewModel(
            UserUseCases(
                getIsUserLoggedInUseCase = lazyOf { PreferenceStoreProvider(component.providerEleven.get() as UserPrefsRepository) },
                getUserProfileUseCase = lazyOf { UserProfileRepositoryProvider(component.providerTwentyNine.get() as SessionManager2) },
                logoutUseCase = lazyOf { UserRepositoryProvider(component.providerTwentyNine.get() as SessionManager2) },
                forceLogoutUnauthorizedUserUseCase = lazyOf { UserSessionRepositoryProvider(component.providerTwentyNine.get() as SessionManager2) },
            )
        )
    },
    // SwitchingProvider 3 to 5: the cartoons of one age, over the age repository.
    CartoonsFilterViewModel::class.java.name to {
        // createSavedStateHandle needs the extras to carry the saved state registry owner and the
        // ViewModel store owner, as an activity's or a navigation entry's default extras do, and
        // it throws when they are missing. The age repository gets its client and preferences as
        // nested lazies, so nothing is fetched from the network providers until the filter first
        // loads.
        CartoonsFilterViewModel(
            lazyOf { CartoonsFilteredByAgeHolder(AgeCartoonRepository(lazyOf { component.providerSeven.get() as HttpClient }, lazyOf { component.providerEleven.get() as UserPrefsRepository })) },
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 20 to 22: the cartoons of one language, over the cartoon remote source.
    LanguageCartoonsViewModel::class.java.name to {
        // Has the same shape as the age filter: one lazy use case over a remote source whose
        // HttpClient and preferences are lazy too, plus the SavedStateHandle taken from the same
        // extras.
        LanguageCartoonsViewModel(
            lazyOf { CartoonsLanguageFilter(CartoonRemoteDataSource(lazyOf { component.providerSeven.get() as HttpClient }, lazyOf { component.providerEleven.get() as UserPrefsRepository })) },
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 58 (SearchViewModel): the unfiltered movies and series lists and the
    // search, each over its own sources.
    SearchViewModel::class.java.name to {
        // http and prefs are created once for this entry and handed to all three sources. Because
        // lazyOf keeps its first value, the movie, series and search sources share one HttpClient
        // reference and one preferences object per ViewModel.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        SearchViewModel(
            SearchUseCases(
                getUnfilteredCartoonsUseCase = lazyOf {
                    // The movie and series sources are separate lazies inside
                    // MoviesSeriesRepositories, so each is built only when it is first asked for.
                    UnfilteredCartoonsRepositoryHolder(
                        MoviesSeriesRepositories(lazyOf { MovieRemoteDataSource(http, prefs) }, lazyOf { SeriesRemoteSource(http, prefs) })
                    )
                },
                searchCartoonsUseCase = lazyOf { SearchRepositoryHolder(CartoonSearchService(http, prefs)) },
            ),
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 121 and 122 (IntroViewModel): the intro player and the child lock flag.
    PlayerViewModel::class.java.name to {
        // introPlayer runs right here, when the ViewModel is created, so the intro ExoPlayer
        // exists before anything is shown and is tied to the creating thread. The child lock flag
        // stays lazy and reads the preferences only on first use.
        PlayerViewModel(
            introPlayer(component.contextModule.a),
            lazyOf { IsChildLockEnabledUseCase(component.providerEleven.get() as UserPrefsRepository) },
        )
    },
    // SwitchingProvider 0 to 2 (AboutUsViewModel): the about page repository over the HttpClient
    // and the user preferences, both lazy.
    AboutUsViewModel::class.java.name to {
        // The whole chain sits inside one lazyOf: AboutUsDependencies and its repository are built
        // on the first get, and the client and preferences only when the repository first uses
        // them.
        AboutUsViewModel(lazyOf {
            AboutUsDependencies(
                AboutUsRepository(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 9 to 11 (ChangelogViewModel).
    ChangelogViewModel::class.java.name to {
        // Unlike the about page, this repository receives plain lambdas instead of lazyOf, so
        // nothing in this file caches the client or preferences for it. Each call of either lambda
        // asks the component again.
        ChangelogViewModel(lazyOf {
            AppChangelogHolder(
                AppChangelogRepository(
                    { component.providerSeven.get() as HttpClient },
                    { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 12 to 14 (AppGuideViewModel).
    AppGuideViewModel::class.java.name to {
        // AppGuideViewModel receives a trailing lambda rather than a lazyOf, so every invocation
        // of it builds a new AppGuideHolder and repository. The repository in turn gets plain,
        // uncached lambdas for the client and preferences.
        AppGuideViewModel {
            AppGuideHolder(
                AppGuideRepositoryImpl(
                    { component.providerSeven.get() as HttpClient },
                    { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        }
    },
    // SwitchingProvider 23 to 28 (BaseViewModel): the version check over the HttpClient and the
    // user preferences, and the notification permission count read and stored through the
    // permissions store.
    PermissionViewModel::class.java.name to {
        // BaseUseCases mixes a network check with two store use cases. The read and the store of
        // the notification permission count both wrap providerSixteen's
        // NotificationPermissionStore, so a count stored through one is read through the other
        // whenever that provider returns one instance.
        PermissionViewModel(
            BaseUseCases(
                getAppUpdateInfoUseCase = lazyOf {
                    // The update checker is built only on the first get of its use case, and its
                    // client and preferences only when it first uses them.
                    AppUpdateRepositoryHolder(
                        AppUpdateChecker(
                            lazyOf { component.providerSeven.get() as HttpClient },
                            lazyOf { component.providerEleven.get() as UserPrefsRepository },
                        )
                    )
                },
                getNotificationPermissionCountUseCase = lazyOf { PermissionsStoreHolder(component.providerSixteen.get() as NotificationPermissionStore) },
                storeNotificationPermissionCountUseCase = lazyOf { PermissionsStoreConsumer(component.providerSixteen.get() as NotificationPermissionStore) },
            )
        )
    },
    // SwitchingProvider 156 to 158 (the language guide): the guide over its remote data source.
    ZalraNixViewModel::class.java.name to {
        // Uses the same lazy chain as the about page: the guide holder over its remote source,
        // with the client and preferences fetched on first use.
        ZalraNixViewModel(lazyOf {
            GuideHolder(
                ZalraNixRemoteDataSource(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 193 to 195 (PrivacyPolicyViewModel).
    PrivacyPolicyViewModel::class.java.name to {
        // Uses the same lazy chain again: the holder, the repository and then the client and
        // preferences are each created on their first use.
        PrivacyPolicyViewModel(lazyOf {
            PrivacyPolicyHolder(
                PrivacyPolicyRepository(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 196 (DashboardViewModel here): the child lock flag, the default avatars
    // and the avatar update, each over the HttpClient and the user preferences.
    DashboardViewModel::class.java.name to {
        // This entry calls Lazies.lazyOf with an InjectableProvider directly. The private lazyOf
        // in this file wraps exactly that pair, so these use cases behave like the other lazy
        // ones: built on the first get and then kept.
        DashboardViewModel(
            DashboardUseCases(
                getIsChildLockEnabledUseCase = Lazies.lazyOf(InjectableProvider { IsChildLockEnabledUseCase(component.providerEleven.get() as UserPrefsRepository) }),
                getDefaultAvatarsUseCase = Lazies.lazyOf(InjectableProvider {
                    // The avatars source gets plain lambdas, while AvatarRepository below gets
                    // lazyOf; only the lazyOf ones keep the client and preferences they return.
                    GetDefaultAvatarsUseCase(
                        DefaultAvatarsRemoteDataSource(
                            { component.providerSeven.get() as HttpClient },
                            { component.providerEleven.get() as UserPrefsRepository },
                        )
                    )
                }),
                updateUserAvatarUseCase = Lazies.lazyOf(InjectableProvider {
                    UpdateUserAvatarInteractor(
                        AvatarRepository(
                            lazyOf { component.providerSeven.get() as HttpClient },
                            lazyOf { component.providerEleven.get() as UserPrefsRepository },
                        )
                    )
                }),
            )
        )
    },
    // The home feed (HomeViewModel): whether a user is logged in, the home data and the logged-in
    // user's home data pages, each over the HttpClient and the user preferences.
    HomeViewModel::class.java.name to {
        // http and prefs are shared by both home sources. The logged-in flag calls providerEleven
        // itself instead of using prefs, so it fetches the preferences once more on its own first
        // use.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        HomeViewModel(
            HomeUseCases(
                getIsUserLoggedInUseCase = lazyOf { IsUserLoggedInUseCase(component.providerEleven.get() as UserPrefsRepository) },
                getHomeDataUseCase = lazyOf { GetHomeDataUseCase(HomeRepositoryHolder(HomeRemoteDataSource(http, prefs))) },
                getLoggedInHomeDataUseCase = lazyOf {
                    // The logged-in home data goes through its own repository holder and source,
                    // separate from the guest home data above, though both use the same http and
                    // prefs.
                    GetLoggedInHomeDataUseCase(LoggedInHomeRepositoryHolder(LoggedInHomeDataRepository(http, prefs)))
                },
            )
        )
    },
    // SwitchingProvider 110 (ChildrenViewModel): the child lock flag (read and stored), the daily
    // usage limit (read and stored), the children list, set as default and delete, each over the
    // HttpClient and the user preferences.
    ChildrenViewModel::class.java.name to {
        // Seven use cases share one ChildrenUseCases. Reading and storing the usage limit both
        // build AppUsageLimitUseCase over providerThirteen's store, so one class fills both slots.
        // The children list uses providerTwentyFour's fetcher, while set-as-default and delete
        // build their own network repositories over the shared http and prefs.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        ChildrenViewModel(
            ChildrenUseCases(
                getIsChildLockEnabledUseCase = lazyOf { IsChildLockEnabledUseCase(component.providerEleven.get() as UserPrefsRepository) },
                storeIsChildLockEnabledUseCase = lazyOf { DoZabaneShoUseCase(component.providerEleven.get() as UserPrefsRepository) },
                getCurrentAppUsageLimit = lazyOf { AppUsageLimitUseCase(component.providerThirteen.get() as AppUsageStore) },
                storeAppUsageLimitUseCase = lazyOf { AppUsageLimitUseCase(component.providerThirteen.get() as AppUsageStore) },
                getChildrenUseCase = lazyOf { ChildrenRepositoryProvider(component.providerTwentyFour.get() as ChildrenFetcher) },
                setChildAsDefaultUseCase = lazyOf { DefaultChildUseCase(SetChildAsDefaultRepository(http, prefs)) },
                deleteChildUseCase = lazyOf { DeleteChildUseCase(ChildProfileDeleter(http, prefs)) },
            )
        )
    },
    // SwitchingProvider 165 (ChildLockViewModel here, by shape): the math question (service id 16)
    // and the answer check, and the SavedStateHandle that carries the route's destination.
    ChildLockViewModel::class.java.name to {
        // The captcha generator is taken from providerSeventeen as it is, with no wrapper. The
        // answer check is built here with no graph dependency at all. The SavedStateHandle comes
        // from the same extras as the other form screens.
        ChildLockViewModel(
            ChildLockUseCases(
                generateMathCaptchaUseCase = lazyOf { component.providerSeventeen.get() as MathCaptchaGenerator },
                validateUserAnswerUseCase = lazyOf { ValidateUserAnswerHolder(ValidateUserAnswer()) },
            ),
            extras.createSavedStateHandle(),
        )
    },
    // The edit profile form (SwitchingProvider 104 by shape: a lazy use case and the
    // SavedStateHandle).
    EditProfileViewModel::class.java.name to {
        // The use case is the only lazy dependency. EditProfileRepository receives plain lambdas,
        // so each of its calls fetches the client or preferences from the component anew.
        EditProfileViewModel(
            Lazies.lazyOf(InjectableProvider {
                EditProfileUseCase(
                    EditProfileRepository(
                        { component.providerSeven.get() as HttpClient },
                        { component.providerEleven.get() as UserPrefsRepository },
                    )
                )
            }),
            extras.createSavedStateHandle(),
        )
    },
    // The create or edit child form (UpsertChildViewModel): the child profile and upsert use
    // cases over the HttpClient, the user preferences and the core-data cache (the ages), the
    // DecimalFormat and the SavedStateHandle that carries the route's child id.
    app.preferences.UpsertChildViewModel::class.java.name to {
        // http, prefs and decimalFormat are shared within this ViewModel. decimalFormat goes both
        // to the upsert repository and to the ViewModel itself, and since lazyOf keeps its first
        // value, both format with the same object.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        val decimalFormat = lazyOf { component.providerEight.get() as DecimalFormat }
        app.preferences.UpsertChildViewModel(
            child.UpsertChildUseCases(
                getChildProfileUseCase = lazyOf {
                    // The profile repository also receives providerTwentySix's CacheHolder lazily,
                    // the same type whose getAges reads the ages table over a read-only
                    // connection.
                    child.ChildProfileRepositoryHolder(app.childprofile.remote.ChildProfileRepository(
                        http, prefs, lazyOf { component.providerTwentySix.get() as app.database.CacheHolder }))
                },
                upsertChildUseCase = lazyOf {
                    // The seven validators are positional arguments created here with no
                    // dependencies. A new set is built each time the upsert use case is first
                    // used, so the validators keep no state between ViewModels.
                    child.QuaraLinValidators(app.childprofile.remote.UpsertChildRepository(http, prefs, decimalFormat),
                        validators.ChildNameValidator(), validators.BirthDateValidator(), validators.GenderValidator(),
                        validators.LanguageValidator(), validators.HomeScreenPreferenceValidator(),
                        validators.AgeLimitPreferenceValidator(), validators.LimitedAgesRangeValidator())
                },
            ),
            decimalFormat,
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 186 to 189 by part (PurchaseHistoryViewModel): the user's payments over
    // the HttpClient and the user preferences.
    PurchaseHistoryViewModel::class.java.name to {
        // Uses the same lazy chain: the purchase history provider over a repository that gets
        // plain, uncached lambdas for the client and preferences.
        PurchaseHistoryViewModel(lazyOf {
            PurchaseHistoryProvider(
                PurchaseHistoryRepository(
                    { component.providerSeven.get() as HttpClient },
                    { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 173 to 185 by part (SubscriptionViewModel): the plans, the discount code
    // check and the purchase, each over the HttpClient and the user preferences, the local checks
    // of the code and the chosen plan, and the SavedStateHandle that carries the route's
    // transactionStatus.
    SubscriptionViewModel::class.java.name to {
        // http and prefs are shared by the plans, discount and purchase sources. The discount and
        // purchase use cases each pair a remote source with a local check built here without
        // dependencies, and VerifyIapTransactionUseCase takes no dependency at all.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        SubscriptionViewModel(
            SubscriptionUseCases(
                getSubscriptionPlansUseCase = lazyOf { SubscriptionPlansRepositoryHolder(SubscriptionPlansRepository(http, prefs)) },
                validateDiscountCodeUseCase = lazyOf { DiscountCodeDependencies(DiscountCodeValidator(http, prefs), ValidateDiscountCode()) },
                purchaseSubscriptionUseCase = lazyOf {
                    // The purchase source and the plan check are built together when
                    // purchaseSubscriptionUseCase is first read, not when the ViewModel is
                    // created.
                    PurchaseSubscriptionDependencies(PurchaseSubscriptionDataSource(http, prefs), ValidateSelectedSubscriptionPlan())
                },
                verifyIapTransactionUseCase = lazyOf { VerifyIapTransactionUseCase() },
            ),
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 6 and 7 (the announcements ViewModel): the notices use case over the
    // announcement repository, over the HttpClient and the user preferences.
    AnnouncementManager::class.java.name to {
        // The map key is AnnouncementManager. AnnouncementsViewModel is only a lazy dependency
        // built inside it, not an entry of this map, so asking the factory for
        // AnnouncementsViewModel throws the missing-class error.
        AnnouncementManager(lazyOf {
            AnnouncementsViewModel(
                AnnouncementRepository(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // SwitchingProvider 75 (NotificationsViewModel): the notifications pages, mark one read and
    // mark all read, each over the HttpClient and the user preferences.
    NotificationsViewModel::class.java.name to {
        // Mark-one-read and mark-all-read each build their own NotificationReadRepository over the
        // shared http and prefs, so the two use cases hold separate repository objects. The
        // notifications pages come from another source.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        NotificationsViewModel(
            NotificationsUseCases(
                getNotificationsUseCase = lazyOf { NotificationsRepositoryWrapper(NotificationsRemoteDataSource(http, prefs)) },
                markNotificationAsReadUseCase = lazyOf { ReadNotificationsRepositoryHolder(NotificationReadRepository(http, prefs)) },
                markAllNotificationsAsReadUseCase = lazyOf { ReadNotificationsRepositoryWrapper(NotificationReadRepository(http, prefs)) },
            )
        )
    },
    // The support conversations list (SupportConversationsViewModel): the user's conversations
    // over the support remote source, over the HttpClient and the user preferences.
    SupportConversationsViewModel::class.java.name to {
        // Uses the same lazy chain: the conversations holder over a remote source whose client and
        // preferences are fetched on first use.
        SupportConversationsViewModel(lazyOf {
            SupportConversationsRepositoryHolder(
                SupportConversationsRemoteSource(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        })
    },
    // One support conversation (WelteRaViewModel): its messages and the reply, each over the
    // HttpClient and the user preferences, the file reader of the graph (service id 23) for the
    // reply's attachment, and the SavedStateHandle that carries the route's conversation.
    WelteRaViewModel::class.java.name to {
        // fileReader is one lazy shared by the reply repository and the ViewModel, so both read
        // attachments through the same FileReader object once it has been fetched from
        // providerTwentyThree.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        val fileReader = lazyOf { component.providerTwentyThree.get() as FileReader }
        WelteRaViewModel(
            WelteRaUseCases(
                getConversationMessagesUseCase = lazyOf { ConversationMessagesHolder(ConversationMessagesRepository(http, prefs)) },
                replyToTicketUseCase = lazyOf {
                    ReplyToTicketDependencies(TicketReplyRepository(http, prefs, fileReader), ValidateReplyBody())
                },
            ),
            fileReader,
            extras.createSavedStateHandle(),
        )
    },
    // The new ticket form (NewTicketViewModel): the support categories and the send, each over
    // the HttpClient and the user preferences, the file reader of the graph (service id 23) for
    // the attachment, and the SavedStateHandle that keeps the form.
    NewTicketViewModel::class.java.name to {
        // As with the conversation screen, http, prefs and fileReader are shared within this
        // ViewModel. Only the submitter takes the file reader; the category fetcher does not.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        val fileReader = lazyOf { component.providerTwentyThree.get() as FileReader }
        NewTicketViewModel(
            TicketRepositories(
                getCategoriesUseCase = lazyOf { GetSupportCategories(SupportCategoriesFetcher(http, prefs)) },
                submitTicketUseCase = lazyOf { SubmitNewTicket(NewTicketSubmitter(http, prefs, fileReader)) },
            ),
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 134 (ArticlesViewModel): the blog posts pages over the articles remote
    // source, over the HttpClient and the user preferences.
    ArticlesViewModel::class.java.name to {
        // The use case and the remote source are built as soon as this lambda runs; only the
        // client and preferences inside the remote source are lazy.
        ArticlesViewModel(
            GetArticlesUseCase(
                ArticlesRemoteSource(
                    lazyOf { component.providerSeven.get() as HttpClient },
                    lazyOf { component.providerEleven.get() as UserPrefsRepository },
                )
            )
        )
    },
    // The login screen (LoginViewModel): the phone check and the login request over the
    // HttpClient, and the SavedStateHandle that keeps the form.
    LoginViewModel::class.java.name to {
        // Login hands only the HttpClient to LoginDataSource; no preferences are passed in here.
        LoginViewModel(
            lazyOf { LoginUseCase(LoginDataSource(lazyOf { component.providerSeven.get() as HttpClient })) },
            extras.createSavedStateHandle(),
        )
    },
    // The register screen (RegisterViewModel): the register request over the HttpClient and the
    // user preferences, with the FCM token sent after it (FirebaseMessaging, service id 28).
    RegisterViewModel::class.java.name to {
        // FirebaseMessaging is reached through lazies nested three deep: the repository holder,
        // the FCM submitter inside RegisterRepositoryImpl, and providerTwentyEight itself. It is
        // therefore fetched only when the repository first uses the submitter.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        RegisterViewModel(
            lazyOf {
                RegisterRepositoryHolder(
                    RegisterRepositoryImpl(http, prefs, lazyOf {
                        FcmTokenSubmitter(http, prefs, lazyOf { component.providerTwentyEight.get() as FirebaseMessaging })
                    })
                )
            },
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 126 to 133 (VerificationViewModel): the resend countdown, the resend and
    // the verification, the DecimalFormat and the SavedStateHandle that carries the route's
    // phoneNumber.
    VerificationViewModel::class.java.name to {
        // The countdown repository takes no dependency and the resend repository only http. The
        // DecimalFormat is fetched from providerEight and cast as soon as the ViewModel is
        // created.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        VerificationViewModel(
            LoginVerificationUseCases(
                observeCountDownTimerUseCase = lazyOf { CountDownTimerDependencies(CountDownTimerRepository()) },
                resendOtpUseCase = lazyOf { ResendOtpDependencies(ResendOtpRepository(http)) },
                verifyLoginUseCase = lazyOf {
                    // This wires an FcmTokenSubmitter of its own, separate from the register
                    // screen's, nested lazily inside LoginVerifier in the same way.
                    VerifyLoginDependencies(
                        LoginVerifier(http, prefs, lazyOf {
                            FcmTokenSubmitter(http, prefs, lazyOf { component.providerTwentyEight.get() as FirebaseMessaging })
                        })
                    )
                },
            ),
            component.providerEight.get() as DecimalFormat,
            extras.createSavedStateHandle(),
        )
    },
    // The favorites tab: the children and the selected child's bookmarks.
    app.favorites.ui.FavoritesViewModel::class.java.name to {
        // Both fetchers are constructed immediately, but they receive the lazy http and prefs, so
        // the network client is still fetched only on first use. This ChildrenFetcher is a new one
        // built here, not the providerTwentyFour instance that other screens use.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        app.favorites.ui.FavoritesViewModel(app.coredata.ChildrenFetcher(http, prefs), app.favorites.FavoritesFetcher(http, prefs))
    },
    // The cartoon details screen: details, like, bookmark and comments over the HttpClient and
    // the user preferences; the SavedStateHandle carries the route's id and slug.
    app.cartoon.CartoonViewModel::class.java.name to {
        // http and prefs are shared by every network collaborator below, and each collaborator is
        // built as soon as this lambda runs, in the order of the constructor's parameters.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        // CartoonCommentsRemote is built twice, once directly and once inside
        // CartoonCommentService, so the two are separate objects. The PowerPermissionChecker gets
        // the context and lambdas for the PowerManager and the permission store. The preferences,
        // download dependencies and JobScheduler are fetched at once, so a wrong provider type
        // fails while the ViewModel is being created.
        app.cartoon.CartoonViewModel(
            app.cartoon.download.CartoonDetailsRepository(http, prefs),
            app.cartoon.download.CartoonLikeRepository(http, prefs),
            app.cartoon.download.CartoonBookmarkRemote(http, prefs),
            app.cartoon.download.CartoonCommentsRemote(http, prefs),
            app.download.CartoonCommentService(
                app.cartoon.download.CartoonCommentsRemote(http, prefs), app.validation.CommentBodyValidator(), app.validation.CaptchaAnswerValidator(),
            ),
            app.coredata.MathCaptchaGenerator(),
            app.cartoon.download.AddFileToDownloadHistoryRepository(http, prefs),
            app.download.DownloadPermissionsPolicy(app.cartoon.download.PowerPermissionChecker(
                component.contextModule.a, { component.providerNineteen.get() as android.os.PowerManager },
                { component.providerSixteen.get() as NotificationPermissionStore })),
            component.providerThirtyOne.get() as app.cartoon.download.DownloadDependencies,
            app.settings3.CheckPlayFileRequirementsUseCase(),
            downloads.StoreVideoPlayerMediaItemsUseCase(component.providerEleven.get() as UserPrefsRepository),
            component.providerEleven.get() as UserPrefsRepository,
            component.providerNine.get() as android.app.job.JobScheduler,
            extras.createSavedStateHandle(),
        )
    },
    // SwitchingProvider 84 (DownloadsViewModel, the 16-member DownloadsUseCases): the children,
    // the download history over the HttpClient and the user preferences, the queue and its
    // actions over the app's Fetch (AppComponent.holder), the storage permission count and
    // playing a downloaded file.
    app.downloads.DownloadsViewModel::class.java.name to {
        // http and prefs are shared here by the history fetcher, the queue and the history
        // dependencies.
        val http = lazyOf { component.providerSeven.get() as HttpClient }
        val prefs = lazyOf { component.providerEleven.get() as UserPrefsRepository }
        // fetch wraps component.holder in a Provider, so FetchHolder asks the graph for the Fetch
        // each time it resolves it. That one holder is passed to all seven queue actions below.
        val fetch = app.download.control.FetchHolder(javax.inject.Provider<Any?> { component.holder.get() })
        // queue is one DownloadUseCases shared by the queue read and the queue observer. It gets
        // the Fetch by casting holder's value, which throws a ClassCastException if holder gives
        // another type.
        val queue = app.download.control.DownloadUseCases(
            { prefs.get() }, { component.holder.get() as com.tonyodev.fetch2.Fetch }, { component.providerTwentyThree.get() as FileReader },
        )
        // permissions is a plain lambda, so each of the two permission count use cases asks
        // providerSixteen on its own first use.
        val permissions = { component.providerSixteen.get() as NotificationPermissionStore }
        // store is built eagerly and handed both to the requirements check and, as it is, to the
        // store slot, so the two use cases share one StoreVideoPlayerMediaItemsUseCase.
        val store = downloads.StoreVideoPlayerMediaItemsUseCase(component.providerEleven.get() as UserPrefsRepository)
        // Resume, pause, cancel, retry and the three all-downloads actions each wrap the same
        // fetch holder. The children list uses providerTwentyFour's fetcher, like the children
        // screen does.
        app.downloads.DownloadsViewModel(
            downloads.DownloadsUseCases(
                getChildrenUseCase = lazyOf { ChildrenRepositoryProvider(component.providerTwentyFour.get() as ChildrenFetcher) },
                getWatchAndDownloadHistoryUseCase = lazyOf { downloads.RepositoryHolder(app.download.control.WatchDownloadHistoryFetcher(http, prefs)) },
                getDownloadQueueUseCase = lazyOf { downloads.DownloadQueueRepositoryHolder(queue) },
                getDownloadHistoryUseCase = lazyOf {
                    // The download history builds a separate DownloadDependencies from javax
                    // Providers over the same preferences, Fetch holder and file reader provider,
                    // so it does not share the queue object above.
                    downloads.DownloadHistoryRepositoryHolder(
                        app.download.control.DownloadDependencies(
                            javax.inject.Provider<Any?> { prefs.get() },
                            javax.inject.Provider<Any?> { component.holder.get() },
                            javax.inject.Provider<Any?> { component.providerTwentyThree.get() },
                        )
                    )
                },
                observeDownloadQueueUseCase = lazyOf { downloads.ObserveDownloadQueueUseCase(queue) },
                resumeDownloadUseCase = lazyOf { downloads.ResumeDownloadUseCase(fetch) },
                pauseDownloadUseCase = lazyOf { downloads.PauseDownloadUseCase(fetch) },
                cancelDownloadUseCase = lazyOf { downloads.CancelDownloadUseCase(fetch) },
                retryDownloadUseCase = lazyOf { downloads.RetryDownloadUseCase(fetch) },
                resumeAllDownloadsUseCase = lazyOf { downloads.ResumeAllDownloadsUseCase(fetch) },
                pauseAllDownloadsUseCase = lazyOf { downloads.PauseAllDownloadsUseCase(fetch) },
                cancelAllDownloadsUseCase = lazyOf { downloads.CancelAllDownloadsUseCase(fetch) },
                getReadExternalStoragePermissionCountUseCase = lazyOf { downloads.PermissionsDataStoreHolder(permissions()) },
                storeReadExternalStoragePermissionCountUseCase = lazyOf { downloads.StoreReadExternalStoragePermissionCountUseCase(permissions()) },
                checkPlayDownloadedFileRequirementsUseCase = lazyOf { downloads.CheckPlayDownloadedFileRequirementsUseCase(store) },
                storeVideoPlayerMediaItemsUseCase = lazyOf { store },
            )
        )
    },
    // SwitchingProvider 213 (+214 player): the player of one cartoon's files over the settings
    // store (subtitle look), the user preferences (media items), the history DAO (watched time)
    // and the cartoon file repository (watch history).
    app.player2.VideoPlayerViewModel::class.java.name to {
        // settings, prefs and dao are plain lambdas, so each use case fetches its own reference on
        // its first get. dao casts providerTwentyFive's value to the database and calls
        // historyDao() each time.
        val settings = { component.providerTwo.get() as AppSettingsStore }
        val prefs = { component.providerEleven.get() as UserPrefsRepository }
        val dao = { (component.providerTwentyFive.get() as com.gartafen.dozabanesho.core.data.local.DoZabaneShoDatabase).historyDao() }
        // mainPlayer runs here, so the ExoPlayer exists as soon as the ViewModel does. The six
        // subtitle use cases share the settings store. Media items are read from the preferences
        // together with the history DAO, watched time is upserted and removed through the DAO and
        // the preferences, and watch history goes through providerEighteen's repository.
        app.player2.VideoPlayerViewModel(
            mainPlayer(component.contextModule.a),
            app.settings3.VideoPlayerUseCases(
                getSubtitleFontSizeUseCase = lazyOf { app.settings3.GetSubtitleFontSizeUseCase(settings()) },
                getSubtitleTextColorUseCase = lazyOf { app.settings3.GetSubtitleTextColorUseCase(settings()) },
                getSubtitleBackgroundColorUseCase = lazyOf { app.settings3.GetSubtitleBackgroundColorUseCase(settings()) },
                storeSubtitleFontSizeUseCase = lazyOf { app.settings3.StoreSubtitleFontSizeUseCase(settings()) },
                storeSubtitleTextColorUseCase = lazyOf { app.settings3.StoreSubtitleTextColorUseCase(settings()) },
                storeSubtitleBackgroundColorUseCase = lazyOf { app.settings3.StoreSubtitleBackgroundColorUseCase(settings()) },
                getVideoPlayerMediaItemsUseCase = lazyOf { app.settings3.GetVideoPlayerMediaItemsUseCase(prefs(), dao()) },
                removeVideoPlayerMediaItemsUseCase = lazyOf { app.settings3.RemoveVideoPlayerMediaItemsUseCase(prefs()) },
                checkPlayFileRequirementsUseCase = lazyOf { app.settings3.CheckPlayFileRequirementsUseCase() },
                addFileToWatchHistoryUseCase = lazyOf { app.settings3.AddFileToWatchHistoryUseCase(component.providerEighteen.get() as app.coredata.CartoonFileRepository) },
                upsertVideoWatchedTimeUseCase = lazyOf { app.settings3.UpsertVideoWatchedTimeUseCase(dao(), prefs()) },
                removeVideoWatchedTimeUseCase = lazyOf { app.settings3.RemoveVideoWatchedTimeUseCase(dao(), prefs()) },
            ),
            component.providerEight.get() as DecimalFormat,
            extras.createSavedStateHandle(),
        )
    },
)

/**
 * A Lazy that builds its value with [block] on the first get and keeps it.
 */
private fun <T> lazyOf(block: () -> T): injection.Provider<T> = Lazies.lazyOf(InjectableProvider { block() })

/**
 * The main player's media sources (DefaultMediaSourceFactory, as SwitchingProvider 214 has): a file or subtitle on
 * one of the app's own hosts goes where the backend setting (BackendOverride) points, as the app's requests do.
 */
private fun backendMediaSourceFactory(context: Context) = DefaultMediaSourceFactory(
    ResolvingDataSource.Factory(DefaultDataSource.Factory(context)) { spec ->
        if (!BackendOverride.isBackendHost(spec.uri.host.orEmpty())) spec
        else spec.withUri(Uri.parse(URLBuilder(spec.uri.toString()).also { BackendOverride.rewrite(it) }.buildString()))
    }
)

/**
 * The intro video player (SwitchingProvider 122): plays the bundled intro once. It is bound to
 * the Looper of the calling thread; the ViewModel owns its release.
 */
private fun introPlayer(context: Context): ExoPlayer {
    // The asset goes through a plain DefaultMediaSourceFactory, so the intro's URI is never passed
    // to BackendOverride.
    val player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(context))
        .setRenderersFactory(DefaultRenderersFactory(context))
        .setPriority(-1000)
        .setVideoScalingMode(1)
        .build()
    // EventLogger writes the player's state changes and errors to the log.
    player.addAnalyticsListener(EventLogger())
    // Repeat mode 0 is Player.REPEAT_MODE_OFF, so playback stops at the end of the intro.
    player.repeatMode = 0
    player.setMediaItem(MediaItem.fromUri(Uri.parse("asset:///video_intro.mp4")))
    return player
}

/**
 * The main video player (SwitchingProvider 214), built as [introPlayer] but with 5000 ms seek steps both ways and
 * repeat mode 2, its media sources from [backendMediaSourceFactory]. The ViewModel sets its items and owns its release.
 */
private fun mainPlayer(context: Context): ExoPlayer {
    // No media item is set, so this player stays idle until items are given to it. Its media
    // source factory sends URIs on the app's hosts through BackendOverride.
    val player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(backendMediaSourceFactory(context))
        .setRenderersFactory(DefaultRenderersFactory(context))
        .setPriority(-1000)
        .setVideoScalingMode(1)
        .setSeekForwardIncrementMs(5000L)
        .setSeekBackIncrementMs(5000L)
        .build()
    player.addAnalyticsListener(EventLogger())
    // Repeat mode 2 is Player.REPEAT_MODE_ALL, so after the last item of the playlist, playback
    // wraps around to the first.
    player.repeatMode = 2
    return player
}
