/*
 * Collects standalone helpers: string-to-code parsers for unit and gradient-spread names, a
 * log-level check against a LevelLogger, database routines that rebuild the catalog sections and
 * store a video playback position through CommonHelpers.runInTransaction, provider factories, and
 * small string, collection and bit-flag utilities. The functions share no state. The database ones
 * use the receiver's database. The only required order is inside loadAllSections: the five clear
 * calls run first, then the five writes, then the five reads.
 */
package app.dispatch2

import android.os.Bundle
import app.binding.Binding
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Category
import app.catalog.CoreData
import app.catalog.Language
import app.catalog.Year
import app.coroutines.ContextSwitcher
import app.coroutines.ContextType
import app.database.CacheHolder
import app.database.DaoDispatchAction
import app.database.StoreHolder
import app.database.VideoPlayerFileQuery
import app.database.VideoPlayerFileWriter
import app.di.AppComponent
import app.di.ServiceProvider
import app.di.SwitchingProvider
import app.di.ViewModelDependencies
import app.entity.AccentEntity
import app.entity.AgeEntity
import app.entity.CategoryEntity
import app.entity.LanguageEntity
import app.entity.VideoPlayerFileEntity
import app.entity.YearEntity
import app.listener.Listener
import app.listener.ListenerAdapter
import app.logging.LevelLogger
import app.measure.Dimensions
import app.registry.ListenerRegistry
import app.sink.ValueSink
import app.sinkutil.SinkUtils
import app.source.ValueSource
import app.svg.SvgAttribute
import app.text.extractDigits
import app.util5.CommonHelpers
import di.scoped.InjectableProvider
import di.scoped.ScopedProvider
import org.xml.sax.Attributes
import java.util.Collections

/**
 * Maps a unit name to a code 1..9 by exact, case-sensitive match. For example, "mm" gives 6, while
 * "MM" throws IllegalArgumentException; null throws NullPointerException before matching.
 */
fun parseUnit(name: String?): Int {
	if (name == null) {
		throw NullPointerException("Name is null")
	}
	return when (name) {
		"px" -> 1
		"em" -> 2
		"ex" -> 3
		"in" -> 4
		"cm" -> 5
		"mm" -> 6
		"pt" -> 7
		"pc" -> 8
		"percent" -> 9
		else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.${name}")
	}
}

fun dispatchLogLevel(handler: LevelLogger, level: Int): Boolean {
	// Level codes 1..5 (ERROR..TRACE) map to severities 40..0
	val severity = when (level) {
		1 -> 40
		2 -> 30
		3 -> 20
		4 -> 10
		5 -> 0
		else -> throw NullPointerException()
	}
	// The second when turns the severity into an enabled check: level 2 gives 30, which asks
	// handler.isWarnEnabled(). A level outside 1..5 already threw NullPointerException above.
	return when (severity) {
		0 -> handler.isTraceEnabled()
		10 -> handler.isDebugEnabled()
		20 -> handler.isInfoEnabled()
		30 -> handler.isWarnEnabled()
		40 -> handler.isErrorEnabled()
		else -> throw IllegalArgumentException("Level [${
			when (level) {
				1 -> "ERROR"
				2 -> "WARN"
				3 -> "INFO"
				4 -> "DEBUG"
				5 -> "TRACE"
				else -> "null"
			}
		}] not recognized.")
	}
}

/**
 * Suspends until the switcher moves to ContextType.Main and returns whatever switchTo yields.
 */
suspend fun runInMainContext(dispatcher: ContextSwitcher): Any? {
	return dispatcher.switchTo(ContextType.Main)
}

