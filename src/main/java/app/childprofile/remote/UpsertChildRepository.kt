/*
 * Sends a child profile to the panel server as a form post, creating a profile when no child id is
 * given and editing that child's profile otherwise. The result comes back as an UpsertChildResult.
 * The HTTP client and the user preferences repository are lazy handles resolved inside the call,
 * and the token is read again for each request. A 200 response is judged by its success flag, and
 * a 422 response is unpacked into per-field validation errors. Other statuses and caught
 * exceptions become an ErrorState holding a specific error type, while coroutine cancellation is
 * rethrown.
 */
package app.childprofile.remote

import app.catalog.ErrorState
import app.catalog.Gender
import app.catalog.Language
import app.catalog.SuccessResult
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import childprofile.UpsertChildResult
import app.childprofile3.UpsertChild422ResponseDto
import app.childprofile3.UpsertChildResponseDto
import app.coredata.UserPrefsRepository
import dagger.Lazy as Provider
import app.catalog.Age
import app.network.addAuthorizationHeader
import app.ixbenix.SelectedIxbeNix
import app.logging.AppLogger
import errors.ConnectTimeoutError
import app.validation.InvalidAgeLimitPreference
import app.validation.InvalidBirthDate
import app.validation.InvalidChildName
import app.validation.InvalidGender
import app.validation.InvalidHomeScreenPreference
import app.validation.InvalidLanguage
import app.validation.InvalidLimitedAges
import errors.JsonConvertError as InvalidResponseFormat
import errors.NetworkError as NetworkUnavailable
import errors.NotFoundError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SslError as SecurityError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError as UnexpectedError
import errors.ClientError as UnknownClientError
import app.validation.UpsertChildFailed
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import java.text.DecimalFormat
import javax.net.ssl.SSLHandshakeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * The dependencies are dagger Lazy handles, imported under the name Provider, so each object is
 * created on its first get() and reused after that. Because upsertChild calls get() inside its try
 * block, a failure while building the client or repository is handled by the catch blocks like any
 * request failure.
 */
class UpsertChildRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>,
    private val decimalFormat: Provider<DecimalFormat>
) {

    /**
     * Returns either a result holding SuccessResult or ErrorState, or a set of per-field
     * validation errors from a 422 response. Both ends of limitedAgesRange must be elements of
     * sliderRangeAges, with the start not after the end, so that subList gets valid indices. For
     * example, with ages [a3, a5, a7, a9] and a range from a5 to a7, the indices are 1 and 2, and
     * subList(1, 3) yields the ids of a5 and a7. With the preference off or no range, limitedAge
     * is null.
     */
    suspend fun upsertChild(
        childId: String?,
        name: String,
        birthDate: SelectedIxbeNix,
        gender: Gender,
        language: Language,
        homeScreenPreference: ChildHomeScreenPreference,
        ageLimitPreference: AgeLimitPreference,
        limitedAgesRange: LimitedAgesSliderRange?,
        sliderRangeAges: List<Age>
    ): UpsertChildResult {
        // The ids of the slider's ages from the range's start to its end, sent with the limit on.
        val limitedAge = limitedAgesRange?.takeIf { ageLimitPreference == AgeLimitPreference.ON }?.let { range ->
            sliderRangeAges.subList(sliderRangeAges.indexOf(range.start), sliderRangeAges.indexOf(range.endInclusive) + 1).map { it.id }
        }


        // Client creation, the token read, the request and body decoding all run inside this try,
        // so each of their failures is mapped by one of the catch blocks below.
        try {
            val client = httpClient.get()

            // A null childId selects the create endpoint, and any other value is placed in the
            // path of the edit endpoint.
            val url =
                if (childId == null) "https://kids-panel.example/api/panel/user-profiles/create"
                else "https://kids-panel.example/api/panel/user-profiles/${childId}/edit"


            // Non-2xx statuses reach the catch blocks below only when the client raises response
            // exceptions; otherwise they arrive here and fall into the else branch of the status
            // check.
            val response = client.post(url) {
                // The token is read from preferences on every call, so a token changed between
                // calls is picked up without rebuilding anything.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
                // FormDataContent sends the parameters URL-encoded as an
                // application/x-www-form-urlencoded body.
                setBody(
                    FormDataContent(
                        parameters {
                            append("name", name)
                            // The birth date is sent as three separate decimal fields rather than
                            // one formatted date string.
                            append("day", birthDate.day.toString())
                            append("month", birthDate.month.toString())
                            append("year", birthDate.year.toString())
                            // Enumerated choices are sent by their id values, not by display text.
                            append("gender", gender.id)
                            append("language", language.id)
                            append("homeScreenPreference", homeScreenPreference.id)
                            append("ageLimitPreference", ageLimitPreference.id)
                            // Each selected age id is appended under the same repeated key, so two
                            // ids produce two limitedAge[] pairs. When limitedAge is null, no such
                            // key is sent at all.
                            limitedAge?.forEach { age ->
                                append("limitedAge[]", age)
                            }
                        }
                    )
                )
            }
            AppLogger.d("Upsert child response call = ${response.request.call}")
            // Only status 200 is decoded, so another 2xx status such as 201 is reported as
            // UnexpectedError.
            return when (response.status) {
                HttpStatusCode.OK -> {

                    // A malformed body throws here and is mapped by the SerializationException or
                    // JsonConvertException catch below.
                    val body = response.body<UpsertChildResponseDto>()

                    val isSuccess = body.isSuccess

                    // isSuccess is nullable, and a missing flag counts as failure just like false.
                    if (isSuccess == true) {
                        UpsertChildResult(
                            result = SuccessResult(Unit)
                        )
                    } else {
                        val message = body.message

                        // Without a server message, the generic error is used; otherwise the
                        // server's text is passed through inside UpsertChildFailed.
                        if (message == null) {
                            UpsertChildResult(
                                result = ErrorState(UnexpectedError)
                            )

                        } else {

                            UpsertChildResult(
                                result = ErrorState(UpsertChildFailed(message))
                            )
                        }
                    }
                }

                else -> {
                    UpsertChildResult(
                        result = ErrorState(UnexpectedError)
                    )
                }
            }

        } catch (e: UnresolvedAddressException) {
            // Both an unresolved address and an unknown host are reported as the same
            // NetworkUnavailable error.
            AppLogger.e("Upsert child UnresolvedAddressException:")

            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(NetworkUnavailable)
            )

        } catch (e: UnknownHostException) {
            AppLogger.e("Upsert child UnknownHostException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(NetworkUnavailable)
            )

        } catch (e: ConnectTimeoutException) {
            // Connect, request and socket timeouts each map to their own error type, so callers
            // can tell them apart.
            AppLogger.e("Upsert child ConnectTimeoutException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(ConnectTimeoutError)
            )

        } catch (e: HttpRequestTimeoutException) {
            AppLogger.e("Upsert child HttpRequestTimeoutException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(RequestTimeoutError)
            )

        } catch (e: SocketTimeoutException) {
            AppLogger.e("Upsert child SocketTimeoutException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(SocketTimeoutError)
            )

        } catch (e: RedirectResponseException) {
            AppLogger.e("Upsert child RedirectResponseException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(RedirectError)
            )

        } catch (ex: ClientRequestException) {
            // This exception covers 4xx responses. Its response still carries the status used
            // below to pick the error.
            AppLogger.e("Upsert child ClientRequestException:")

            ex.printStackTrace()

            val response = ex.response

            return when (response.status) {
                HttpStatusCode.Unauthorized -> {
                    UpsertChildResult(
                        result = ErrorState(UnauthorizedError)
                    )
                }

                HttpStatusCode.NotFound -> {
                    UpsertChildResult(
                        result = ErrorState(NotFoundError)
                    )
                }

                // 422 is the only client status whose body is read, because it carries the
                // per-field validation messages.
                HttpStatusCode.UnprocessableEntity -> {
                    // A body that cannot be decoded is handled like one without errors.
                    val errorsDto = try {
                        response.body<UpsertChild422ResponseDto>().errorsDto
                    } catch (decodeError: Exception) {
                        // Rethrows cancellation raised during decoding rather than turning it into
                        // a null error set.
                        currentCoroutineContext().ensureActive()
                        AppLogger.e("Upsert child 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }

                    // A 422 with no error object, or one whose body failed to decode, yields
                    // UnknownClientError instead of an empty set of field errors.
                    if (errorsDto == null) {
                        UpsertChildResult(
                            result = ErrorState(UnknownClientError)
                        )
                    } else {
                        // Only the first message of each field's list is kept. A null or empty
                        // list leaves that field's error null.
                        val childNameError =
                            errorsDto.childNameErrors?.firstOrNull()?.let {
                                InvalidChildName(it)
                            }

                        val birthdateYearErrorMessage =
                            errorsDto.birthDateYearErrors?.firstOrNull()?.let {
                                InvalidBirthDate(it)
                            }

                        val birthdateMonthErrorMessage =
                            errorsDto.birthDateMonthErrors?.firstOrNull()?.let {
                                InvalidBirthDate(it)
                            }

                        val birthdateDayErrorMessage =
                            errorsDto.birthDateDayErrors?.firstOrNull()?.let {
                                InvalidBirthDate(it)
                            }

                        val genderError = errorsDto.genderErrors?.firstOrNull()?.let {
                            InvalidGender(it)
                        }

                        val languageError = errorsDto.languageErrors?.firstOrNull()?.let {
                            InvalidLanguage(it)
                        }

                        val homeScreenPreferenceError =
                            errorsDto.homeScreenPreferenceErrors?.firstOrNull()?.let {
                                InvalidHomeScreenPreference(it)
                            }

                        val ageLimitPreferenceError =
                            errorsDto.ageLimitPreferenceErrors?.firstOrNull()?.let {
                                InvalidAgeLimitPreference(it)
                            }

                        val limitedAgesError =
                            errorsDto.limitedAgesRangeError?.firstOrNull()?.let {
                                InvalidLimitedAges(it)
                            }

                        // Birth date errors are merged with year first, then month, then day. For
                        // example, with month and day errors but no year error, the month error is
                        // shown.
                        val birthdateErrorMessage =
                            birthdateYearErrorMessage
                                ?: (birthdateMonthErrorMessage
                                    ?: birthdateDayErrorMessage)



                        // This result carries only field errors and no ErrorState, so the caller
                        // can show each message next to its input.
                        UpsertChildResult(
                            childNameError = childNameError,
                            birthDateError = birthdateErrorMessage,
                            genderError = genderError,
                            languageError = languageError,
                            homeScreenPreferenceError = homeScreenPreferenceError,
                            ageLimitPreferenceError = ageLimitPreferenceError,
                            limitedAgesRangeError = limitedAgesError
                        )
                    }
                }

                else -> {
                    // Any other 4xx status, such as 400 or 403, becomes UnknownClientError.
                    UpsertChildResult(
                        result = ErrorState(UnknownClientError)
                    )
                }
            }


        } catch (e: ServerResponseException) {
            // A 5xx response is reported as ServerError, without reading its body.
            AppLogger.e("Upsert child ServerResponseException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(ServerError)
            )

        } catch (e: SerializationException) {
            // Raised when the 200 body cannot be decoded into UpsertChildResponseDto by the
            // serializer.
            AppLogger.e("Upsert child SerializationException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(SerializationError)
            )

        } catch (e: JsonConvertException) {
            // Raised when the response content cannot be converted, and reported as an invalid
            // response format.
            AppLogger.e("Upsert child JsonConvertException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(InvalidResponseFormat)
            )

        } catch (e: SSLHandshakeException) {
            // A failed TLS handshake and a rejected certificate path are both reported as the same
            // SecurityError.
            AppLogger.e("Upsert child SSLHandshakeException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(SecurityError)
            )

        } catch (e: CertPathValidatorException) {
            AppLogger.e("Upsert child CertPathValidatorException:")
            e.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(SecurityError)
            )

        } catch (ex: Exception) {
            // Rethrow cancellation instead of reporting it as an error
            currentCoroutineContext().ensureActive()

            // Any other exception, including one from the lazy handles or the token read, ends
            // here and is reported as UnexpectedError after logging.
            AppLogger.e("Upsert child Exception:")
            ex.printStackTrace()

            return UpsertChildResult(
                result = ErrorState(UnexpectedError)
            )
        }
    }
}
