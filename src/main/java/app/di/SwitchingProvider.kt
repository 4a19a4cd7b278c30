/*
 * Builds one new object per call for a dependency-injection graph, choosing what to build from the
 * integer index fixed when the provider is created. get() divides that index by one hundred to
 * pick a block. Block zero goes through create(), blocks one and two are switched inline, and any
 * other index ends in an AssertionError. Each case either asks a provider held by appComponent or
 * moduleComponent for a collaborator at once with get(), or wraps that provider in
 * DoubleCheck.lazy so the collaborator is resolved only when first used. Every eagerly fetched
 * collaborator is cast with as, so a provider returning another type throws ClassCastException
 * while the case runs.
 */
package app.di

import app.aboutus2.AboutUsRepository
import app.aboutus3.AboutUsDependencies
import app.aboutus4.AboutUsViewModel
import accountdata.AccountRemoteDataSource
import accountdata.ShareCodeRepository
import accountdata.UserAccountRepository
import accountdata.VerificationRepository
import accountdomain.AccountInputValidator
import accountdomain.AccountUseCases
import accountdomain.CancelVerification
import accountdomain.CheckVerificationCode
import accountdomain.EmailVerificationRemote
import accountdomain.EmailVerificationResult
import accountdomain.EmailVerificationUi
import accountdomain.GetAccount
import accountdomain.LinkShareCodeRegenerator
import accountdomain.ResendVerificationCode
import accountdomain.SendVerificationCode
import accountdomain.UpdateAccount
import accountdomain.UserAccountService
import accountdomain.VerificationService
import accountdomain.VerificationStatusProvider
import accountui.AccountViewModel
import app.cartoons.AgeCartoonRepository
import app.cartoons2.CartoonsFilteredByAgeHolder
import app.paging.CartoonsFilterViewModel
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import app.announcements.AnnouncementRepository
import app.announcements2.AnnouncementsViewModel
import announcementsui.AnnouncementManager
import appupdate.ErrorMessage
import app.usecases.AppUpdateRepositoryHolder
import app.usecases.BaseUseCases
import appupdatedomain.PermissionsManager
import appupdatedomain.PermissionsObserver
import appupdateui.BaseViewModel
import articlesdata.ArticlesRemoteDataSource
import articlesdomain.GetArticles
import articlesmapping.ArticleMapper
import app.pagination.ArticlesViewModel
import authdata.LoginRemoteDataSource
import authdata.OtpRemoteDataSource
import authdata.RegisterRemoteDataSource
import authdata.RegisterRepository
import authdomain.AuthUseCases
import authdomain.Login
import authdomain.Register
import authui.AuthViewModel
import avatars.AvatarRepository
import avatarsdomain.GetAvatars
import avatarsmapping.AvatarCategoryMapper
import avatarsmapping.AvatarMapper
import avatarsmapping.AvatarUrlMapper
import avatarsui.AvatarsViewModel
import app.cartoon.download.CartoonBookmarkRemote
import app.cartoon.download.CartoonCommentsRemote
import app.cartoon.download.CartoonDetailsRepository
import app.coredata.CartoonFileRepository
import app.cartoon.download.CartoonLikeRepository
import app.download.DownloadPermissionsChecker
import cartoon.FetchRepository
import app.download.CartoonBookmarkService
import app.download.CartoonBookmarkUseCase
import app.download.CartoonCommentService
import app.download.CartoonCommentsHolder
import app.download.CartoonDetailsHolder
import app.download.CartoonLikeHolder
import app.download.CartoonLikeService
import cartoondomain.CartoonSettingsUseCase
import app.download.CartoonUseCases
import app.download.DownloadCartoonFileUseCase
import cartoondomain.DownloadRepository
import cartoondomain.FetchPermissionChecker
import app.download.FetchUseCase
import cartoondomain.PermissionEnforcer
import cartoondomain.PermissionsChecker
import cartoonmapping.CommentDomainMapper
import cartoonmapping.CommentUiMapper
import app.cartoon.CartoonViewModel
import app.changelog.remote.AppChangelogRepository
import app.changelog.AppChangelogHolder
import changelog.ui.ChangelogViewModel
import childrendata.ChildrenRepository
import children.usecase.ChildrenUseCases
import childrendomain.GetChildren
import app.children.ChildrenViewModel
import conversation.ModelConverter
import app.fetch.ConversationMessagesRepository
import conversationdata.ConversationRepository
import conversationdomain.ConversationUseCases
import conversationdomain.GetConversation
import conversationdomain.GetConversationMessages
import conversationdomain.ReplyToConversation
import conversationui.ConversationViewModel
import dagger.internal.DoubleCheck
import dashboarddata.DashboardRepository
import dashboarddata.UsageReportRepository
import dashboard.usecases.DashboardUseCases
import dashboarddomain.GetDashboard
import dashboarddomain.GetUsageReport
import dashboardmapping.AgeGroupMapper
import dashboardmapping.CategoryUsageMapper
import dashboardmapping.DailyUsageMapper
import dashboardmapping.MonthlyUsageMapper
import dashboardmapping.TopCartoonsMapper
import dashboardmapping.WatchTimeMapper
import dashboardmapping.WeeklyUsageMapper
import app.sync.DashboardViewModel
import faqdata.FaqRepository
import faqdomain.GetFaq
import faqui.FaqViewModel
import favoritesdata.FavoritesRepository
import favoritesdomain.GetFavorites
import app.favorites.ui.FavoritesViewModel
import gateway.GatewayRepository
import app.guide.AppGuideRepositoryImpl
import app.guide2.AppGuideHolder
import app.guide.ui.AppGuideViewModel
import historydb.WatchHistoryDao
import historyformat.WatchTimeFormatter
import historymapping.WatchHistoryMapper
import introui.IntroViewModel
import java.text.DecimalFormat
import javax.inject.Provider
import loopui.LoopSettingsViewModel
import mapping.ModelMapper
import newticketdata.NewTicketRepository
import newticketdomain.SubmitNewTicket
import ticket.NewTicketViewModel
import app.notifications.NotificationReadRepository
import app.notifications.NotificationsRemoteDataSource
import notificationsdomain.GetNotifications
import notificationsdomain.MarkNotificationRead
import app.notifications2.NotificationsUseCases
import notificationsmapping.NotificationDateFormatter
import notificationsmapping.NotificationMapper
import notificationsmapping.NotificationTypeMapper
import notifications2.NotificationsViewModel
import plansdata.DiscountRepository
import plansdata.PlansLocalSource
import plansdata.PlansRemoteDataSource
import plansdomain.ApplyDiscountCode
import plansdomain.GetCachedPlans
import plansdomain.GetPlans
import plansdomain.PlansUseCases
import plansui.PlansViewModel
import playerdata.WatchHistoryRepository
import playerdomain.CartoonLoop
import playerdomain.CartoonLoopController
import playerdomain.CartoonLoopDetection
import playerdomain.CartoonLoopManager
import playerdomain.CartoonLoopPlayService
import playerdomain.CartoonLoopState
import playerdomain.GetWatchHistory
import playerdomain.HistoryOrchestrator
import playerdomain.PlayerUseCases
import playerdomain.SaveWatchProgress
import playerdomain.SyncWatchHistory
import player.PlayerViewModel
import privacypolicy2.PrivacyPolicyRepository
import privacydomain.GetPrivacyPolicy
import app.settings.PrivacyPolicyViewModel
import purchasehistorydata.InvoiceRepository
import purchasehistorydata.PurchaseHistoryRemoteDataSource
import purchasehistorydomain.GetInvoice
import purchasehistorydomain.PagingSource
import purchasehistorydomain.PurchaseHistoryUseCases
import purchasehistorymapping.InvoiceMapper
import purchasehistory2.PurchaseHistoryViewModel
import screens.PlaybackViewModel
import app.account.PriceViewModel
import screens.SessionViewModel
import searchdata.SearchSessionStore
import search.SearchUseCases
import searchdomain.UserSession
import app.reader.SearchViewModel
import settingsdata.SettingsRemoteDataSource
import settingsdata.SettingsUpdateRepository
import settingsdomain.GetSettings
import settingsdomain.SettingsUseCases
import settingsdomain.UpdateSettings
import settingsui.SettingsViewModel
import statedata.FetchServiceRepository
import statedata.LoginRepository
import statedomain.FetchService
import statedomain.LoginService
import statedomain.PreferencesStateUseCase
import statedomain.ProfileStateUseCase
import statedomain.StateUseCases
import stateui.StateViewModel
import app.coredata.AppSettingsStore
import storage.CartoonLoopStore
import app.cartoon2.CartoonSearchService
import app.coredata.DataSyncViewModel
import app.coredata.NotificationPermissionStore
import storage.PlaybackStore
import storage.ProfileStore
import app.coredata.SessionManager2
import storage.TranslationStore
import storage.UserPreferencesStore
import subscriptiondata.DiscountCodeRepository
import subscriptiondata.PurchaseSubscriptionRepository
import app.discount.SubscriptionPlansRepository
import subscriptiondata.VerifyIapTransactionRepository
import subscriptiondomain.GetSubscriptionPlans
import subscriptiondomain.PurchaseSubscription
import subscription.SubscriptionUseCases
import subscriptiondomain.ValidateDiscountCode
import subscriptionmapping.DiscountCodeMapper
import subscriptionmapping.PurchaseMapper
import subscriptionmapping.ValidatePurchaseToken
import app.subscription.SubscriptionViewModel
import supportdata.SupportCategoriesRepository
import supportdomain.GetSupportCategories
import supportui.SupportViewModel
import termsdata.TermsRepository
import termsdomain.GetTerms
import termsui.TermsViewModel
import ticketsdata.TicketDetailsRepository
import ticketsdata.TicketsRepository
import ticketsdomain.GetTicketDetails
import ticketsdomain.GetTickets
import ticketsdomain.TicketsUseCases
import ticketsui.TicketsViewModel
import app.cartoons.remote.CartoonRemoteDataSource
import trackingdomain.TrackingCalculator
import app.di.providers.FlowFactory
import usecases.AppDefaults
import usecases.AppSettingsUseCase
import usecases.AppUsageManager
import usecases.AppUsageServiceProvider
import usecases.AppUsageTrackerService
import usecases.AppUsageTrackingStore
import usecases.AppUsageUseCases
import usecases.CartoonLoopUseCases
import usecases.CartoonSearchHandler
import usecases.DataStore
import usecases.EndSession
import usecases.GetSession
import usecases.PlaybackUseCase
import usecases.ProfileUseCase
import usecases.ReadCartoonLoop
import usecases.ReadUserPreferences
import usecases.SessionUseCases
import usecases.StartSession
import usecases.SuspendDataStore
import usecases.TranslationRepository
import usecases.WriteCartoonLoop
import validation.InputValidator
import validation.LengthValidator