/**
 * The unchecked casts assume each read returns a list of the named entity type; any other result
 * fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CacheHolder.loadAllSections(
	ages: List<Age>?,
	languages: List<Language>?,
	categories: List<Category>?,
	releaseYears: List<Year>?,
	languageAccents: List<Accent>?,
): CoreData {
	// Each section is cleared by its own runInTransaction call, using the same flag pair (false,
	// true) as the writes below.
	CommonHelpers.runInTransaction(::clearLanguageAccents, database, false, true)
	CommonHelpers.runInTransaction(::clearCategories, database, false, true)
	CommonHelpers.runInTransaction(::clearReleaseYears, database, false, true)
	CommonHelpers.runInTransaction(::clearMinimumAges, database, false, true)
	CommonHelpers.runInTransaction(::clearLanguages, database, false, true)
	// A null list is written as empty, so that section stays empty after its clear. The integer
	// given to DaoDispatchAction differs per section (ages 0, years 1, languages 2, accents 3,
	// categories 4) and must stay paired with its list.
	CommonHelpers.runInTransaction(DaoDispatchAction(this, ages ?: emptyList(), 0), database, false, true)
	CommonHelpers.runInTransaction(DaoDispatchAction(this, languages ?: emptyList(), 2), database, false, true)
	CommonHelpers.runInTransaction(DaoDispatchAction(this, categories ?: emptyList(), 4), database, false, true)
	CommonHelpers.runInTransaction(DaoDispatchAction(this, releaseYears ?: emptyList(), 1), database, false, true)
	CommonHelpers.runInTransaction(DaoDispatchAction(this, languageAccents ?: emptyList(), 3), database, false, true)
	// The result is read back from the database with flags (true, false) rather than built from
	// the input lists.
	return CoreData(
		minimumAges = (CommonHelpers.runInTransaction(::getMinimumAges, database, true, false) as List<AgeEntity>).map {
			// The fourth argument is extractDigits applied to the title, and the third is always
			// null.
			Age(
				it.id,
				it.title,
				null,
				extractDigits(it.title),
				it.isSquare
			)
		}, languages = (CommonHelpers.runInTransaction(::getLanguages, database, true, false) as List<LanguageEntity>).map {
			Language(
				languageEntityId = it.id,
				language = it.language,
				source = it.source
			)
		}, categories = (CommonHelpers.runInTransaction(::getCategories, database, true, false) as List<CategoryEntity>).map {
			Category(
				categoryEntityId = it.id,
				category = it.category
			)
		}, releaseYears = (CommonHelpers.runInTransaction(::getReleaseYears, database, true, false) as List<YearEntity>).map {
			Year(
				yearEntityId = it.id,
				year = it.year
			)
		}, languageAccents = (CommonHelpers.runInTransaction(::getLanguageAccents, database, true, false) as List<AccentEntity>).map {
			Accent(
				languageAccentEntityId = it.id,
				accent = it.accent
			)
		}
	)
}

fun combineFlags(type: Int, trivialTypes: Int, flattenedTypes: Int, trivialFlattenedTypes: Int): Int {
	// ORs the four masks together with 0x80, which is always set; for example, 1, 2, 4, 0 gives
	// 0x87.
	return type or trivialTypes or flattenedTypes or 0x80 or trivialFlattenedTypes
}

// The low three bits must be 4, or 3 when that is allowed
fun isMatchingType(composableAnnotationMatch: Int, quote: Boolean): Boolean {
	// For example, 12 (binary 1100) has low bits 4 and matches; 11 (1011) has low bits 3 and
	// matches only when quote is true.
	if ((composableAnnotationMatch and 7) == 4) return true
	return quote && (composableAnnotationMatch and 7) == 3
}

fun hashListWithSeed(base: Int, multiplier: Int, list: List<*>): Int {
	// Int overflow wraps silently. For example, base 1, multiplier 31 and an empty list (hashCode
	// 1) give 62.
	return (base + list.hashCode()) * multiplier
}

fun Attributes.getLocalNameOrdinal(index: Int): Int {
	// Resolves the attribute's local name at index through SvgAttribute.fromName and returns that
	// constant's position.
	return SvgAttribute.fromName(getLocalName(index)).ordinal
}

/**
 * state is read only after both calls on column have run.
 */
fun setAndGetValue(column: e1.s_2, fntype: Int, flag: Boolean, state: e1.w2<*>): Any? {
	column.a0(fntype)
	column.p(flag)
	return state.getValue()
}

fun ArrayList<*>.getFromEnd(index: Int): Any? {
	// Index counts back from the end starting at 1, so 1 is the last element; 0 or a value above
	// size throws IndexOutOfBoundsException.
	return this[size - index]
}

