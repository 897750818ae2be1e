/*
 * Stateless helpers with no shared state: integer hash combiners, fixed sequences of composer
 * calls, string and builder concatenation, a reflective lookup and tables that turn integer codes
 * into names.
 */
package app.util2

import A0.h_2
import I0.z_2
import T.q_2
import T.v0_2
import b0.a_2
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.M_2
import kotlin.jvm.internal.w_2
import app.media.t_2
import t3.b_2
import t3.f_2
import y9.l_2

// ── Hashing ──

internal fun hashString(x: Int, y: Int, s: String): Int = (x + s.hashCode()) * y

internal fun hashObject(x: Int, y: Int, obj: z_2): Int =
    (x + obj.hashCode()) * y

/**
 * Int.hashCode() is the value itself, so hashInts(2, 3, 31) = (2 + 3) * 31 = 155; overflow wraps
 * silently, as with all Int arithmetic.
 */
internal fun hashInts(x: Int, y: Int, z: Int): Int = ((x.hashCode() + y) * z)

// ── Composer ──

internal fun applyAndBuild(composer: q_2, skipping: Boolean, i: Int): Any? {
    // The calls run in the order u, a0, Q, and Q's result is returned unchanged.
    composer.u(skipping)
    composer.a0(i)
    return composer.Q()
}

// ── String formatting ──

internal fun joinFourStrings(a: String, b: String, c: String, d: String): String =
    a + b + c + d

internal fun concatThreeStrings(a: String, b: String, c: String): String = buildString {
    append(a); append(b); append(c)
}

internal fun concatWithObjects(pre: String, obj: f_2, mid: String, obj2: f_2): String =
    buildString {
        append(pre)
        append(obj)
        append(mid)
        append(obj2)
    }

internal fun appendStringLongString(sb: StringBuilder, prefix: String, value: Long, suffix: String) {
    // Writes into the caller's builder and returns nothing, so the caller keeps ownership of the
    // text.
    sb.append(prefix)
    sb.append(value)
    sb.append(suffix)
}

internal fun appendListAndChar(sb: StringBuilder, list: List<*>, char: Char): String {
    // The return value includes whatever sb held before; with "x", the list [1, 2] and ')' the
    // result is "x[1, 2])".
    sb.append(list)
    sb.append(char)
    return sb.toString()
}

internal fun concatIntPairsWithTail(a: Int, b: Int, c: String, d: String, e: String): String =
    buildString { append(c); append(a); append(d); append(b); append(e) }

internal fun concatIntPairs(a: Int, b: Int, pre: String, mid: String): String = buildString {
    append(pre)
    append(a)
    append(mid)
    append(b)
}

internal fun concatIntString(n: Int, prefix: String, suffix: String): String =
    prefix + n + suffix

internal fun builderWithInts(pre: Int, mid: Int, c: String, d: String, suffix: String): StringBuilder =
    StringBuilder().apply { append(c); append(pre); append(d); append(mid); append(suffix) }

// ── Reflection, collections and composer helpers ──

internal fun resolveLazyMethod(
    owner: Class<*>,
    name: String,
    params: String,
    flags: Int,
    re: M_2,
): l_2 = re.e(w_2(owner, name, params, flags))

internal fun setThreeFlags(composer: q_2, a: Boolean, b: Boolean, c: Boolean) {
    // Flags are passed to u one at a time, in argument order.
    composer.u(a); composer.u(b); composer.u(c)
}

internal fun setFourFlags(composer: q_2, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
    composer.u(a); composer.u(b); composer.u(c); composer.u(d)
}

internal fun invokeAndSet(pos: Int, content: a_2, ctx: v0_2, composer: q_2, slot: Int) {
    // content is invoked with (ctx, composer, pos) before a0 receives slot.
    content.invoke(ctx, composer, pos); composer.a0(slot)
}

internal fun appendLongAndString(value: Long, suffix: String, sb: StringBuilder) {
    sb.append(t_2.i(value))
    sb.append(suffix)
}

internal fun putAndCreateSet(
    map: HashMap<String, b_2>, key: String,
    listener: b_2, size: Int,
): HashSet<Any> { map[key] = listener; return HashSet(size) }

internal fun writeAndCommit(slot: Int, composer: q_2, endGroup: Int, setter: h_2) {
    // m0 is called before c.
    composer.m0(slot); composer.c(endGroup, setter)
}

internal fun newBuilder(prefix: String): StringBuilder = StringBuilder().append(prefix)

// ── Name resolvers ──

internal fun jsonTokenName(t: Int): String = when (t) {
    // Codes 1 to 10 map to names; any other value, including 0, yields the four-letter string
    // "null", not a null reference.
    1 -> "BEGIN_ARRAY"; 2 -> "END_ARRAY"; 3 -> "BEGIN_OBJECT"; 4 -> "END_OBJECT"
    5 -> "NAME"; 6 -> "STRING"; 7 -> "NUMBER"; 8 -> "BOOLEAN"; 9 -> "NULL"; 10 -> "END_DOCUMENT"
    else -> "null"
}

internal fun stateName(state: Int): String = when (state) {
    // Only states 1 to 5 have names; other values also give the string "null".
    1 -> "Measuring"; 2 -> "LookaheadMeasuring"; 3 -> "LayingOut"
    4 -> "LookaheadLayingOut"; 5 -> "Idle"; else -> "null"
}