/**
 * Creates the dependency registered under [providerIndex]. Indices are grouped in blocks of one
 * hundred; [create] handles the first block and [get] handles the rest.
 */
class SwitchingProvider(
    val appComponent: AppComponent,
    val moduleComponent: ViewModelDependencies,
    val providerIndex: Int
) : Provider<Any> {
    /**
     * Builds the object for indices 0 through 99 and returns it as Any. Any other index, including
     * the ones get() serves in its later blocks, reaches the else branch and throws AssertionError
     * carrying the index. Nothing here caches results, so two calls with the same index always
     * return two distinct top-level objects.
     */
    fun create(): Any {
        // providerIndex is a val, so a given SwitchingProvider always takes the same branch. For
        // example, index 42 always yields a CartoonCommentService built from three eager lookups.
        when (providerIndex) {
            // The view model receives a Lazy instead of the dependencies object itself.
            // AboutUsDependencies, and the repository beneath it, are not built until the view
            // model first calls get() on that Lazy. DoubleCheck then keeps that first result for
            // every later call on the same Lazy.
            0 -> {
                return AboutUsViewModel(
                    DoubleCheck.lazy(moduleComponent.aboutUsDependenciesProvider)
                )
            }
            // Unlike case 0, the repository is resolved eagerly. Running this case immediately
            // builds an AboutUsRepository through the module provider, and the as cast throws
            // ClassCastException if the provider returns any other type.
            1 -> {
                return AboutUsDependencies(
                    moduleComponent.aboutUsRepositoryProvider.get() as AboutUsRepository
                )
            }
            // Both collaborators come from appComponent and stay behind Lazy wrappers, so creating
            // the repository touches neither the API service nor the preferences store. The same
            // lazy API and preferences pair recurs in most repository and remote-source cases
            // below.
            2 -> {
                return AboutUsRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // The SavedStateHandle is passed through from moduleComponent as is, while the
            // age-filter holder stays lazy and is built on first access.
            3 -> {
                return CartoonsFilterViewModel(
                    DoubleCheck.lazy(moduleComponent.cartoonsFilteredByAgeHolderProvider),
                    moduleComponent.savedStateHandle
                )
            }
            // The repository is resolved eagerly, as in case 1, so the age-filter repository is
            // built as soon as the holder is.
            4 -> {
                return CartoonsFilteredByAgeHolder(
                    moduleComponent.ageCartoonRepositoryProvider.get() as AgeCartoonRepository
                )
            }
            5 -> {
                return AgeCartoonRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // The manager depends on a view model rather than a repository and receives it lazily.
            // An AnnouncementsViewModel is only obtained when the manager first asks the Lazy for
            // it.
            6 -> {
                return AnnouncementManager(
                    DoubleCheck.lazy(moduleComponent.announcementsViewModelProvider)
                )
            }
            // The repository lookup is eager, so building this view model immediately builds an
            // AnnouncementRepository through the module provider.
            7 -> {
                return AnnouncementsViewModel(
                    moduleComponent.announcementRepositoryProvider.get() as AnnouncementRepository
                )
            }
            8 -> {
                return AnnouncementRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // Cases 9 to 11 repeat the chain of cases 0 to 2 for the changelog: a lazy holder in
            // the view model, an eager repository in the holder, and lazy app-level services in
            // the repository.
            9 -> {
                return ChangelogViewModel(
                    DoubleCheck.lazy(moduleComponent.appChangelogHolderProvider)
                )
            }
            10 -> {
                return AppChangelogHolder(
                    moduleComponent.appChangelogRepositoryProvider.get() as AppChangelogRepository
                )
            }
            11 -> {
                return AppChangelogRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // Cases 12 to 14 repeat the same three-step chain for the app guide, with
            // AppGuideRepositoryImpl as the repository class.
            12 -> {
                return AppGuideViewModel(
                    DoubleCheck.lazy(moduleComponent.appGuideHolderProvider)
                )
            }
            13 -> {
                return AppGuideHolder(
                    moduleComponent.appGuideRepositoryImplProvider.get() as AppGuideRepositoryImpl
                )
            }
            14 -> {
                return AppGuideRepositoryImpl(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // AppUsageUseCases is constructed inline instead of through a provider, so each
            // PriceViewModel gets its own bundle holding four separate Lazy wrappers. The
            // DecimalFormat, by contrast, is fetched eagerly and cast, so it exists before the
            // view model is constructed.
            15 -> {
                return PriceViewModel(
                    AppUsageUseCases(
                        DoubleCheck.lazy(moduleComponent.appUsageTrackerServiceProvider),
                        DoubleCheck.lazy(moduleComponent.appUsageManagerProvider),
                        DoubleCheck.lazy(moduleComponent.appUsageServiceProviderProvider),
                        DoubleCheck.lazy(moduleComponent.appUsageTrackingStoreProvider)
                    ), appComponent.decimalFormatProvider.get()
                        as DecimalFormat
                )
            }
            // Cases 16 to 19 each take a DataSyncViewModel from the same appComponent provider,
            // eagerly. Whether the four objects share one instance depends on what that provider
            // returns on repeated get() calls.
            16 -> {
                return AppUsageTrackerService(
                    appComponent.dataSyncViewModelProvider.get() as DataSyncViewModel
                )
            }
            17 -> {
                return AppUsageManager(
                    appComponent.dataSyncViewModelProvider.get() as DataSyncViewModel
                )
            }
            18 -> {
                return AppUsageServiceProvider(
                    appComponent.dataSyncViewModelProvider.get() as DataSyncViewModel
                )
            }
            19 -> {
                return AppUsageTrackingStore(
                    appComponent.dataSyncViewModelProvider.get() as DataSyncViewModel
                )
            }
            // FlowFactory receives only a Lazy, so the TrackingCalculator, and the remote data
            // source that calculator needs, are built on first use rather than when the factory is
            // created.
            20 -> {
                return FlowFactory(
                    DoubleCheck.lazy(moduleComponent.trackingCalculatorProvider)
                )
            }
            // The lookup is eager, so building the calculator builds a CartoonRemoteDataSource at
            // once.
            21 -> {
                return TrackingCalculator(
                    moduleComponent.cartoonRemoteDataSourceProvider.get() as CartoonRemoteDataSource
                )
            }
            22 -> {
                return CartoonRemoteDataSource(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // The use-case lookup is eager, so constructing the view model also constructs a
            // BaseUseCases. Its three collaborators are held lazily (case 24), which limits the
            // work done at this point to the bundle itself.
            23 -> {
                return BaseViewModel(
                    moduleComponent.baseUseCasesProvider.get() as BaseUseCases
                )
            }
            24 -> {
                return BaseUseCases(
                    DoubleCheck.lazy(moduleComponent.appUpdateRepositoryHolderProvider),
                    DoubleCheck.lazy(moduleComponent.permissionsObserverProvider),
                    DoubleCheck.lazy(moduleComponent.permissionsManagerProvider)
                )
            }
            // ErrorMessage is built like a repository, from the lazy API and preferences pair
            // (case 26), and is handed to the holder eagerly.
            25 -> {
                return AppUpdateRepositoryHolder(
                    moduleComponent.errorMessageProvider.get() as ErrorMessage
                )
            }
            26 -> {
                return ErrorMessage(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // PermissionsObserver and PermissionsManager both take the notification permission
            // store at construction. Cases 48, 49, 101 and 102 read the same appComponent
            // provider.
            27 -> {
                return PermissionsObserver(
                    appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore
                )
            }
            28 -> {
                return PermissionsManager(
                    appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore
                )
            }
            // The use-case bundle is fetched eagerly, so requesting this view model immediately
            // builds a CartoonUseCases. As built in case 30, that bundle holds eighteen Lazy
            // wrappers, none of which is resolved yet.
            29 -> {
                return CartoonViewModel(
                    moduleComponent.cartoonUseCasesProvider.get() as CartoonUseCases,
                    moduleComponent.savedStateHandle
                )
            }
            // Each argument is a separate Lazy over a module provider, passed in the order the
            // constructor declares them. Collaborators the view model never uses are never
            // resolved, and each one that is used is resolved once per Lazy on first get().
            30 -> {
                return CartoonUseCases(
                    DoubleCheck.lazy(moduleComponent.cartoonDetailsHolderProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonLikeHolderProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonLikeServiceProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonBookmarkUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonBookmarkServiceProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonSearchHandlerProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonCommentsHolderProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonCommentServiceProvider),
                    DoubleCheck.lazy(moduleComponent.appDefaultsProvider),
                    DoubleCheck.lazy(moduleComponent.translationRepositoryProvider),
                    DoubleCheck.lazy(moduleComponent.dataStoreProvider),
                    DoubleCheck.lazy(moduleComponent.fetchPermissionCheckerProvider),
                    DoubleCheck.lazy(moduleComponent.permissionsCheckerProvider),
                    DoubleCheck.lazy(moduleComponent.permissionEnforcerProvider),
                    DoubleCheck.lazy(moduleComponent.downloadCartoonFileUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.fetchUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.downloadRepositoryProvider),
                    DoubleCheck.lazy(moduleComponent.cartoonSettingsUseCaseProvider)
                )
            }
            // The details holder and the like holder (case 33) each resolve their repository
            // eagerly when they are built.
            31 -> {
                return CartoonDetailsHolder(
                    moduleComponent.cartoonDetailsRepositoryProvider.get() as CartoonDetailsRepository
                )
            }
            32 -> {
                return CartoonDetailsRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            33 -> {
                return CartoonLikeHolder(
                    moduleComponent.cartoonLikeRepositoryProvider.get() as CartoonLikeRepository
                )
            }
            34 -> {
                return CartoonLikeRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // The like service reads the same cartoonLikeRepositoryProvider as the holder in case
            // 33. Whether the two share one CartoonLikeRepository depends on what that provider
            // returns on each get().
            35 -> {
                return CartoonLikeService(
                    moduleComponent.cartoonLikeRepositoryProvider.get() as CartoonLikeRepository
                )
            }
            // The bookmark use case resolves its remote source eagerly, and that source defers its
            // API and preferences dependencies (case 37).
            36 -> {
                return CartoonBookmarkUseCase(
                    moduleComponent.cartoonBookmarkRemoteProvider.get() as CartoonBookmarkRemote
                )
            }
            37 -> {
                return CartoonBookmarkRemote(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // The bookmark service shares cartoonBookmarkRemoteProvider with case 36. That
            // provider's get() decides whether the use case and the service see one remote source
            // or two.
            38 -> {
                return CartoonBookmarkService(
                    moduleComponent.cartoonBookmarkRemoteProvider.get() as CartoonBookmarkRemote
                )
            }
            // The search service comes from appComponent and is fetched eagerly. SearchUseCases in
            // case 59 and CartoonUseCases in case 30 both reach a handler of this type through
            // cartoonSearchHandlerProvider.
            39 -> {
                return CartoonSearchHandler(
                    appComponent.cartoonSearchServiceProvider.get() as CartoonSearchService
                )
            }
            // The comments holder takes the comments remote eagerly, from the same provider that
            // the comment service in case 42 uses.
            40 -> {
                return CartoonCommentsHolder(
                    moduleComponent.cartoonCommentsRemoteProvider.get() as CartoonCommentsRemote
                )
            }
            41 -> {
                return CartoonCommentsRemote(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // All three lookups are eager: the comments remote and two mappers of the types that
            // cases 43 and 44 build without arguments.
            42 -> {
                return CartoonCommentService(
                    moduleComponent.cartoonCommentsRemoteProvider.get() as CartoonCommentsRemote,
                    moduleComponent.commentUiMapperProvider.get() as CommentUiMapper,
                    moduleComponent.commentDomainMapperProvider.get() as CommentDomainMapper
                )
            }
            // Cases 43 to 45 take no arguments, so each call simply returns a new object.
            43 -> {
                return CommentUiMapper()
            }
            44 -> {
                return CommentDomainMapper()
            }
            45 -> {
                return AppDefaults()
            }
            // TranslationRepository wraps the app-level TranslationStore. PlayerUseCases (case
            // 215) and CartoonUseCases (case 30) both receive this type lazily through
            // translationRepositoryProvider.
            46 -> {
                return TranslationRepository(
                    appComponent.translationStoreProvider.get() as TranslationStore
                )
            }
            // DataStore is one of several wrappers that take the UserPreferencesStore from
            // appComponent eagerly. Others include CartoonSettingsUseCase (57), SuspendDataStore
            // (64), PreferencesStateUseCase (65), ReadUserPreferences (116) and
            // HistoryOrchestrator (224).
            47 -> {
                return DataStore(appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
            }
            48 -> {
                return FetchPermissionChecker(
                    appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore
                )
            }
            49 -> {
                return PermissionsChecker(
                    appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore
                )
            }
            // PermissionEnforcer and DownloadRepository (case 56) both take a
            // DownloadPermissionsChecker from the same module provider, eagerly.
            50 -> {
                return PermissionEnforcer(
                    moduleComponent.downloadPermissionsCheckerProvider.get() as DownloadPermissionsChecker
                )
            }
            // The Context is fetched from applicationContextModule each time this case runs, while
            // the download settings and the notification permission store stay behind Lazy
            // wrappers.
            51 -> {
                return DownloadPermissionsChecker(
                    appComponent.applicationContextModule.provideContext(),
                    DoubleCheck.lazy(appComponent.downloadSettingsProvider),
                    DoubleCheck.lazy(appComponent.notificationPermissionStoreProvider)
                )
            }
            52 -> {
                return DownloadCartoonFileUseCase(
                    moduleComponent.cartoonFileRepositoryProvider.get() as CartoonFileRepository
                )
            }
            53 -> {
                return CartoonFileRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // FetchUseCase gets its repository eagerly, while the repository itself defers its
            // three dependencies.
            54 -> {
                return FetchUseCase(moduleComponent.fetchRepositoryProvider.get() as FetchRepository)
            }
            // Instead of the API service, this repository takes the preferences store, the
            // database and the network monitor, all lazily. UserAccountRepository and
            // ShareCodeRepository (cases 89 and 91) are built from the same three providers.
            55 -> {
                return FetchRepository(
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider),
                    DoubleCheck.lazy(appComponent.appDatabaseProvider),
                    DoubleCheck.lazy(appComponent.networkMonitorProvider)
                )
            }
            56 -> {
                return DownloadRepository(
                    moduleComponent.downloadPermissionsCheckerProvider.get() as DownloadPermissionsChecker
                )
            }
            57 -> {
                return CartoonSettingsUseCase(appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
            }
            // The use cases are resolved eagerly and the module's SavedStateHandle is passed
            // through, the same shape as CartoonViewModel in case 29.
            58 -> {
                return SearchViewModel(
                    moduleComponent.searchUseCasesProvider.get() as SearchUseCases,
                    moduleComponent.savedStateHandle
                )
            }
            // SearchUseCases pairs the cartoon search handler with a UserSession. Both are held
            // lazily and resolved on first use.
            59 -> {
                return SearchUseCases(
                    DoubleCheck.lazy(moduleComponent.cartoonSearchHandlerProvider),
                    DoubleCheck.lazy(moduleComponent.userSessionProvider)
                )
            }
            // UserSession wraps a SearchSessionStore. Case 61 builds that store with no arguments,
            // unlike the other stores here, which all come from appComponent.
            60 -> {
                return UserSession(
                    moduleComponent.searchSessionStoreProvider.get() as SearchSessionStore
                )
            }
            61 -> {
                return SearchSessionStore()
            }
            62 -> {
                return StateViewModel(
                    moduleComponent.stateUseCasesProvider.get() as StateUseCases
                )
            }
            // StateUseCases holds seven Lazy wrappers. The store-backed use cases (the types of
            // cases 64 to 68) and the two services (69 and 71) are built only when the bundle
            // first uses each one.
            63 -> {
                return StateUseCases(
                    DoubleCheck.lazy(moduleComponent.suspendDataStoreProvider),
                    DoubleCheck.lazy(moduleComponent.preferencesStateUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.profileUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.profileStateUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.appSettingsUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.fetchServiceProvider),
                    DoubleCheck.lazy(moduleComponent.loginServiceProvider)
                )
            }
            64 -> {
                return SuspendDataStore(appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
            }
            65 -> {
                return PreferencesStateUseCase(appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
            }
            66 -> {
                return ProfileUseCase(appComponent.profileStoreProvider.get() as ProfileStore)
            }
            67 -> {
                return ProfileStateUseCase(appComponent.profileStoreProvider.get() as ProfileStore)
            }
            68 -> {
                return AppSettingsUseCase(appComponent.appSettingsStoreProvider.get() as AppSettingsStore)
            }
            // FetchService and LoginService (71) each follow the same service-over-repository
            // shape: the repository is fetched eagerly, and its API and preferences dependencies
            // stay lazy.
            69 -> {
                return FetchService(moduleComponent.fetchServiceRepositoryProvider.get() as FetchServiceRepository)
            }
            70 -> {
                return FetchServiceRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            71 -> {
                return LoginService(moduleComponent.loginRepositoryProvider.get() as LoginRepository)
            }
            72 -> {
                return LoginRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // PlaybackViewModel takes a Lazy pointing straight at a single use case, with no
            // bundle in between.
            73 -> {
                return PlaybackViewModel(DoubleCheck.lazy(moduleComponent.playbackUseCaseProvider))
            }
            // PlaybackUseCase reads the app-level PlaybackStore, which is fetched eagerly.
            74 -> {
                return PlaybackUseCase(appComponent.playbackStoreProvider.get() as PlaybackStore)
            }
            // The notifications use cases are fetched eagerly. The three collaborators inside that
            // bundle stay lazy (case 76).
            75 -> {
                return NotificationsViewModel(moduleComponent.notificationsUseCasesProvider.get() as NotificationsUseCases)
            }
            // This bundle reuses suspendDataStoreProvider, the same provider that StateUseCases
            // receives in case 63.
            76 -> {
                return NotificationsUseCases(
                    DoubleCheck.lazy(moduleComponent.suspendDataStoreProvider),
                    DoubleCheck.lazy(moduleComponent.getNotificationsProvider),
                    DoubleCheck.lazy(moduleComponent.markNotificationReadProvider)
                )
            }
            // GetNotifications resolves its remote data source eagerly.
            77 -> {
                return GetNotifications(
                    moduleComponent.notificationsRemoteDataSourceProvider.get() as NotificationsRemoteDataSource
                )
            }
            78 -> {
                return NotificationsRemoteDataSource(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // Marking a notification as read resolves four collaborators at once: the read
            // repository, plus mappers and a formatter of the types that cases 81 to 83 create
            // without arguments.
            79 -> {
                return MarkNotificationRead(
                    moduleComponent.notificationReadRepositoryProvider.get() as NotificationReadRepository,
                    moduleComponent.notificationMapperProvider.get() as NotificationMapper,
                    moduleComponent.notificationDateFormatterProvider.get() as NotificationDateFormatter,
                    moduleComponent.notificationTypeMapperProvider.get() as NotificationTypeMapper
                )
            }
            80 -> {
                return NotificationReadRepository(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            81 -> {
                return NotificationMapper()
            }
            82 -> {
                return NotificationDateFormatter()
            }
            83 -> {
                return NotificationTypeMapper()
            }
            // AccountViewModel fetches AccountUseCases eagerly. The sixteen Lazy arguments of case
            // 85 keep the account, verification and validation objects unbuilt until they are
            // used.
            84 -> {
                return AccountViewModel(
                    moduleComponent.accountUseCasesProvider.get() as AccountUseCases
                )
            }
            // Four of these lazies point at providers for types built in get()'s second block
            // (EmailVerificationRemote, EmailVerificationUi, EmailVerificationResult and
            // AccountInputValidator, at 100 to 103), so this bundle draws on both switch blocks.
            // appSettingsUseCaseProvider and dataStoreProvider are also passed to the children,
            // state and cartoon bundles.
            85 -> {
                return AccountUseCases(
                    DoubleCheck.lazy(moduleComponent.appSettingsUseCaseProvider),
                    DoubleCheck.lazy(moduleComponent.getAccountProvider),
                    DoubleCheck.lazy(moduleComponent.updateAccountProvider),
                    DoubleCheck.lazy(moduleComponent.linkShareCodeRegeneratorProvider),
                    DoubleCheck.lazy(moduleComponent.userAccountServiceProvider),
                    DoubleCheck.lazy(moduleComponent.verificationStatusProviderProvider),
                    DoubleCheck.lazy(moduleComponent.verificationServiceProvider),
                    DoubleCheck.lazy(moduleComponent.sendVerificationCodeProvider),
                    DoubleCheck.lazy(moduleComponent.resendVerificationCodeProvider),
                    DoubleCheck.lazy(moduleComponent.checkVerificationCodeProvider),
                    DoubleCheck.lazy(moduleComponent.cancelVerificationProvider),
                    DoubleCheck.lazy(moduleComponent.emailVerificationRemoteProvider),
                    DoubleCheck.lazy(moduleComponent.emailVerificationUiProvider),
                    DoubleCheck.lazy(moduleComponent.emailVerificationResultProvider),
                    DoubleCheck.lazy(moduleComponent.accountInputValidatorProvider),
                    DoubleCheck.lazy(moduleComponent.dataStoreProvider)
                )
            }
            86 -> {
                return GetAccount(
                    moduleComponent.accountRemoteDataSourceProvider.get() as AccountRemoteDataSource
                )
            }
            87 -> {
                return AccountRemoteDataSource(
                    DoubleCheck.lazy(appComponent.apiServiceProvider),
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider)
                )
            }
            // UpdateAccount and UserAccountService (case 92) both read
            // userAccountRepositoryProvider, eagerly.
            88 -> {
                return UpdateAccount(
                    moduleComponent.userAccountRepositoryProvider.get() as UserAccountRepository
                )
            }
            89 -> {
                return UserAccountRepository(
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider),
                    DoubleCheck.lazy(appComponent.appDatabaseProvider),
                    DoubleCheck.lazy(appComponent.networkMonitorProvider)
                )
            }
            // LinkShareCodeRegenerator resolves its ShareCodeRepository eagerly, and that
            // repository defers its database and network dependencies (case 91).
            90 -> {
                return LinkShareCodeRegenerator(
                    moduleComponent.shareCodeRepositoryProvider.get() as ShareCodeRepository
                )
            }
            91 -> {
                return ShareCodeRepository(
                    DoubleCheck.lazy(appComponent.userPreferencesStoreProvider),
                    DoubleCheck.lazy(appComponent.appDatabaseProvider),
                    DoubleCheck.lazy(appComponent.networkMonitorProvider)
                )
            }
            92 -> {
                return UserAccountService(
                    moduleComponent.userAccountRepositoryProvider.get() as UserAccountRepository
                )
            }
            93 -> {
                return VerificationStatusProvider(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            // VerificationRepository depends only on the database, held lazily. No API service or
            // preferences store is involved.
            94 -> {
                return VerificationRepository(DoubleCheck.lazy(appComponent.appDatabaseProvider))
            }
            // Cases 93, 95 to 99 and 100 all take a VerificationRepository from the same module
            // provider, each resolved eagerly at construction.
            95 -> {
                return VerificationService(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            96 -> {
                return SendVerificationCode(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            97 -> {
                return ResendVerificationCode(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            98 -> {
                return CheckVerificationCode(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            // This is the last index create() handles; index 100 is served by the second block in
            // get().
            99 -> {
                return CancelVerification(
                    moduleComponent.verificationRepositoryProvider.get() as VerificationRepository
                )
            }
            else -> throw AssertionError(this.providerIndex)
        }
    }

    /**
     * This is the javax.inject.Provider entry point. Integer division picks the block: 57 / 100 =
     * 0 goes to create(), 137 / 100 = 1 picks the first inner switch, and 214 / 100 = 2 picks the
     * second. Kotlin division truncates toward zero, so -5 / 100 = 0 reaches create() and its
     * AssertionError, while 300 / 100 = 3 and -150 / 100 = -1 fail in the outer else.
     */
    override fun get(): Any {
        val switchId = providerIndex / 100
        when(switchId) {
            // Block zero is delegated, so create() stays the only place that lists indices 0 to
            // 99. A new index below 100 must be added there, not here.
            0 -> {
                return create()
            }
            1 -> {
                // The inner when matches the full index rather than the remainder, so each branch
                // is written with its literal value, such as 100 or 101.
                when (providerIndex) {
                    100 -> {
                        // EmailVerificationRemote is one more eager consumer of
                        // verificationRepositoryProvider.
                        return EmailVerificationRemote(this.moduleComponent.verificationRepositoryProvider.get() as VerificationRepository)
                    }
                    101 -> {
                        // Both email verification UI pieces (101 and 102) read the notification
                        // permission store, not the verification repository.
                        return EmailVerificationUi(
                            this.appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore)
                    }
                    102 -> {
                        return EmailVerificationResult(
                            this.appComponent.notificationPermissionStoreProvider.get() as NotificationPermissionStore)
                    }
                    103 -> {
                        // The validator takes no arguments. AccountUseCases receives one of this
                        // type lazily.
                        return AccountInputValidator()
                    }
                    104 -> {
                        // The view model receives a lazy GetAvatars plus the SavedStateHandle. The
                        // avatar repository and its three mappers are built only once the view
                        // model first uses that Lazy.
                        return AvatarsViewModel(DoubleCheck.lazy(
                            this.moduleComponent.getAvatarsProvider), this.moduleComponent.savedStateHandle)
                    }
                    105 -> {
                        // All four collaborators are resolved at once when GetAvatars is built.
                        // The three mappers are of the types that cases 107 to 109 create without
                        // arguments.
                        return GetAvatars(
                            this.moduleComponent.avatarRepositoryProvider.get() as AvatarRepository,
                            this.moduleComponent.avatarMapperProvider.get() as AvatarMapper,
                            this.moduleComponent.avatarCategoryMapperProvider.get() as AvatarCategoryMapper,
                            this.moduleComponent.avatarUrlMapperProvider.get() as AvatarUrlMapper
                        )
                    }
                    106 -> {
                        return AvatarRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    107 -> {
                        return AvatarMapper()
                    }
                    108 -> {
                        return AvatarCategoryMapper()
                    }
                    109 -> {
                        return AvatarUrlMapper()
                    }
                    110 -> {
                        // The children use cases are fetched eagerly. The bundle shares
                        // appSettingsUseCaseProvider with AccountUseCases and StateUseCases.
                        return ChildrenViewModel(this.moduleComponent.childrenUseCasesProvider.get() as ChildrenUseCases)
                    }
                    111 -> {
                        return ChildrenUseCases(
                            DoubleCheck.lazy(this.moduleComponent.appSettingsUseCaseProvider),
                            DoubleCheck.lazy(this.moduleComponent.getChildrenProvider))
                    }
                    112 -> {
                        return GetChildren(this.moduleComponent.childrenRepositoryProvider.get() as ChildrenRepository)
                    }
                    113 -> {
                        return ChildrenRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    114 -> {
                        // The settings use cases are fetched eagerly. Inside the bundle, the
                        // reader, the getter and the updater all stay lazy (case 115).
                        return SettingsViewModel(this.moduleComponent.settingsUseCasesProvider.get() as SettingsUseCases)
                    }
                    115 -> {
                        return SettingsUseCases(
                            DoubleCheck.lazy(this.moduleComponent.readUserPreferencesProvider),
                            DoubleCheck.lazy(this.moduleComponent.getSettingsProvider),
                            DoubleCheck.lazy(this.moduleComponent.updateSettingsProvider)
                        )
                    }
                    116 -> {
                        return ReadUserPreferences(this.appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
                    }
                    117 -> {
                        // Reading settings and updating them (case 119) go through two separate
                        // repositories, each with its own lazy API and preferences pair.
                        return GetSettings(this.moduleComponent.settingsRemoteDataSourceProvider.get() as SettingsRemoteDataSource)
                    }
                    118 -> {
                        return SettingsRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    119 -> {
                        return UpdateSettings(this.moduleComponent.settingsUpdateRepositoryProvider.get() as SettingsUpdateRepository)
                    }
                    120 -> {
                        return SettingsUpdateRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    121 -> {
                        // The ExoPlayer is obtained eagerly from introPlayerProvider, so a player
                        // exists as soon as this view model is created. The preferences wrapper
                        // stays lazy.
                        return IntroViewModel(this.moduleComponent.introPlayerProvider.get() as ExoPlayer,
                            DoubleCheck.lazy(this.moduleComponent.suspendDataStoreProvider))
                    }
                    122 -> {
                        // The context from applicationContextModule is shared by the player
                        // builder and both factories below.
                        val context = this.appComponent.applicationContextModule.provideContext()
                        // The priority and video scaling mode receive the same values as the
                        // playback player in case 214. No seek increments are set here, so this
                        // player keeps the builder's defaults.
                        val player = ExoPlayer.Builder(context)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(context))
                            .setRenderersFactory(DefaultRenderersFactory(context))
                            .setPriority(-1000)
                            .setVideoScalingMode(1)
                            .build()
                        // EventLogger writes player events and errors to Logcat.
                        player.addAnalyticsListener(EventLogger())
                        // 0 is Player.REPEAT_MODE_OFF, so the intro plays through once and stays
                        // at its end.
                        player.repeatMode = 0
                        player.setMediaItem(MediaItem.fromUri(Uri.parse("asset:///video_intro.mp4")))
                        // The player is returned without keeping a reference to it, so its
                        // receiver is responsible for calling release() when finished.
                        return player
                    }
                    123 -> {
                        // FavoritesViewModel gets a lazy GetFavorites and the SavedStateHandle,
                        // and the use case resolves its repository eagerly (case 124).
                        return FavoritesViewModel(
                            DoubleCheck.lazy(this.moduleComponent.getFavoritesProvider),
                            this.moduleComponent.savedStateHandle)
                    }
                    124 -> {
                        return GetFavorites(
                            this.moduleComponent.favoritesRepositoryProvider.get() as FavoritesRepository)
                    }
                    125 -> {
                        return FavoritesRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    126 -> {
                        // PlansUseCases is built inline, so each PlansViewModel gets its own
                        // bundle. DecimalFormat is resolved eagerly before the view model exists,
                        // as in case 15.
                        return PlansViewModel(
                            PlansUseCases(
                                DoubleCheck.lazy(this.moduleComponent.getCachedPlansProvider),
                                DoubleCheck.lazy(this.moduleComponent.getPlansProvider),
                                DoubleCheck.lazy(this.moduleComponent.applyDiscountCodeProvider)
                            ),
                            this.appComponent.decimalFormatProvider.get() as DecimalFormat,
                            this.moduleComponent.savedStateHandle
                        )
                    }
                    127 -> {
                        return GetCachedPlans(
                            this.moduleComponent.plansLocalSourceProvider.get() as PlansLocalSource)
                    }
                    128 -> {
                        // PlansLocalSource is created with no arguments, so none of the app-level
                        // stores or the database is passed in here.
                        return PlansLocalSource()
                    }
                    129 -> {
                        // ModelMapper is constructed here with the literal 22 instead of coming
                        // from a provider, so each GetPlans owns its own mapper instance.
                        return GetPlans(
                            this.moduleComponent.plansRemoteDataSourceProvider.get() as PlansRemoteDataSource,
                            ModelMapper(22)
                        )
                    }
                    130 -> {
                        // Only the API service is supplied, lazily. Unlike most remote sources
                        // here, this one receives no preferences store; ArticlesRemoteDataSource
                        // in case 136 has the same shape.
                        return PlansRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider))
                    }
                    131 -> {
                        // The converter and the mapper are both built with 21, while case 147 uses
                        // 16 and 15. The numbers are passed through unchanged, and each call
                        // creates fresh instances.
                        return ApplyDiscountCode(
                            this.moduleComponent.discountRepositoryProvider.get() as DiscountRepository,
                            ModelConverter(21),
                            ModelMapper(21)
                        )
                    }
                    132 -> {
                        // DiscountRepository adds a lazy GatewayRepository from the module
                        // component to the usual API and preferences pair. NewTicketRepository in
                        // case 164 takes the same gateway provider.
                        return DiscountRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.moduleComponent.gatewayRepositoryProvider))
                    }
                    133 -> {
                        // This is the only case that uses gatewayClientProvider, held lazily next
                        // to the API and preferences pair.
                        return GatewayRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.gatewayClientProvider)
                        )
                    }
                    134 -> {
                        return ArticlesViewModel(DoubleCheck.lazy(
                            this.moduleComponent.getArticlesProvider),
                            this.moduleComponent.savedStateHandle)
                    }
                    135 -> {
                        // Both the remote source and the mapper are resolved eagerly. The mapper
                        // is of the type case 137 builds without arguments.
                        return GetArticles(
                            this.moduleComponent.articlesRemoteDataSourceProvider.get() as ArticlesRemoteDataSource,
                            this.moduleComponent.articleMapperProvider.get() as ArticleMapper
                        )
                    }
                    136 -> {
                        return ArticlesRemoteDataSource(DoubleCheck.lazy(
                            this.appComponent.apiServiceProvider))
                    }
                    137 -> {
                        return ArticleMapper()
                    }
                    138 -> {
                        // CartoonLoopUseCases is built inline around lazy read and write wrappers,
                        // and both wrappers sit over CartoonLoopStore.
                        return LoopSettingsViewModel(
                            CartoonLoopUseCases(
                                DoubleCheck.lazy(this.moduleComponent.readCartoonLoopProvider),
                                DoubleCheck.lazy(this.moduleComponent.writeCartoonLoopProvider)
                            )
                        )
                    }
                    139 -> {
                        // ReadCartoonLoop and WriteCartoonLoop each take CartoonLoopStore eagerly.
                        // Together with the six loop classes in cases 216 to 221, that makes eight
                        // consumers of cartoonLoopStoreProvider.
                        return ReadCartoonLoop(this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    140 -> {
                        return WriteCartoonLoop(this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    141 -> {
                        // SupportViewModel holds only a lazy GetSupportCategories. The categories
                        // repository behind it is built on first use.
                        return SupportViewModel(
                            DoubleCheck.lazy(this.moduleComponent.getSupportCategoriesProvider))
                    }
                    142 -> {
                        return GetSupportCategories(
                            this.moduleComponent.supportCategoriesRepositoryProvider.get() as SupportCategoriesRepository)
                    }
                    143 -> {
                        return SupportCategoriesRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    144 -> {
                        // TicketsUseCases is built inline with two lazies, so the ticket list and
                        // ticket details chains are resolved independently.
                        return TicketsViewModel(
                            TicketsUseCases(
                                DoubleCheck.lazy(this.moduleComponent.getTicketsProvider),
                                DoubleCheck.lazy(this.moduleComponent.getTicketDetailsProvider)
                            ),
                            this.moduleComponent.savedStateHandle
                        )
                    }
                    145 -> {
                        return GetTickets(
                            this.moduleComponent.ticketsRepositoryProvider.get() as TicketsRepository)
                    }
                    146 -> {
                        return TicketsRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    147 -> {
                        // GetTicketDetails receives one ModelMapper and two ModelConverters, built
                        // fresh with 16, 16 and 15. The two converters share a type, so the
                        // constructor distinguishes them only by position, and their order here
                        // decides which one gets which number.
                        return GetTicketDetails(
                            this.moduleComponent.ticketDetailsRepositoryProvider.get() as TicketDetailsRepository,
                            ModelMapper(16),
                            ModelConverter(16),
                            ModelConverter(15)
                        )
                    }
                    148 -> {
                        // TicketDetailsRepository adds a lazy network monitor to the API and
                        // preferences pair.
                        return TicketDetailsRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.networkMonitorProvider)
                        )
                    }
                    149 -> {
                        // ConversationViewModel fetches its bundle eagerly, and the bundle's three
                        // use cases stay lazy.
                        return ConversationViewModel(
                            this.moduleComponent.conversationUseCasesProvider.get() as ConversationUseCases)
                    }
                    150 -> {
                        return ConversationUseCases(
                            DoubleCheck.lazy(this.moduleComponent.getConversationProvider),
                            DoubleCheck.lazy(this.moduleComponent.getConversationMessagesProvider),
                            DoubleCheck.lazy(this.moduleComponent.replyToConversationProvider)
                        )
                    }
                    151 -> {
                        return GetConversation(
                            this.moduleComponent.conversationRepositoryProvider.get() as ConversationRepository)
                    }
                    152 -> {
                        return ConversationRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    153 -> {
                        // GetConversationMessages and ReplyToConversation (case 155) read the same
                        // conversationMessagesRepositoryProvider, eagerly.
                        return GetConversationMessages(
                            this.moduleComponent.conversationMessagesRepositoryProvider.get() as ConversationMessagesRepository)
                    }
                    154 -> {
                        return ConversationMessagesRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    155 -> {
                        return ReplyToConversation(
                            this.moduleComponent.conversationMessagesRepositoryProvider.get() as ConversationMessagesRepository)
                    }
                    156 -> {
                        // The FAQ and terms screens (cases 156 to 161) each follow the same chain:
                        // a lazy use case in the view model, an eager repository in the use case,
                        // and lazy API and preferences access in the repository.
                        return FaqViewModel(
                            DoubleCheck.lazy(this.moduleComponent.getFaqProvider))
                    }
                    157 -> {
                        return GetFaq(
                            this.moduleComponent.faqRepositoryProvider.get() as FaqRepository)
                    }
                    158 -> {
                        return FaqRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    159 -> {
                        return TermsViewModel(
                            DoubleCheck.lazy(this.moduleComponent.getTermsProvider))
                    }
                    160 -> {
                        return GetTerms(
                            this.moduleComponent.termsRepositoryProvider.get() as TermsRepository)
                    }
                    161 -> {
                        return TermsRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    162 -> {
                        // NewTicketViewModel gets a lazy SubmitNewTicket and the module's
                        // SavedStateHandle.
                        return NewTicketViewModel(DoubleCheck.lazy(
                            this.moduleComponent.submitNewTicketProvider),
                            this.moduleComponent.savedStateHandle)
                    }
                    163 -> {
                        // Two InputValidator and two LengthValidator instances are created in
                        // alternating order. Because the pairs share types, the constructor tells
                        // them apart only by position, so this order must match its parameter
                        // list.
                        return SubmitNewTicket(
                            this.moduleComponent.newTicketRepositoryProvider.get() as NewTicketRepository,
                            InputValidator(),
                            LengthValidator(),
                            InputValidator(),
                            LengthValidator())
                    }
                    164 -> {
                        // Like DiscountRepository, the new-ticket repository takes a lazy
                        // GatewayRepository alongside the API and preferences pair.
                        return NewTicketRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.moduleComponent.gatewayRepositoryProvider)
                        )
                    }
                    165 -> {
                        // The auth use cases are fetched eagerly, while Register and Login inside
                        // the bundle stay lazy.
                        return AuthViewModel(
                                this.moduleComponent.authUseCasesProvider.get() as AuthUseCases, this.moduleComponent.savedStateHandle)
                    }
                    166 -> {
                        return AuthUseCases(
                            DoubleCheck.lazy(this.moduleComponent.registerProvider),
                            DoubleCheck.lazy(this.moduleComponent.loginProvider)
                        )
                    }
                    167 -> {
                        return Register(
                            this.moduleComponent.registerRepositoryProvider.get() as RegisterRepository)
                    }
                    168 -> {
                        // RegisterRepository defers both of its remote sources, so the
                        // registration and OTP sources are each built only when the repository
                        // first uses them.
                        return RegisterRepository(
                            DoubleCheck.lazy(this.moduleComponent.registerRemoteDataSourceProvider),
                            DoubleCheck.lazy(this.moduleComponent.otpRemoteDataSourceProvider)
                        )
                    }
                    169 -> {
                        return RegisterRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider)
                        )
                    }
                    170 -> {
                        return OtpRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider)
                        )
                    }
                    171 -> {
                        // Login goes straight to its remote data source, with no repository layer
                        // in between.
                        return Login(
                            this.moduleComponent.loginRemoteDataSourceProvider.get() as LoginRemoteDataSource)
                    }
                    172 -> {
                        return LoginRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    173 -> {
                        return SubscriptionViewModel(this.moduleComponent.subscriptionUseCasesProvider.get() as SubscriptionUseCases, this.moduleComponent.savedStateHandle)
                    }
                    174 -> {
                        // The subscription bundle holds four lazies; the last one is typed by
                        // whatever inputValidatorProvider returns.
                        return SubscriptionUseCases(
                            DoubleCheck.lazy(this.moduleComponent.getSubscriptionPlansProvider),
                            DoubleCheck.lazy(this.moduleComponent.validateDiscountCodeProvider),
                            DoubleCheck.lazy(this.moduleComponent.purchaseSubscriptionProvider),
                            DoubleCheck.lazy(this.moduleComponent.inputValidatorProvider))
                    }
                    175 -> {
                        return GetSubscriptionPlans(
                            this.moduleComponent.subscriptionPlansRepositoryProvider.get() as SubscriptionPlansRepository)
                    }
                    176 -> {
                        return SubscriptionPlansRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider)
                        )
                    }
                    177 -> {
                        // ValidateDiscountCode resolves its repository and mapper eagerly. The
                        // mapper is of the type case 179 builds without arguments.
                        return ValidateDiscountCode(
                            this.moduleComponent.discountCodeRepositoryProvider.get() as DiscountCodeRepository,
                            this.moduleComponent.discountCodeMapperProvider.get() as DiscountCodeMapper
                        )
                    }
                    178 -> {
                        return DiscountCodeRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider)
                        )
                    }
                    179 -> {
                        return DiscountCodeMapper()
                    }
                    180 -> {
                        // PurchaseSubscription resolves its repository and mapper eagerly, and the
                        // mapper type is built without arguments in case 182.
                        return PurchaseSubscription(
                            this.moduleComponent.purchaseSubscriptionRepositoryProvider.get() as PurchaseSubscriptionRepository,
                            this.moduleComponent.purchaseMapperProvider.get() as PurchaseMapper)
                    }
                    181 -> {
                        return PurchaseSubscriptionRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    182 -> {
                        return PurchaseMapper()
                    }
                    183 -> {
                        // Both dependencies are resolved, although the provided instance takes neither.
                        this.moduleComponent.verifyIapTransactionRepositoryProvider.get() as VerifyIapTransactionRepository
                        this.moduleComponent.validatePurchaseTokenProvider.get() as ValidatePurchaseToken
                        // The InputValidator is built with no arguments, so it does not depend on
                        // the two objects resolved above. What remains observable from those lines
                        // is that both dependency chains get built, and that a wrong type from
                        // either provider throws ClassCastException before any validator is
                        // returned.
                        return InputValidator()
                    }
                    184 -> {
                        return VerifyIapTransactionRepository()
                    }
                    185 -> {
                        return ValidatePurchaseToken()
                    }
                    186 -> {
                        // This is the only view model here that receives the network monitor
                        // directly, held lazily next to its eager use cases and the
                        // SavedStateHandle.
                        return PurchaseHistoryViewModel(
                            this.moduleComponent.purchaseHistoryUseCasesProvider.get() as PurchaseHistoryUseCases,
                            DoubleCheck.lazy(this.appComponent.networkMonitorProvider),
                            this.moduleComponent.savedStateHandle)
                    }
                    187 -> {
                        return PurchaseHistoryUseCases(
                            DoubleCheck.lazy(this.moduleComponent.pagingSourceProvider),
                            DoubleCheck.lazy(this.moduleComponent.getInvoiceProvider))
                    }
                    188 -> {
                        // PagingSource here is the type imported from purchasehistorydomain. It is
                        // built eagerly over the purchase-history remote data source.
                        return PagingSource(
                            this.moduleComponent.purchaseHistoryRemoteDataSourceProvider.get() as PurchaseHistoryRemoteDataSource)
                    }
                    189 -> {
                        return PurchaseHistoryRemoteDataSource(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider))
                    }
                    190 -> {
                        // GetInvoice resolves its repository and mapper eagerly. InvoiceRepository
                        // (case 191) adds the network monitor to the API and preferences pair.
                        return GetInvoice(
                            this.moduleComponent.invoiceRepositoryProvider.get() as InvoiceRepository,
                            this.moduleComponent.invoiceMapperProvider.get() as InvoiceMapper)
                    }
                    191 -> {
                        return InvoiceRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.networkMonitorProvider))
                    }
                    192 -> {
                        return InvoiceMapper()
                    }
                    193 -> {
                        // PrivacyPolicyViewModel holds only a lazy use case, and the use case and
                        // repository below it follow the usual eager-then-lazy chain.
                        return PrivacyPolicyViewModel(
                            DoubleCheck.lazy(this.moduleComponent.getPrivacyPolicyProvider))
                    }
                    194 -> {
                        return GetPrivacyPolicy(
                            this.moduleComponent.privacyPolicyRepositoryProvider.get() as PrivacyPolicyRepository)
                    }
                    195 -> {
                        return PrivacyPolicyRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider)
                        )
                    }
                    196 -> {
                        // Unlike PriceViewModel, PlansViewModel and PlayerViewModel, the dashboard
                        // view model receives its DecimalFormat lazily.
                        return DashboardViewModel(
                            this.moduleComponent.dashboardUseCasesProvider.get() as DashboardUseCases,
                            DoubleCheck.lazy(this.appComponent.decimalFormatProvider),
                            this.moduleComponent.savedStateHandle)
                    }
                    197 -> {
                        return DashboardUseCases(
                            DoubleCheck.lazy(this.moduleComponent.getDashboardProvider),
                            DoubleCheck.lazy(this.moduleComponent.getUsageReportProvider))
                    }
                    198 -> {
                        return GetDashboard(
                            this.moduleComponent.dashboardRepositoryProvider.get() as DashboardRepository)
                    }
                    199 -> {
                        // This is the last case of the first inner block. DashboardRepository is
                        // the only consumer here of dashboardCacheProvider, held lazily.
                        return DashboardRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.dashboardCacheProvider))
                    }
                    else -> throw AssertionError(this.providerIndex)
                }
            }
            2 -> {
                // Block two covers 200 to 226. Indices 227 to 299 reach this inner else and throw,
                // and anything from 300 up fails in the outer else.
                when (providerIndex) {
                    200 -> {
                        // All eight collaborators are resolved eagerly: the report repository and
                        // seven mappers of the types that cases 202 to 208 build without
                        // arguments. Building GetUsageReport therefore builds all eight at once.
                        return GetUsageReport(
                            this.moduleComponent.usageReportRepositoryProvider.get() as UsageReportRepository,
                            this.moduleComponent.dailyUsageMapperProvider.get() as DailyUsageMapper,
                            this.moduleComponent.categoryUsageMapperProvider.get() as CategoryUsageMapper,
                            this.moduleComponent.weeklyUsageMapperProvider.get() as WeeklyUsageMapper,
                            this.moduleComponent.monthlyUsageMapperProvider.get() as MonthlyUsageMapper,
                            this.moduleComponent.topCartoonsMapperProvider.get() as TopCartoonsMapper,
                            this.moduleComponent.ageGroupMapperProvider.get() as AgeGroupMapper,
                            this.moduleComponent.watchTimeMapperProvider.get() as WatchTimeMapper
                        )
                    }
                    201 -> {
                        // This is the only repository here that takes DecimalFormat, held lazily
                        // beside the API and preferences pair.
                        return UsageReportRepository(
                            DoubleCheck.lazy(this.appComponent.apiServiceProvider),
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.decimalFormatProvider)
                        )
                    }
                    202 -> {
                        return DailyUsageMapper()
                    }
                    203 -> {
                        return CategoryUsageMapper()
                    }
                    204 -> {
                        return WeeklyUsageMapper()
                    }
                    205 -> {
                        return MonthlyUsageMapper()
                    }
                    206 -> {
                        return TopCartoonsMapper()
                    }
                    207 -> {
                        return AgeGroupMapper()
                    }
                    208 -> {
                        return WatchTimeMapper()
                    }
                    209 -> {
                        // SessionUseCases is built inline. Its readUserPreferencesProvider is the
                        // same provider that SettingsUseCases uses in case 115.
                        return SessionViewModel(SessionUseCases(
                            DoubleCheck.lazy(this.moduleComponent.readUserPreferencesProvider),
                            DoubleCheck.lazy(this.moduleComponent.startSessionProvider),
                            DoubleCheck.lazy(this.moduleComponent.endSessionProvider),
                            DoubleCheck.lazy(this.moduleComponent.getSessionProvider)
                        ))
                    }
                    210 -> {
                        // StartSession, EndSession and GetSession (210 to 212) each take
                        // SessionManager2 from the same appComponent provider, eagerly.
                        return StartSession(this.appComponent.sessionManager2Provider.get() as SessionManager2)
                    }
                    211 -> {
                        return EndSession(this.appComponent.sessionManager2Provider.get() as SessionManager2)
                    }
                    212 -> {
                        return GetSession(
                            this.appComponent.sessionManager2Provider.get() as SessionManager2)
                    }
                    213 -> {
                        // The player and the use cases are both resolved eagerly, so creating this
                        // view model creates an ExoPlayer at once. PlayerUseCases, as built in
                        // case 215, holds twelve Lazy wrappers, none of which is resolved at this
                        // point.
                        return PlayerViewModel(
                            this.moduleComponent.playerProvider.get() as ExoPlayer,
                            this.moduleComponent.playerUseCasesProvider.get() as PlayerUseCases,
                            this.appComponent.decimalFormatProvider.get() as DecimalFormat,
                            this.moduleComponent.savedStateHandle
                        )
                    }
                    214 -> {
                        val context = this.appComponent.applicationContextModule.provideContext()
                        // The builder setup matches the intro player in case 122, plus 5000 ms
                        // seek increments in both directions, so seekForward() and seekBack() each
                        // move playback by five seconds.
                        val player = ExoPlayer.Builder(context)
                            .setMediaSourceFactory(DefaultMediaSourceFactory(context))
                            .setRenderersFactory(DefaultRenderersFactory(context))
                            .setPriority(-1000)
                            .setVideoScalingMode(1)
                            .setSeekForwardIncrementMs(5000L)
                            .setSeekBackIncrementMs(5000L)
                            .build()
                        // Events for this player are logged to Logcat as well, exactly as for the
                        // intro player.
                        player.addAnalyticsListener(EventLogger())
                        // 2 is Player.REPEAT_MODE_ALL, so playback wraps from the last item back
                        // to the first. No media item is set here, so the receiver must add
                        // content before preparing the player.
                        player.repeatMode = 2
                        // As in case 122, nothing here keeps the player, so the receiver owns it
                        // and its release().
                        return player
                    }
                    215 -> {
                        // appDefaultsProvider and translationRepositoryProvider are also handed to
                        // CartoonUseCases in case 30. Whether both bundles see the same objects
                        // depends on what those providers return.
                        return PlayerUseCases(
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopProvider),
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopStateProvider),
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopControllerProvider),
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopDetectionProvider),
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopPlayServiceProvider),
                            DoubleCheck.lazy(this.moduleComponent.cartoonLoopManagerProvider),
                            DoubleCheck.lazy(this.moduleComponent.saveWatchProgressProvider),
                            DoubleCheck.lazy(this.moduleComponent.historyOrchestratorProvider),
                            DoubleCheck.lazy(this.moduleComponent.appDefaultsProvider),
                            DoubleCheck.lazy(this.moduleComponent.translationRepositoryProvider),
                            DoubleCheck.lazy(this.moduleComponent.syncWatchHistoryProvider),
                            DoubleCheck.lazy(this.moduleComponent.getWatchHistoryProvider)
                        )
                    }
                    216 -> {
                        // Cases 216 to 221 each wrap the app-level CartoonLoopStore, fetched
                        // eagerly, in one of six loop classes.
                        return CartoonLoop(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    217 -> {
                        return CartoonLoopState(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    218 -> {
                        return CartoonLoopController(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    219 -> {
                        return CartoonLoopDetection(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    220 -> {
                        return CartoonLoopPlayService(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    221 -> {
                        return CartoonLoopManager(
                            this.appComponent.cartoonLoopStoreProvider.get() as CartoonLoopStore)
                    }
                    222 -> {
                        return SaveWatchProgress(
                            this.moduleComponent.watchHistoryRepositoryProvider.get() as WatchHistoryRepository)
                    }
                    223 -> {
                        // WatchHistoryRepository takes the preferences store and the watch-history
                        // DAO, both lazily. SaveWatchProgress (case 222) fetches this repository
                        // eagerly.
                        return WatchHistoryRepository(
                            DoubleCheck.lazy(this.appComponent.userPreferencesStoreProvider),
                            DoubleCheck.lazy(this.appComponent.watchHistoryDaoProvider)
                        )
                    }
                    224 -> {
                        // HistoryOrchestrator takes the preferences store eagerly, unlike the
                        // repository above, which defers it.
                        return HistoryOrchestrator(
                            this.appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
                    }
                    225 -> {
                        // SyncWatchHistory gets the DAO and the preferences store eagerly, plus a
                        // WatchHistoryMapper and a WatchTimeFormatter created inline, so these two
                        // helpers are never shared between instances.
                        return SyncWatchHistory(
                            this.appComponent.watchHistoryDaoProvider.get() as WatchHistoryDao,
                            this.appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore, WatchHistoryMapper(), WatchTimeFormatter())
                    }
                    226 -> {
                        // This is the highest index served. GetWatchHistory takes the DAO and the
                        // preferences store eagerly, and any index above 226 ends in an
                        // AssertionError.
                        return GetWatchHistory(this.appComponent.watchHistoryDaoProvider.get() as WatchHistoryDao,
                            this.appComponent.userPreferencesStoreProvider.get() as UserPreferencesStore)
                    }
                    else -> throw AssertionError(this.providerIndex)
                }
            }
            else -> throw AssertionError(this.providerIndex)
        }
    }
}
