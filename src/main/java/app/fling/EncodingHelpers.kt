/*
 * Small stateless helpers for building format structures, folding hash values, appending to string
 * builders and writing to recorders. The emit functions wrap a directive in a BasicStructure and
 * pass it to a builder's target or an appender. writeFormats and writeNamedField run each builder
 * block against a fresh empty sub-builder, then wrap that sub-builder's collected items in a
 * ConcatenatedStructure before adding them to the parent. The hash helpers each perform one step
 * of result = (result + hash) * multiplier, so callers chain them by passing the previous result
 * back in.
 */
package app.fling

import builders.ListFactory
import callbacks.BuilderBlock
import callbacks.EntryBlock
import collectors.ItemCollector
import composing.Recorder
import composing.RecorderOps
import decoding.DecodeSettings
import decoding.DecodedItems
import decoding.Decoder
import errors.ErrorReporter
import formats.BuilderBase
import formats.DefaultDirective
import formats.FieldSink
import formats.FormatAppender
import formats.FormatBuilder
import formats.FormatHandle
import formats.LastValueDirective
import formats.NullValueDirective
import formats.PaddingMode
import formats.RetainedValueDirective
import formats.StaticValueDirective
import hashing.LongHash
import kotlin.KotlinNothingValueException
import layout.FlagHolder
import layout.FlagTarget
import layout.FlagTargetImpl
import maps.EntrySource
import metrics.DpText
import slots.SlotBuffer
import streams.StreamCursor
import structures.AlternativesStructure
import structures.BasicStructure
import structures.CachedStructure
import structures.ConcatenatedStructure
import structures.ConstantStructure
import structures.OptionalStructure
import structures.WrappedStructure
import styles.StyleValue
import textual.PackedText
import values.AttachedValue
import values.KeyedValue

fun emitStaticValue(w: FormatBuilder) { val padding = PaddingMode.ZERO; w.target.f(BasicStructure(StaticValueDirective(padding))) }

fun closeHandle(j: FormatHandle) { val padding = PaddingMode.ZERO; j.close() }

fun concatThree(s: String, s1: String, s2: String): String = s + s1 + s2

fun emitLastValue(w: FormatBuilder) { val padding = PaddingMode.ZERO; w.target.f(BasicStructure(LastValueDirective(padding))) }

fun hasPrecisionFlag(d0: FlagHolder): Boolean = d0.hasFlag(7)

fun castFailure(o: Any): ClassCastException { return ClassCastException() }

fun setLengthFlag(l: FlagTarget) { (l as FlagTargetImpl).setFlags(8, false, true) }

/**
 * Unlike the other emitters, the basic structure is wrapped again in a WrappedStructure before it
 * reaches the target.
 */
fun emitRetainedValue(w: FormatBuilder) { val padding = PaddingMode.ZERO; w.target.f(WrappedStructure(BasicStructure(RetainedValueDirective(padding)))) }

/**
 * Returns the same buffer that the recorder just received, so the caller sees whatever putValue
 * wrote into it.
 */
fun collectIntoBuffer(s: Recorder): SlotBuffer { val k = SlotBuffer(); s.putValue(k); return k }

/**
 * The current element is reset before the seek, so the reset applies to the element positioned
 * before the move.
 */
fun resetAndSeek(c: StreamCursor, l: Long) { c.current().reset(); c.seek(l) }

/**
 * Example: i = 1, i1 = 31 and a hash code of 5 give (1 + 5) * 31 = 186.
 */
fun hashObject(i: Int, i1: Int, v: StyleValue): Int { var result = i; result = (result + v.hashCode()) * i1; return result }

fun emitDefault(c: FormatAppender) { val padding = PaddingMode.ZERO; c.append(BasicStructure(DefaultDirective())) }

fun isNotNull(o: Any?): Boolean = o != null

fun writeStringValue(b: BuilderBase, value: String) { b.actual().f(ConstantStructure(value)) }

/**
 * Each key is cast to String and each value to List. An entry of another type throws
 * ClassCastException partway through, after earlier entries have already reached e.
 */
fun forEachEntry(k: EntrySource, e: EntryBlock) { for (entry in k.entries() as Set<Map.Entry<*, *>>) { e.invoke(entry.key as String, entry.value as List<*>) } }

/**
 * Same fold step as hashObject, with LongHash.of supplying the long's contribution.
 */
