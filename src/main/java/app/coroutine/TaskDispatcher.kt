/*
 * Wraps an integer selector and an untyped payload in a callable. On each call it casts the
 * payload to the type that selector expects and performs one small operation on it. A payload of
 * the wrong type makes the cast throw ClassCastException. Any selector other than 0 to 28,
 * negatives included, falls into the final toggle branch. Some branches return Unit and exist only
 * for their side effects, while others return a value built from the payload, so the code that
 * creates an instance must know which kind it chose.
 */
package app.coroutine

import actions.BuilderAction

import adapters.SourceAdapter

import analytics.ParamBundle

import androidx.lifecycle.a1_2
import androidx.lifecycle.q0_2

import binding.BoundCall

import bridge.BridgeCallback
import bridge.BridgeHost

import builders.DescriptorBuilders

import cache.CacheHolder

import app.catalog.Cartoon
import app.catalog.Language
import catalog.LanguageTag

import central.StateRegistry

import checks.Conditions

import classpath.ArchiveOpener
import classpath.ClasspathFileSystem

import codecs.PolymorphicCodec

import com.google.android.gms.internal.measurement.a4_2

import commands.CommandBus
import commands.Commands

import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.DescriptorKind

import details.EpisodeDetails

import events.StartEvent
import events.StopEvent

import filestore.ActiveFiles

import filters.EntryFilter

import app.ui.DispatchingFunction

import geometry.Offset

import hashing.DescriptorHashes

import java.io.File
import java.net.URI
import java.net.URL
import java.util.Collections
import java.util.Enumeration

import jobs.PendingTask

import loading.LoadTask

import media.MediaItem

import paths.PathFactory

import playback.PlaybackItem

import refs.DatabaseRef

import render.RenderTarget

import sources.Source

import sqlite.DatabaseOpenHelper
import sqlite.OpenHelperConfig

import storage.DatabaseFactory

import toggle.ToggleNode

import tracking.ProgressTracker

import ui.ClickHandler
import app.ui2.ListLayoutState
import ui.SelectionState

import worker.WorkRunnable
import worker.WorkScheduler