fun concatInt(value: Int, prefix: String): String {
	return prefix + value
}

fun concatLong(value: Long, prefix: String): String {
	return prefix + value
}

fun concatAround(second: String, first: Int, third: Int, fourth: String): String {
	// Output order differs from parameter order: ("a", 1, 2, "b") gives "a1b2".
	return second + first + fourth + third
}

fun concatStrings(second: String, fourth: String): String {
	return second + fourth
}

fun StringBuilder.three(first: String, second: String, third: String): String {
	// Appends to the receiver, so repeated calls on one builder return all earlier text as well.
	append(first)
	append(second)
	append(third)
	return toString()
}

fun StringBuilder.combineWithStringAppend(first: Boolean, fourth: String): String {
	// The Boolean appends as "true" or "false".
	append(first)
	append(fourth)
	return toString()
}

fun singleItemMap(itemType: Class<*>, itemInitialValue: Binding): HashMap<Class<*>, Binding> {
	val map = HashMap<Class<*>, Binding>()
	map[itemType] = itemInitialValue
	return map
}

fun <K, V> HashMap<K, V>.toUnmodifiableCopy(): Map<K, V> {
	// Copies before wrapping, so later changes to the receiver do not show through; iteration
	// order follows HashMap.
	val linkedHashMap: HashMap<K, V> = HashMap(this)
	return Collections.unmodifiableMap(linkedHashMap)
}

fun scopedServiceProvider(component: AppComponent, obj: Int): InjectableProvider {
	return ScopedProvider.scopedOf(ServiceProvider(component, obj, 1))
}

fun scopedSwitchingProvider(
	handler: AppComponent,
	holder: ViewModelDependencies,
	obj: Int,
): InjectableProvider {
	return ScopedProvider.scopedOf(SwitchingProvider(handler, holder, obj))
}

fun checkMeasurements(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
	Dimensions.checkValue(first)
	Dimensions.checkValue(second)
	Dimensions.checkValue(third)
	Dimensions.checkValue(fourth)
	Dimensions.checkValue(fifth)
}

/**
 * Any non-null value throws ClassCastException; only null passes.
 */
fun requireNull(value: Any?) {
	if (value != null) {
		throw ClassCastException()
	}
}

fun forwardAndFinish(source: ValueSource, target: ValueSink, finished: ValueSink) {
	// Reads source once and writes it to target before finishing the separate finished sink.
	target.write(source.read())
	SinkUtils.finish(finished)
}

fun registerListener(listener: Listener, registry: ListenerRegistry) {
	registry.register(ListenerAdapter(listener))
}

fun Bundle.hasKey(first: String, second: String, third: String, fourth: String): Boolean {
	// Only fourth is checked; first, second and third are ignored.
	return containsKey(fourth)
}

suspend fun StoreHolder.saveVideoPlayerFile(fileId: Long, childId: Long, timestamp: Long) {
	// An existing row keeps its own ids and extra and is written with mode 1. A missing row is
	// created with extra set to null and written with mode 0.
	val file = CommonHelpers.runInTransaction(VideoPlayerFileQuery(1, fileId, childId), database, true, false) as VideoPlayerFileEntity?
	val seconds = timestamp / 1000
	if (file != null) {
		val entity = VideoPlayerFileEntity(file.childId, file.fileId, if (seconds < 0L) 0L else seconds, file.extra)
		CommonHelpers.runInTransaction(VideoPlayerFileWriter(this, entity, 1), database, false, true)
	} else {
		val entity = VideoPlayerFileEntity(childId, fileId, if (seconds < 0L) 0L else seconds, null)
		CommonHelpers.runInTransaction(VideoPlayerFileWriter(this, entity, 0), database, false, true)
	}
}

/**
 * Follows the same exact-match and null rules as parseUnit; for example, "reflect" gives 2.
 */
fun parseGradientSpread(name: String?): Int {
	if (name == null) {
		throw NullPointerException("Name is null")
	}
	return when (name) {
		"pad" -> 1
		"reflect" -> 2
		"repeat" -> 3
		else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.${name}")
	}
}