fun hashLong(i: Int, i1: Int, l: Long): Int { var result = i; result = (result + LongHash.of(l)) * i1; return result }

/**
 * Reports the message, then returns the exception instead of throwing it, so the caller must throw
 * it.
 */
fun throwError(s: String): KotlinNothingValueException { ErrorReporter.report(s); return KotlinNothingValueException() }

fun writeIntPair(i: Int, s: Recorder, i1: Int, e: KeyedValue) { s.putInt(i); s.putAt(i1, e) }

fun emitNullValue(c: FormatAppender) { val padding = PaddingMode.ZERO; c.append(BasicStructure(NullValueDirective())) }

/**
 * Each alternative runs in its own empty sub-builder, so one block's items never mix into
 * another's. The list keeps the order of otherFormats and is empty when otherFormats is empty. The
 * primary block c is built last and passed separately as the first argument.
 */
fun writeFormats(b: BuilderBase, otherFormats: Array<BuilderBlock>, c: BuilderBlock) {
    val list = ArrayList<Any?>(otherFormats.size)
    for (c1 in otherFormats) {
        val sub = b.createEmpty()
        c1.invoke(sub)
        val actualBuilder = sub.actual()
        list.add(ConcatenatedStructure(actualBuilder.a))
    }
    val sub = b.createEmpty()
    c.invoke(sub)
    val actualBuilder = sub.actual()
    val structure = ConcatenatedStructure(actualBuilder.a)
    b.actual().f(AlternativesStructure(structure, list))
}

/**
 * Example: i = 0, i1 = 31 and s = "a" (hash code 97) give (0 + 97) * 31 = 3007.
 */
fun hashString(s: String, i: Int, i1: Int): Int { var result = i; result = (result + s.hashCode()) * i1; return result }

fun appendFloat(f: Float, builder: StringBuilder, s: String) { builder.append(DpText.describe(f)); builder.append(s) }

/**
 * The block's items are gathered in an isolated sub-builder, then added to the target as one
 * optional structure labelled s.
 */
fun writeNamedField(b: BuilderBase, s: String, c: BuilderBlock) {
    val target = b.actual()
    val sub = b.createEmpty()
    c.invoke(sub)
    val structure = ConcatenatedStructure(sub.actual().a)
    target.f(OptionalStructure(s, structure))
}

/**
 * Writes to two recorders: the keyed value goes to s and the attached value goes to s1.
 */
fun writeNestedPair(i: Int, s: Recorder, e: KeyedValue, s1: Recorder, d: AttachedValue) { RecorderOps.putKeyed(s, i, e); RecorderOps.attach(s1, d) }

/**
 * Decodes bytes from offset 0 up to len with default settings. ItemCollector feeds list builder d,
 * which is built only after decode returns.
 */
fun decodeBytes(k: Decoder, bytes: ByteArray, len: Int): DecodedItems { val d = ListFactory.newBuilder(); val b = ItemCollector(4, d); k.decode(bytes, 0, len, DecodeSettings.defaults, b); return DecodedItems(d.build()) }

fun appendBoolStringBool(builder: StringBuilder, z: Boolean, s: String, z2: Boolean, s1: String) { builder.append(z); builder.append(s); builder.append(z2); builder.append(s1) }

fun appendLongDisplay(l: Long, s: String, builder: StringBuilder) { builder.append(PackedText.describe(l)); builder.append(s) }

/**
 * Returns the builder's whole content, including any text that was already there before this call.
 */
fun appendBoolStringBoolString(builder: StringBuilder, z: Boolean, s: String, z2: Boolean, s1: String): String { builder.append(z); builder.append(s); builder.append(z2); builder.append(s1); return builder.toString() }

fun concatTwo(s: String, s1: String): String = s + s1

fun appendLongAndString(l: Long, s: String, builder: StringBuilder): String { builder.append(l); builder.append(s); return builder.toString() }

/**
 * Wraps the builder's current items directly, without running any block or creating a sub-builder.
 */
fun collectFormats(b: BuilderBase): CachedStructure { val a = b.actual().a; return CachedStructure(a) }

fun flushSink(l: FieldSink) { val padding = PaddingMode.ZERO; l.flush() }

fun endSink(l: FieldSink) { val padding = PaddingMode.ZERO; l.end() }