// Runs one of several small deferred actions, chosen by kind, against the captured payload
class TaskDispatcher(
    val kind: Int,
    val payload: Any?,
): () -> Any? {
    /**
     * Nothing is cached between calls, so invoking the same instance twice repeats any side
     * effect, such as a click, a dispatch or a scheduled runnable.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                StateRegistry.refresh(payload as AvailableState)
                Unit
            }
            1 -> (payload as DatabaseFactory).open(":memory:")
            2 -> (payload as BoundCall).run { target.resolve(argument) }
            3 -> q0_2.f(payload as a1_2)
            4 -> (payload as LoadTask).start()
            5 -> {
                payload as SelectionState
                true
            }
            6 -> with(payload as ClickHandler) {
                onClick()
                Unit
            }
            7 -> with(payload as ListLayoutState) {
                // The action is skipped while isBusy is true, and a null onAction is ignored, so a
                // tap during ongoing work does nothing.
                if (!isBusy.value) onAction?.invoke()
                Unit
            }
            8 -> with(payload as File) {
                // The removal runs under ActiveFiles.lock, so it is serialized with other code
                // that holds the same lock. The key is the absolute path, so a relative File still
                // matches an entry stored by its absolute form.
                synchronized(ActiveFiles.lock) { ActiveFiles.paths.remove(absolutePath) }
                Unit
            }
            9 -> {
                (payload as PendingTask).complete()
                Unit
            }
            10 -> with(payload as WorkScheduler) {
                executor().execute(WorkRunnable(this, 0))
                Unit
            }
            11 -> with (payload as StartEvent) {
                val source = params
                key!!
                // The non-null assertion on key above throws NullPointerException before any
                // bundle is built when the event has no key. Otherwise a fresh ParamBundle is
                // filled from the event's params and returned.
                ParamBundle().apply { a4_2.V(source, this) }
            }
            12 -> with (payload as StopEvent) {
                val source = params
                key!!
                ParamBundle().apply { a4_2.V(source, this) }
            }
            13 -> SourceAdapter(payload as Source)
            14 -> (payload as CacheHolder).store.entry.value
            // Only the first listed language is examined. An empty list, a null title or a title
            // outside the table all yield null.
            15 -> when ((((payload as Cartoon).languages as List<*>).firstOrNull() as Language?)?.title) {
                "\u0627\u0646\u06af\u0644\u06cc\u0633\u06cc" -> LanguageTag.ENGLISH
                "\u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc"-> LanguageTag.SPANISH
                "\u0641\u0631\u0627\u0646\u0633\u0648\u06cc"-> LanguageTag.FRENCH
                "\u0639\u0631\u0628\u06cc"-> LanguageTag.ARABIC
                "\u0622\u0644\u0645\u0627\u0646\u06cc"-> LanguageTag.GERMAN
                "\u0686\u06cc\u0646\u06cc"-> LanguageTag.CHINESE
                else -> null
                }
             // Maps a single language string through the same table as kind 15, so adding a
             // language means updating both tables.
             16 -> when ((payload as EpisodeDetails).language) {
                "\u0627\u0646\u06af\u0644\u06cc\u0633\u06cc" -> LanguageTag.ENGLISH
                "\u0627\u0633\u067e\u0627\u0646\u06cc\u0627\u06cc\u06cc" -> LanguageTag.SPANISH
                "\u0641\u0631\u0627\u0646\u0633\u0648\u06cc" -> LanguageTag.FRENCH
                "\u0639\u0631\u0628\u06cc" -> LanguageTag.ARABIC
                "\u0622\u0644\u0645\u0627\u0646\u06cc" -> LanguageTag.GERMAN
                "\u0686\u06cc\u0646\u06cc" -> LanguageTag.CHINESE
                else -> null
            }
            17 -> {
                val classpathFileSystem = payload as ClasspathFileSystem
                val classLoader = classpathFileSystem.classLoader
                val fileSystem = classpathFileSystem.fileSystem
                // Asking for the empty resource name returns one URL per classpath root.
                val resources: Enumeration<URL> = classLoader.getResources("")
                // Plain directories on the classpath, followed by the jar files that carry a manifest
                val classes = Collections.list(resources)
                        .mapNotNull { url ->
                            if (url.protocol != "file") return@mapNotNull null
                            // Roots with any protocol other than file are dropped here. Jar roots
                            // are picked up below through their manifests.
                            Pair(fileSystem, PathFactory.fromFile(File(url.toURI())))
                        } +
                    Collections.list(classLoader.getResources(
                        "META-INF/MANIFEST.MF")).mapNotNull { urlPath ->
                        val urlString = urlPath.toString()
                        // For a URL like "jar:file:/x/app.jar!/META-INF/MANIFEST.MF", substring(4,
                        // index of "!") gives "file:/x/app.jar", which URI.create and File turn
                        // into the archive path. A URL without "!" or without the jar:file: prefix
                        // is skipped.
                        val indexOfSeparator = urlString.indexOf("!")
                        if (urlString.startsWith("jar:file:") && indexOfSeparator != -1) {
                            Pair(ArchiveOpener.open(PathFactory.fromFile(File(
                                URI.create(urlString.substring(4, indexOfSeparator)))),
                                fileSystem, EntryFilter(3)), ClasspathFileSystem.root)
                        } else null
                    }
                // The result is a list of pairs with directories first, each paired with the
                // shared fileSystem, followed by opened archives, each paired with
                // ClasspathFileSystem.root.
                classes
            }
            18 -> (payload as Offset).current().offset
            19 -> with(payload as ProgressTracker) {
                // Reports only when the tracker is not stopped, has not already reported, its
                // session state passes Conditions.isActive and elapsed exceeds 500. An elapsed
                // value of exactly 500 does not qualify, while 501 does.
                if (!stopped && !reported && Conditions.isActive(session.state) && elapsed > 500L) {
                   report()
                }
                Unit
            }
            20 -> with(payload as PolymorphicCodec) {
                // The descriptor is named kotlinx.serialization.Polymorphic, uses the open kind,
                // has no type parameters and is wrapped together with the codec's baseClass.
                ContextualDescriptor(DescriptorBuilders.build("kotlinx.serialization.Polymorphic", DescriptorKind.open,
                    emptyArray(), BuilderAction(26, this)), baseClass)
            }
            21 -> with((payload as DispatchingFunction)() as File) {
                // The supplier is invoked on every call. A file whose extension is not
                // preferences_pb throws IllegalStateException with this message; otherwise its
                // absolute form is returned.
                check(extension == "preferences_pb") {
                    "File extension for file: $this does not match required extension " + "for Preferences file: preferences_pb".toString()
                }
                absoluteFile
            }
            22 -> PlaybackItem(payload as MediaItem)
            23 -> {
                (payload as CommandBus).dispatch(Commands.reset)
                Unit
            }
            24 -> BridgeCallback(0, payload as BridgeHost)
            25 -> with(payload as DescriptorImpl) {
                DescriptorHashes.compute(this, typeParameters) }
            26 -> with(payload as OpenHelperConfig) {
                // Each helper receives a new DatabaseRef whose database starts as null, and
                // write-ahead logging is switched on or off from the config before the helper is
                // returned.
                DatabaseOpenHelper(context, name, DatabaseRef().apply { database = null }, callback)
                    .apply { setWriteAheadLoggingEnabled(writeAheadLogging) }
            }
            27 -> payload as RenderTarget
            // Any object array passes this cast, and the returned iterator walks it in index
            // order.
            28 -> (payload as Array<Any?>).iterator()
            else -> with(payload as ToggleNode) {
                // Requests the opposite of the current checked state, so a checked node is asked
                // to become unchecked and an unchecked node to become checked.
                onToggle(!checked)
                Unit
            }
        }
    }
}
