/*
 * Rebuilds objects from Android Parcels for thirty classes through a single Parcelable.Creator,
 * and the integer type chosen at construction decides which class is read and which array newArray
 * allocates. Types 0 to 6 use a tagged safe-parcel layout. validateObjectHeader yields an end
 * position, a loop reads each header and dispatches on its field id, unknown ids are skipped, and
 * ensureAtEnd is called once the loop stops. The remaining types read values positionally, so each
 * read order must match the order the matching writer wrote them. The companion writeToParcel
 * emits the tagged layout that type 6 reads back, and any type outside 0 to 28 falls through to
 * EditProfileState in both methods.
 */
package app.parcel

import android.accounts.Account
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import app.catalog.MathCaptcha
import app.quaralin.UpsertChildState
import app.editprofile.EditProfileState
import app.event.DynamicString
import app.event.FormattedString
import app.event.PluralString
import app.event.SafeParcelWriter
import app.event.StringArrayItem
import app.event.UiText
import app.ixbenix.SelectedIxbeNix
import app.register2.RegisterState
import app.state.CustomTextFieldState
import childlock.state.ChildLockState
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.perf.metrics.Trace
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import connection.ClientFeature
import connection.ConnectionInfo
import datetime.Instant2
import interval.TimeRange
import messages.Attachment
import messages.Conversation
import messages.Profile
import messages.Reaction
import messages.Tag
import ranges.FloatRange
import safeparcel.SafeParcelReader
import session.SessionCallback
import support.ticket.model.SupportMessage
import ticket.SubmitTicketRequest
import time.Timestamp
import timing.Timing
import ui.login.LoginState
import widget.Toggle

/**
 * One creator shared by many parcelable classes; [type] selects the class that is read or allocated.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Holds the writer side for GetServiceRequest, callable without a creator instance.
     */
    companion object {
        /** Writes [request] in the safe-parcel layout read back by type 6. */
        @JvmStatic
        fun writeToParcel(request: GetServiceRequest, parcel: Parcel, flags: Int) {
            // The position returned here is kept in start and handed to finishObjectHeader at the
            // end, so every field write has to sit between these two calls.
            val start = SafeParcelWriter.beginObjectHeader(parcel, 20293)
            val version = request.version
            // Each int field is written as a header carrying its field id and a size of 4, then
            // the raw int. Type 6 matches fields by id rather than by position, so the ids here
            // must stay equal to the ids in that branch's when.
            SafeParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(version)
            val serviceId = request.serviceId
            SafeParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(serviceId)
            val clientVersion = request.clientVersion
            SafeParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(clientVersion)
            // Strings, binders, typed arrays, bundles and parcelables go through helpers that take
            // the field id and write their own header.
            SafeParcelWriter.writeString(parcel, 4, request.callingPackage)
            SafeParcelWriter.writeIBinder(parcel, 5, request.accountAccessor)
            SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags)
            SafeParcelWriter.writeBundle(parcel, 7, request.extraArgs)
            SafeParcelWriter.writeParcelable(parcel, 8, request.account, flags)
            // No field 9 is written; the ids jump from 8 to 10, and type 6 has no branch for 9
            // either, so such a field would be skipped there.
            SafeParcelWriter.writeTypedArray(parcel, 10, request.defaultFeatures, flags)
            SafeParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags)
            // The boolean is stored as an int, 1 for true and 0 for false, under a 4-byte header;
            // type 6 reads field 12 back with readBoolean.
            val supportsConnectionInfo = if (request.supportsConnectionInfo) 1 else 0
            SafeParcelWriter.writeHeader(parcel, 12, 4)
            parcel.writeInt(supportsConnectionInfo)
            val requestId = request.requestId
            SafeParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(requestId)
            val requestingTelemetry = if (request.requestingTelemetry) 1 else 0
            SafeParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(requestingTelemetry)
            SafeParcelWriter.writeString(parcel, 15, request.attributionTag)
            // Closes the object opened at start, so it must come after the last field write;
            // anything written after it falls outside the object.
            SafeParcelWriter.finishObjectHeader(parcel, start)
        }
    }

    // In the safe-parcel layout the field id is held in the low 16 bits of each header.
    override fun createFromParcel(parcel: Parcel): Any {
        // Each branch must consume exactly what the writer of the chosen class produced, because
        // the caller may go on reading the same parcel afterwards.
        return when (type) {
            // Reads a MethodInvocation. Absent fields keep their defaults, so latencyMillis stays
            // -1 when field 9 is missing, while the other ints stay 0 and the strings stay null; a
            // parcel holding only fields 1 and 2 yields serviceId 0 and latencyMillis -1.
            0 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var latencyMillis = -1
                var methodKey = 0
                var resultStatusCode = 0
                var connectionResultStatusCode = 0
                var serviceId = 0
                var callingModuleId: String? = null
                var callingEntryPoint: String? = null
                var startTimeMillis = 0L
                var endTimeMillis = 0L
                // Each branch advances the position past its own field, so the loop ends once end
                // is reached. Fields may come in any order, and a repeated id simply overwrites
                // the earlier value.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Only the low 16 bits select the branch; for example, header 0x00080003 masks
                    // to 3 and fills connectionResultStatusCode.
                    when (header and 0xFFFF) {
                        1 -> methodKey = SafeParcelReader.readInt(parcel, header)
                        2 -> resultStatusCode = SafeParcelReader.readInt(parcel, header)
                        3 -> connectionResultStatusCode = SafeParcelReader.readInt(parcel, header)
                        4 -> startTimeMillis = SafeParcelReader.readLong(parcel, header)
                        5 -> endTimeMillis = SafeParcelReader.readLong(parcel, header)
                        6 -> callingModuleId = SafeParcelReader.createString(parcel, header)
                        7 -> callingEntryPoint = SafeParcelReader.createString(parcel, header)
                        8 -> serviceId = SafeParcelReader.readInt(parcel, header)
                        9 -> latencyMillis = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Runs only after the loop has consumed the object, comparing the reader's
                // position against end.
                SafeParcelReader.ensureAtEnd(parcel, end)
                MethodInvocation(
                    methodKey,
                    resultStatusCode,
                    connectionResultStatusCode,
                    startTimeMillis,
                    endTimeMillis,
                    callingModuleId,
                    callingEntryPoint,
                    serviceId,
                    latencyMillis
                )
            }

            // Reads a ResolveAccountRequest; nested parcelables are built through the creator
            // passed in, and each stays null when its field is absent.
            1 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var account: Account? = null
                var version = 0
                var sessionId = 0
                var signInAccount: GoogleSignInAccount? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR) as Account?
                        3 -> sessionId = SafeParcelReader.readInt(parcel, header)
                        4 -> signInAccount = SafeParcelReader.createParcelable(
                            parcel, header, GoogleSignInAccount.CREATOR
                        ) as GoogleSignInAccount?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field id order: version 1, account 2, sessionId 3,
                // signInAccount 4.
                ResolveAccountRequest(version, account, sessionId, signInAccount)
            }

            // Reads a ResolveAccountResponse; the account accessor is taken as a raw IBinder and
            // both booleans default to false when absent.
            2 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 0
                var saveDefaultAccount = false
                var fromCrossClientAuth = false
                var accountAccessor: IBinder? = null
                var connectionInfo: ConnectionInfo? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> accountAccessor = SafeParcelReader.readIBinder(parcel, header)
                        3 -> connectionInfo = SafeParcelReader.createParcelable(
                            parcel, header, ConnectionInfo.CREATOR
                        ) as ConnectionInfo?
                        4 -> saveDefaultAccount = SafeParcelReader.readBoolean(parcel, header)
                        5 -> fromCrossClientAuth = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ResolveAccountResponse(version, accountAccessor, connectionInfo, saveDefaultAccount, fromCrossClientAuth)
            }

            // Reads a RootTelemetryConfiguration with five fields, all defaulting to false or 0.
            // Type 5 also nests this class as its field 1 through
            // RootTelemetryConfiguration.CREATOR.
            3 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 0
                var invocationTelemetryEnabled = false
                var timingTelemetryEnabled = false
                var batchPeriod = 0
                var maxInvocationsPerBatch = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header)
                        3 -> timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header)
                        4 -> batchPeriod = SafeParcelReader.readInt(parcel, header)
                        5 -> maxInvocationsPerBatch = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                RootTelemetryConfiguration(
                    version,
                    invocationTelemetryEnabled,
                    timingTelemetryEnabled,
                    batchPeriod,
                    maxInvocationsPerBatch
                )
            }

            // Reads a ServiceConnectionInfo. Field 2 fills features and field 4 fills
            // serverOptions, so the field ids do not follow the order in which the values are
            // later set.
            4 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var extras: Bundle? = null
                var serverOptions: ServerOptions? = null
                var connectionType = 0
                var features: Array<ClientFeature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> extras = SafeParcelReader.createBundle(parcel, header)
                        2 -> features = SafeParcelReader.createTypedArray(
                            parcel, header, ClientFeature.CREATOR
                        ) as Array<ClientFeature>?
                        3 -> connectionType = SafeParcelReader.readInt(parcel, header)
                        4 -> serverOptions = SafeParcelReader.createParcelable(
                            parcel, header, ServerOptions.CREATOR
                        ) as ServerOptions?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Unlike the other tagged branches, this one uses a no-argument constructor and
                // assigns the four fields after the read loop has finished.
                val info = ServiceConnectionInfo()
                info.extras = extras
                info.features = features
                info.connectionType = connectionType
                info.serverOptions = serverOptions
                info
            }

            // Reads ServerOptions, whose two int arrays are parsed by hand instead of through a
            // reader helper.
            5 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var rootConfiguration: RootTelemetryConfiguration? = null
                var invocationMethods: IntArray? = null
                var absentMethods: IntArray? = null
                var invocationTelemetryEnabled = false
                var timingTelemetryEnabled = false
                var maxInvocations = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> rootConfiguration = SafeParcelReader.createParcelable(
                            parcel, header, RootTelemetryConfiguration.CREATOR
                        ) as RootTelemetryConfiguration?
                        2 -> invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header)
                        3 -> timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, header)
                        // readSize gives the payload length in bytes; a size of 0 leaves
                        // invocationMethods null. Otherwise createIntArray reads the array and the
                        // position is forced to position + size, so the loop resumes right after
                        // the field whatever the array read consumed. For example, size 16
                        // starting at p resumes at p + 16.
                        4 -> {
                            val size = SafeParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                invocationMethods = null
                            } else {
                                invocationMethods = parcel.createIntArray()
                                parcel.setDataPosition(position + size)
                            }
                        }
                        5 -> maxInvocations = SafeParcelReader.readInt(parcel, header)
                        // Same handling as field 4, but for absentMethods: size 0 gives null,
                        // otherwise the array is read and the position is set to the field's end.
                        6 -> {
                            val size = SafeParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                absentMethods = null
                            } else {
                                absentMethods = parcel.createIntArray()
                                parcel.setDataPosition(position + size)
                            }
                        }
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ServerOptions(
                    rootConfiguration,
                    invocationTelemetryEnabled,
                    timingTelemetryEnabled,
                    invocationMethods,
                    maxInvocations,
                    absentMethods
                )
            }

            // Reads a GetServiceRequest written by the companion writeToParcel. Fields missing
            // from the parcel keep non-null defaults: an empty Bundle,
            // GetServiceRequest.DEFAULT_SCOPES, and DEFAULT_FEATURES.
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var extraArgs: Bundle? = Bundle()
                var scopes: Array<Scope>? = GetServiceRequest.DEFAULT_SCOPES
                var defaultFeatures: Array<ClientFeature>? = GetServiceRequest.DEFAULT_FEATURES
                var callingPackage: String? = null
                var accountAccessor: IBinder? = null
                var account: Account? = null
                var attributionTag: String? = null
                var version = 0
                var serviceId = 0
                var clientVersion = 0
                var supportsConnectionInfo = false
                var requestId = 0
                var requestingTelemetry = false
                // apiFeatures starts out as the DEFAULT_FEATURES array itself, not as any parsed
                // field 10. If field 10 is present and field 11 absent, defaultFeatures holds the
                // parsed array while apiFeatures still holds the defaults.
                var apiFeatures: Array<ClientFeature>? = defaultFeatures
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> serviceId = SafeParcelReader.readInt(parcel, header)
                        3 -> clientVersion = SafeParcelReader.readInt(parcel, header)
                        4 -> callingPackage = SafeParcelReader.createString(parcel, header)
                        5 -> accountAccessor = SafeParcelReader.readIBinder(parcel, header)
                        // A field that is present overrides its default, and a null array read
                        // here replaces DEFAULT_SCOPES with null.
                        6 -> scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                        7 -> extraArgs = SafeParcelReader.createBundle(parcel, header)
                        8 -> account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR) as Account?
                        10 -> defaultFeatures = SafeParcelReader.createTypedArray(
                            parcel, header, ClientFeature.CREATOR
                        ) as Array<ClientFeature>?
                        11 -> apiFeatures = SafeParcelReader.createTypedArray(
                            parcel, header, ClientFeature.CREATOR
                        ) as Array<ClientFeature>?
                        12 -> supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, header)
                        13 -> requestId = SafeParcelReader.readInt(parcel, header)
                        14 -> requestingTelemetry = SafeParcelReader.readBoolean(parcel, header)
                        15 -> attributionTag = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Argument order matches the field ids 1 to 15 with 9 left out, the same sequence
                // the writer uses.
                GetServiceRequest(
                    version,
                    serviceId,
                    clientVersion,
                    callingPackage,
                    accountAccessor,
                    scopes,
                    extraArgs,
                    account,
                    defaultFeatures,
                    apiFeatures,
                    supportsConnectionInfo,
                    requestId,
                    requestingTelemetry,
                    attributionTag
                )
            }

            // From here on, reads are positional with no headers, so every branch depends on the
            // read order matching its writer. Timing reads its own fields in its constructor.
            7 -> Timing(parcel)

            // Trace is built from the parcel with false as its second argument.
            8 -> Trace(parcel, false)

            // Named arguments are evaluated in the order written, so the three ints are read as
            // year, then month, then day.
            9 -> SelectedIxbeNix(
                year = parcel.readInt(),
                month = parcel.readInt(),
                day = parcel.readInt()
            )

            // Reads four CustomTextFieldState values back to back, then an int where any nonzero
            // value means true.
            10 -> {
                val creator = CustomTextFieldState.CREATOR
                val firstField = creator.createFromParcel(parcel)
                val secondField = creator.createFromParcel(parcel)
                val thirdField = creator.createFromParcel(parcel)
                val fourthField = creator.createFromParcel(parcel)
                RegisterState(firstField, secondField, thirdField, fourthField, parcel.readInt() != 0)
            }

            // Arguments are evaluated left to right, so this list is the exact read order. Enum
            // values are read by name through valueOf; a null string throws at the !!, and an
            // unknown name throws IllegalArgumentException. Each nullable Language or
            // LimitedAgesSliderRange is preceded by an int marker: 0 gives null, and any other
            // value reads the object.
            11 -> UpsertChildState(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                CustomTextFieldState.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Instant2?,
                parcel.readParcelable<SelectedIxbeNix>(UpsertChildState::class.java.classLoader),
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                Gender.valueOf(parcel.readString()!!),
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() != 0) Language.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                AgeLimitPreference.valueOf(parcel.readString()!!),
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                ChildHomeScreenPreference.valueOf(parcel.readString()!!),
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                parcel.readInt().let { count ->
                    ArrayList<Age>(count).also { ages ->
                        repeat(count) {
                            // The list is prefixed by its count, so a count of 2 reads exactly two
                            // Age objects and a count of 0 yields an empty list.
                            ages.add(Age.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                FloatRange(parcel.readFloat(), parcel.readFloat()),
                FloatRange(parcel.readFloat(), parcel.readFloat()),
                if (parcel.readInt() != 0) LimitedAgesSliderRange.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                parcel.readParcelable<UiText>(UpsertChildState::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // SessionCallback reads its own fields from the parcel in its constructor.
            12 -> SessionCallback(parcel)

            // readString may return null, which is passed straight to DynamicString.
            13 -> DynamicString(parcel.readString())

            // Layout: two ints, an argument count, then that many values read with readValue using
            // PluralString's class loader. A count of 2 fills args[0] and args[1], and a count of
            // 0 gives an empty array.
            14 -> {
                val first = parcel.readInt()
                val second = parcel.readInt()
                val argCount = parcel.readInt()
                val args = arrayOfNulls<Any>(argCount)
                for (i in 0 until argCount) {
                    args[i] = parcel.readValue(PluralString::class.java.classLoader)
                }
                PluralString(first, second, args)
            }

            // Two ints, passed in the order read.
            15 -> StringArrayItem(parcel.readInt(), parcel.readInt())

            // Like PluralString but with a single leading int, followed by the count and the
            // values read through FormattedString's class loader.
            16 -> {
                val resId = parcel.readInt()
                val argCount = parcel.readInt()
                val args = arrayOfNulls<Any>(argCount)
                for (i in 0 until argCount) {
                    args[i] = parcel.readValue(FormattedString::class.java.classLoader)
                }
                FormattedString(resId, args)
            }

            // Attachment and Reaction each read themselves through a parcel constructor.
            17 -> Attachment(parcel)

            18 -> Reaction(parcel)

            // Reads name first and code second, so the writer has to use the same order.
            19 -> {
                val tag = Tag()
                tag.name = parcel.readString()
                tag.code = parcel.readInt()
                tag
            }

            // The empty lists and the null primaryId set first are replaced by the later reads, so
            // the finished object holds exactly what the parcel gave, nulls included. The read
            // order is activeIds, addedIds, attachments, selectedIndex, primaryId, stateKeys,
            // reactions, tags.
            20 -> {
                val conversation = Conversation()
                conversation.primaryId = null
                conversation.stateKeys = ArrayList<String>()
                conversation.reactions = ArrayList<Reaction>()
                conversation.activeIds = parcel.createStringArrayList()
                conversation.addedIds = parcel.createStringArrayList()
                // Builds an array of Attachment through its CREATOR, the same class type 17
                // produces.
                conversation.attachments = parcel.createTypedArray(Attachment.CREATOR)
                conversation.selectedIndex = parcel.readInt()
                conversation.primaryId = parcel.readString()
                conversation.stateKeys = parcel.createStringArrayList()
                conversation.reactions = parcel.createTypedArrayList(Reaction.CREATOR)
                conversation.tags = parcel.createTypedArrayList(Tag.CREATOR)
                conversation
            }

            // Profile reads itself through its parcel constructor.
            21 -> Profile(parcel)

            // One CustomTextFieldState followed by an int flag, where nonzero means true.
            22 -> LoginState(CustomTextFieldState.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)

            // Named arguments are read in the order written; the Uri goes through readParcelable
            // and sentAt through readSerializable, each cast to a nullable type.
            23 -> SupportMessage(
                id = parcel.readInt(),
                body = parcel.readString(),
                attachmentUrl = parcel.readString(),
                attachmentUri = parcel.readParcelable<Uri>(SupportMessage::class.java.classLoader),
                isSentBySupportTeam = parcel.readInt() != 0,
                sentAt = parcel.readSerializable() as Timestamp?
            )

            // Two longs, passed in the order read.
            24 -> TimeRange(parcel.readLong(), parcel.readLong())

            // The Toggle constructor reads its own part first; a single byte follows, and any
            // nonzero byte sets isChecked.
            25 -> {
                val toggle = Toggle(parcel)
                toggle.isChecked = parcel.readByte() != 0.toByte()
                toggle
            }

            // Delegates wholly to the versioned-parcelable ParcelImpl constructor.
            26 -> ParcelImpl(parcel)

            // The destination enum is read by name. A captcha marker of 0 gives null and any other
            // value reads a MathCaptcha; a string and two int flags follow.
            27 -> ChildLockState(
                ChildLockDestination.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else MathCaptcha.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // Two strings, passed in the order read.
            28 -> SubmitTicketRequest(parcel.readString(), parcel.readString())

            else -> {
                // Reached for any type outside 0 to 28, negatives included. Unlike RegisterState,
                // the flag is read before the four fields, and a second flag is read after them.
                val flag = parcel.readInt() != 0
                val creator = CustomTextFieldState.CREATOR
                val firstField = creator.createFromParcel(parcel)
                val secondField = creator.createFromParcel(parcel)
                val thirdField = creator.createFromParcel(parcel)
                val fourthField = creator.createFromParcel(parcel)
                EditProfileState(flag, firstField, secondField, thirdField, fourthField, parcel.readInt() != 0)
            }
        }
    }

    /**
     * The unchecked cast is needed because each branch builds an array of its concrete class, and
     * Kotlin has no other way to return it as Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Uses the same type-to-class mapping as createFromParcel, so any other value allocates an
        // EditProfileState array. Every slot starts out null.
        return when (type) {
            0 -> arrayOfNulls<MethodInvocation>(size)
            1 -> arrayOfNulls<ResolveAccountRequest>(size)
            2 -> arrayOfNulls<ResolveAccountResponse>(size)
            3 -> arrayOfNulls<RootTelemetryConfiguration>(size)
            4 -> arrayOfNulls<ServiceConnectionInfo>(size)
            5 -> arrayOfNulls<ServerOptions>(size)
            6 -> arrayOfNulls<GetServiceRequest>(size)
            7 -> arrayOfNulls<Timing>(size)
            8 -> arrayOfNulls<Trace>(size)
            9 -> arrayOfNulls<SelectedIxbeNix>(size)
            10 -> arrayOfNulls<RegisterState>(size)
            11 -> arrayOfNulls<UpsertChildState>(size)
            12 -> arrayOfNulls<SessionCallback>(size)
            13 -> arrayOfNulls<DynamicString>(size)
            14 -> arrayOfNulls<PluralString>(size)
            15 -> arrayOfNulls<StringArrayItem>(size)
            16 -> arrayOfNulls<FormattedString>(size)
            17 -> arrayOfNulls<Attachment>(size)
            18 -> arrayOfNulls<Reaction>(size)
            19 -> arrayOfNulls<Tag>(size)
            20 -> arrayOfNulls<Conversation>(size)
            21 -> arrayOfNulls<Profile>(size)
            22 -> arrayOfNulls<LoginState>(size)
            23 -> arrayOfNulls<SupportMessage>(size)
            24 -> arrayOfNulls<TimeRange>(size)
            25 -> arrayOfNulls<Toggle>(size)
            26 -> arrayOfNulls<ParcelImpl>(size)
            27 -> arrayOfNulls<ChildLockState>(size)
            28 -> arrayOfNulls<SubmitTicketRequest>(size)
            else -> arrayOfNulls<EditProfileState>(size)
        } as Array<Any?>
    }
}
