/*
 * Holds stateless helpers for the proxy app and its UI runtime: conversion of ProfileConfig and
 * SubscriptionRecord to and from JSONObject, derivation of a profile from raw proxy config JSON,
 * walks over the slot table that build group lists, parsing of group source-information strings,
 * and filling of an autofill ViewStructure from a LayoutNode's semantics. Several helpers pack two
 * floats into one Long with the first float in the high 32 bits and the second in the low 32 bits;
 * dragPosition builds that layout, and createRectFromBits and hasUniformCorners read it. On older
 * API levels, createHandler and isTraceEnabled fall back to reflection. The only shared state is
 * the pair of reflection caches that isTraceEnabled fills on its first call below API 29.
 */
package app.util

import android.app.NotificationManager
import app.compose.Composer
import app.compose.SlotReader
import app.compose.SlotWriter
import app.compose.DragAndDropEvent
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.DragEvent
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.collection.MutableObjectList
import app.tunnel.ProfileConfig
import app.tunnel.SubscriptionRecord
import node.LayoutNode
import semantics.SemanticsActions
import semantics.SemanticsNodeWithAdjustedBounds
import semantics.SemanticsProperties
import semantics.SemanticsPropertyKey
import text.AnnotatedString
import app.tooling.GroupListBuilder
import app.tooling.Parameter
import app.tooling.SourceInformation
import app.tooling.SourceInformationReader
import app.tooling.SourceLocation
import java.io.BufferedReader
import java.io.Closeable
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import kotlin.math.pow
import org.json.JSONObject

object ProxyUtils {
  /**
   * Cached value of the TRACE_TAG_APP field, read through reflection; it stays 0 until
   * isTraceEnabled runs below API 29.
   */
  var traceTagApp: Long = 0
  /**
   * Cached Trace.isTagEnabled method; it is null until the first reflective lookup, and
   * isTraceEnabled uses null to mean the lookup has not run yet.
   */
  var isTagEnabledMethod: Method? = null

  /**
   * Copies the whole reader into a String in chunks of 8192 chars; the reader is not closed here,
   * so the caller keeps ownership of it.
   */
  fun readAll(input: BufferedReader): String {
    val writer = StringWriter()
    var n: Int
    val buffer = CharArray(8192)
    // read returns -1 at end of stream, so the loop ends there; a read of 0 chars just repeats the
    // loop.
    while ((input.read(buffer).also { n = it }) >= 0) {
      writer.write(buffer, 0, n)
    }
    return writer.toString()
  }

  // Replaces the first "c#" shorthand with the "androidx.compose." prefix.
  fun expandComposeAlias(s: String): String {
    // Only the first occurrence is replaced: "c#ui.Modifier" becomes
    // "androidx.compose.ui.Modifier", and a string with no "c#" is returned as the same instance.
    val tilde = s.indexOf("c#", 0)
    if (tilde < 0) {
      return s
    }
    val tail = tilde + 2
    if (tail < tilde) {
      throw IndexOutOfBoundsException("End index ($tail) is less than start index ($tilde).")
    }
    return buildString {
      append(s, 0, tilde)
      append("androidx.compose.")
      append(s, tail, s.length)
    }
  }

  /**
   * Builds a name-based UUID from "nodeClass#name#offset", so equal inputs always give the same
   * id, and a change to any part gives a different one.
   */
  fun stableUuid(nodeClass: String, name: String, offset: Int): String {
    return UUID.nameUUIDFromBytes("$nodeClass#$name#$offset".toByteArray()).toString()
  }

  /**
   * Keeps the range's first and last values and steps by 2 in the range's direction;
   * fromClosedRange trims last to the step, so 0..5 yields 0, 2, 4.
   */
  fun stepByTwo(range: IntRange): IntProgression {
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) 2 else -2)
  }

  /**
   * Resolves the string through the Resources object supplied by LocalResources in the current
   * composition, so it can only be called while composing.
   */
  @JvmStatic
  fun stringResource(id: Int, composer: Composer): String {
    return (composer.consume(AndroidCompositionLocals_androidKt.LocalResources) as Resources).getString(id)
  }

  /**
   * Rounds to one decimal place and returns the result as text; NaN and both infinities get fixed
   * strings because the integer step below cannot represent them.
   */
  fun formatFloat(value: Float): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) {
      return if (value < 0f) "-Infinity" else "Infinity"
    }
    // This always evaluates to 1, so factor is 10 and the branch that returns an integer string is
    // never chosen.
    val decimals = max(1, 0)
    val factor = 10.0.pow(decimals).toFloat()
    val scaled = value * factor
    val whole = scaled.toInt()
    // Rounds half up on the scaled fraction: for 2.46, scaled is 24.6, whole is 24, the fraction
    // 0.6 reaches 0.5, so the result is 25 / 10 = 2.5.
    val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
  }

  /**
   * Builds a group list from the group at rootAnchor up to the root of the reader's table; each
   * entry holds the group key, its object key or Empty, its node, and the link value described
   * below.
   */
  fun flattenSlotTree(reader: SlotReader, rootAnchor: Int, ownerKey: Int?): ArrayList<*> {
    val builder = GroupListBuilder(reader, 0)
    var parent: Any? = ownerKey
    var index = rootAnchor
    var parentIndex = reader.parent(rootAnchor)
    var anchor = reader.anchor(rootAnchor)
    // Walks from rootAnchor up through parent() and ends after the group whose parent() is
    // negative. Each entry's last argument is anchor() of the group below; for the first entry it
    // is ownerKey.
    while (index >= 0) {
      // Groups without an object key are recorded with ComposerCompanion.Empty, so every entry has
      // a value in that position.
      val rememberValue = if (reader.hasObjectKey(index)) reader.objectKey(reader.groups, index) else app.compose.ComposerCompanion.Empty
      builder.add(reader.groupKey(index), rememberValue, reader.table.node(index), parent)
      if (parentIndex >= 0) {
        val parentAnchor = reader.anchor(parentIndex)
        val grandParentIndex = reader.parent(parentIndex)
        parent = anchor
        anchor = parentAnchor
        index = parentIndex
        parentIndex = grandParentIndex
      } else {
        // parentIndex is negative here, so index becomes negative and this pass is the last one.
        index = parentIndex
        parent = anchor
      }
    }
    return builder.entries
  }

  /**
   * Returns the half-open range start until end as a closed IntRange; end equal to Int.MIN_VALUE
   * returns EMPTY, because end - 1 would wrap around to Int.MAX_VALUE.
   */
  fun until(start: Int, end: Int): IntRange {
    if (end <= Int.MIN_VALUE) {
      return IntRange.EMPTY
    }
    return IntRange(start, end - 1)
  }

  /**
   * Splits radiiBits into an x radius from the high 32 bits and a y radius from the low 32 bits,
   * then gives all four corners that same packed radius.
   */
  fun createRectFromBits(left: Float, top: Float, right: Float, bottom: Float, radiiBits: Long): geometry.RoundRect {
    val rX: Float
    val rY: Float
    val ix = (radiiBits shr 32).toInt()
    val iy = (radiiBits and 0xFFFFFFFFL).toInt()
    rX = java.lang.Float.intBitsToFloat(ix)
    rY = java.lang.Float.intBitsToFloat(iy)
    // Repacks the two radii in the same high/low order they were read in, so each corner gets x in
    // the high half and y in the low half.
    val bits = (java.lang.Float.floatToRawIntBits(rX).toLong() shl 32) or
      (java.lang.Float.floatToRawIntBits(rY).toLong() and 0xFFFFFFFFL)
    return geometry.RoundRect(left, top, right, bottom, bits, bits, bits, bits)
  }

  fun parseProxyProfile(json: JSONObject): ProfileConfig {
    // Missing keys fall back to defaults; a missing id gets a fresh random UUID on every call, so
    // parsing the same id-less JSON twice gives two different profile ids.
    return ProfileConfig(
      json.optString("id", UUID.randomUUID().toString()),
      json.optString("name", "Profile"),
      json.optString("flag", "\uD83C\uDF10"),
      json.optString("address", "server"),
      json.optInt("port", 0),
      json.optString("protocol", "proxy"),
      json.optString("config", ""),
      json.optString("security", ""),
      json.optString("network", ""),
      json.optString("sourceUrl", "")
    )
  }

  /**
   * Missing text fields become empty strings and missing importedAt or expiryMs become 0, so a
   * record always has non-null values.
   */
  fun parseSubscription(json: JSONObject): SubscriptionRecord {
    return SubscriptionRecord(
      json.optString("url", ""),
      json.optString("title", ""),
      json.optString("webPageUrl", ""),
      json.optString("homepage", ""),
      json.optString("supportUrl", ""),
      json.optString("announce", ""),
      json.optLong("importedAt", 0L),
      json.optLong("expiryMs", 0L)
    )
  }

  /**
   * Writes the same keys parseProxyProfile reads, with profileId stored under "id", so the two
   * form a round trip.
   */
  fun proxyProfileToJson(profile: ProfileConfig): JSONObject {
    return JSONObject()
      .put("id", profile.profileId)
      .put("name", profile.name)
      .put("flag", profile.flag)
      .put("address", profile.address)
      .put("port", profile.port)
      .put("protocol", profile.protocol)
      .put("config", profile.config)
      .put("security", profile.security)
      .put("network", profile.network)
      .put("sourceUrl", profile.sourceUrl)
  }

  /**
   * Uses the same keys as parseSubscription, so a record written here reads back with equal field
   * values.
   */
  fun subscriptionToJson(record: SubscriptionRecord): JSONObject {
    return JSONObject()
      .put("url", record.url)
      .put("title", record.title)
      .put("webPageUrl", record.webPageUrl)
      .put("homepage", record.homepage)
      .put("supportUrl", record.supportUrl)
      .put("announce", record.announce)
      .put("importedAt", record.importedAt)
      .put("expiryMs", record.expiryMs)
  }

  /**
   * A non-null transform takes precedence over every type check, and its result is appended as-is.
   */
  fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
    if (transform != null) {
      append(transform.invoke(value) as CharSequence)
    } else if (value == null) {
      // Appending a null String to a StringBuilder writes the four characters "null".
      append(null as String?)
    } else if (value is CharSequence) {
      append(value)
    } else if (value is Char) {
      append(value)
    } else {
      append(value.toString())
    }
  }

  /**
   * Names longer than 127 chars are cut to their first 127 chars, so a 200-char name is traced
   * under its 127-char prefix.
   */
  fun beginTrace(sectionName: String) {
    Trace.beginSection(if (sectionName.length > 127) sectionName.substring(0, 127) else sectionName)
  }

  /**
   * Does the same upward walk as flattenSlotTree, but over a SlotWriter; it starts at
   * nodeGroupIndex and reads group data straight from the writer's groups array.
   */
  fun collectSubtree(slotTable: SlotWriter, compoundHash: Int?, nodeGroupIndex: Int, containerKey: Int?): List<*> {
    var index: Any? = compoundHash
    // Returns an empty list when closed is set or size() is zero.
    if (!slotTable.closed && slotTable.size() != 0) {
      // The second argument is 1 here, while flattenSlotTree passes 0 for its reader.
      val listBuilder = GroupListBuilder(slotTable, 1)

      // Without containerKey, the walk's next owner is the writer's current parent, or, when that
      // is negative, the recorded parent of nodeGroupIndex.
      var ownerKey = containerKey ?: run {
        var ownerKey2 = slotTable.parent
        if (ownerKey2 < 0) {
          ownerKey2 = slotTable.parentOf(slotTable.groups, nodeGroupIndex)
        }
        ownerKey2
      }

      // Without compoundHash, the first entry's last argument is currentSlot minus
      // dataIndex(groups, groupIndexToAddress(nodeGroupIndex)), plus the size of the
      // MutableObjectList found in sourceInformationMap, or 0 when none.
      if (compoundHash == null) {
        val offset = slotTable.currentSlot - slotTable.dataIndex(slotTable.groups, slotTable.groupIndexToAddress(nodeGroupIndex))
        val extra = (slotTable.sourceInformationMap?.get(nodeGroupIndex) as MutableObjectList?)?.size ?: 0
        index = offset + extra
      }

      var group = nodeGroupIndex
      var groupKey: Int
      // Each group takes five ints in groups. When groupIndexToAddress(nodeGroupIndex) lies past
      // the end, the walk starts at ownerKey instead, and ownerKey moves one parent up via parentOf.
      if (slotTable.groupIndexToAddress(nodeGroupIndex) * 5 < slotTable.groups.size) {
        groupKey = slotTable.groupKey(nodeGroupIndex)
      } else {
        val ownerParent = if (ownerKey >= 0) slotTable.parentOf(slotTable.groups, ownerKey) else ownerKey
        groupKey = slotTable.groupKey(ownerKey)
        group = ownerKey
        ownerKey = ownerParent
      }

      // Climbs one parent per pass via parentOf until the owner index is negative. After the first
      // entry, each entry's last argument is anchor() of the group below it.
      while (group >= 0) {
        // q is the physical address of the group, which can differ from its index; the flag word
        // for the group is therefore read at q * 5 + 1.
        val q = slotTable.groupIndexToAddress(group)
        // Bit 0x20000000 of a group's second int decides whether groupAux(group) is read.
        val auxSlot = if ((slotTable.groups[q * 5 + 1] and 0x20000000) != 0) slotTable.groupAux(group) else app.compose.ComposerCompanion.Empty

        listBuilder.add(
          groupKey,
          auxSlot,
          slotTable.node(group),
          index
        )

        // From here on, each entry's last argument is the anchor of the group visited just before
        // it.
        index = slotTable.anchor(group)
        if (ownerKey >= 0) {
          val ownerParent = slotTable.parentOf(slotTable.groups, ownerKey)
          groupKey = slotTable.groupKey(ownerKey)
          group = ownerKey
          ownerKey = ownerParent
        } else {
          group = ownerKey
        }
      }

      return listBuilder.entries
    }
    return emptyList<Any?>()
  }

  /**
   * Rounds up before converting: 1.2 gives 2 and -1.5 gives -1.
   */
  fun ceilToInt(value: Float): Int = Math.round(Math.ceil(value.toDouble()).toFloat())

  /**
   * Throws NullPointerException with the given message, and does nothing for any non-null value.
   */
  fun requireNotNull(value: Any?, message: String) {
    if (value == null) {
      throw NullPointerException(message)
    }
  }

  /**
   * Returns 0 for granted and -1 for denied, as PackageManager does; below API 33
   * POST_NOTIFICATIONS is not a runtime permission, so that one case is answered from the
   * notification settings instead.
   */
  fun checkNotificationPermission(context: Context, permission: String): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
      return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
    }
    // areNotificationsEnabled is mapped onto the same 0 and -1 codes that checkPermission returns.
    return if ((context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) 0 else -1
  }

  /**
   * Closes the resource while keeping the primary exception as the one to report; a null resource
   * is ignored.
   */
  @JvmStatic
  fun closeWithSuppressed(resource: Closeable?, primaryException: Throwable?) {
    if (resource == null) return

    // With no primary exception, any exception thrown by close propagates to the caller.
    if (primaryException == null) {
      resource.close()
      return
    }

    try {
      resource.close()
    } catch (closeException: Throwable) {
      primaryException.addSuppressed(closeException)
    }
  }

  /**
   * Throws when the range is empty; otherwise it clamps, so coerceIn(15.0, 0.0, 10.0) gives 10.0
   * and coerceIn(-1.0, 0.0, 10.0) gives 0.0.
   */
  fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }
    if (value < minimumValue) return minimumValue
    return if (value > maximumValue) maximumValue else value
  }

  /**
   * Int version of the same clamp: coerceIn(7, 0, 5) gives 5, and min equal to max always returns
   * that value.
   */
  fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
      throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
      )
    }
    return when {
      value < minimumValue -> minimumValue
      value > maximumValue -> maximumValue
      else -> value
    }
  }

  /**
   * Returns a Handler on the looper whose messages are asynchronous, which exempts them from sync
   * barriers; API 28 and later has a public factory for this.
   */
  fun createHandler(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler.createAsync(looper)
    }
    try {
      // Older releases only have the three-argument constructor through reflection; passing true
      // as its last argument makes the handler async.
      val constructor = Handler::class.java.getDeclaredConstructor(
        Looper::class.java,
        Handler.Callback::class.java,
        Boolean::class.javaPrimitiveType
      )
      return constructor.newInstance(looper, null, true)
    } catch (noSuchMethodException: NoSuchMethodException) {
      Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", noSuchMethodException)
      return Handler(looper)
    } catch (instantiationException: InstantiationException) {
      Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", instantiationException)
      return Handler(looper)
    } catch (illegalAccessException: IllegalAccessException) {
      Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", illegalAccessException)
      return Handler(looper)
    } catch (invocationTargetException: InvocationTargetException) {
      // An exception thrown inside the constructor is rethrown as is when unchecked, and wrapped
      // otherwise; only lookup or access failures fall back to a plain, non-async Handler.
      val cause = invocationTargetException.cause
      when (cause) {
        is RuntimeException -> throw cause
        is Error -> throw cause
        else -> throw RuntimeException(cause)
      }
    }
  }

  /**
   * For each translated text response, finds the semantics node with the same id and passes the
   * text to its SetTextSubstitution action; a key missing at any step is skipped silently.
   */
  @JvmStatic
  fun applyTranslationResponses(owner: capture.ContentCaptureManager, responseArray: LongSparseArray<*>) {
    val keyCount = responseArray.size()
    for (keyIndex in 0 until keyCount) {
      val key = responseArray.keyAt(keyIndex)
      val response = responseArray.get(key) as ViewTranslationResponse?
      if (response != null) {
        val value: TranslationResponseValue? = response.getValue(ViewTranslationRequest.ID_TEXT)
        if (value != null) {
          val text = value.text
          if (text != null) {
            // The response key is a Long, but currentSemanticsNodes is looked up by its Int value.
            val semanticsOwner = owner.currentSemanticsNodes.get(key.toInt()) as SemanticsNodeWithAdjustedBounds?
            if (semanticsOwner != null) {
              val semanticsNode = semanticsOwner.semanticsNode
              if (semanticsNode != null) {
                val liveAction = semanticsNode.unmergedConfig.props.get(SemanticsActions.SetTextSubstitution) as semantics.AccessibilityAction?
                if (liveAction != null) {
                  @Suppress("UNCHECKED_CAST")
                  val setter = liveAction.action as ((AnnotatedString) -> Boolean?)?
                  if (setter != null) {
                    // The action's Boolean result is ignored, so a refused substitution does not
                    // stop the loop.
                    setter(AnnotatedString(text.toString()))
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  // Fast cube root: bit-level initial guess refined by two Newton steps.
  fun cubeRoot(value: Float): Float {
    val bits = java.lang.Float.floatToRawIntBits(value).toLong()
    var guess = java.lang.Float.intBitsToFloat(((bits and 0x1FFFFFFFFL) / 3L).toInt() + 709952852)
    // Each line is one Newton step for the cube root: g - (g - v/g²)/3 equals (2g + v/g²)/3.
    guess -= (guess - value / (guess * guess)) * 0.33333334f
    return guess - (guess - value / (guess * guess)) * 0.33333334f
  }

  /**
   * Packs the drag event's x into the high 32 bits and y into the low 32 bits, using the raw float
   * bits of each.
   */
  fun dragPosition(event: DragAndDropEvent): Long {
    val raw = event.dragEvent as DragEvent
    val x = raw.x
    val y = raw.y
    return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
      (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
  }

  /**
   * Identity key for deduplicating profiles: all six fields are lowercased with Locale.ROOT and
   * joined by "|", so address "Host1", port 443, protocol "VLESS", network "ws", security "tls",
   * name "A" give "host1|443|vless|ws|tls|a"; id, flag, config and sourceUrl are not part of it.
   */
  fun profileKey(profile: ProfileConfig): String {
    return listOf(
      profile.address.lowercase(Locale.ROOT),
      profile.port.toString(),
      profile.protocol.lowercase(Locale.ROOT),
      profile.network.lowercase(Locale.ROOT),
      profile.security.lowercase(Locale.ROOT),
      profile.name.lowercase(Locale.ROOT)
    ).joinToString(separator = "|")
  }

  /**
   * Maps a single-bit flag from 1 up to 512 onto its bit position, so 1 gives 0, 64 gives 6 and
   * 512 gives 9.
   */
  fun flagToIndex(flag: Int): Int {
    if (flag != 1) {
      if (flag != 2) {
        if (flag != 4) {
          if (flag != 8) {
            if (flag != 16) {
              if (flag != 32) {
                if (flag != 64) {
                  if (flag != 128) {
                    if (flag != 256) {
                      if (flag != 512) {
                        // Any value that is not exactly one of the ten powers of two, including 0
                        // and combined bits such as 3, ends here.
                        throw IllegalArgumentException(helpers.DataClassHelpers.append(flag, "type needs to be >= FIRST and <= LAST, type="))
                      } else {
                        return 9
                      }
                    }
                    return 8
                  }
                  return 7
                }
                return 6
              }
              return 5
            }
            return 4
          }
          return 3
        }
        return 2
      }
      return 1
    }
    return 0
  }

  /**
   * Reports whether app-level tracing is active; below API 29 it asks Trace.isTagEnabled through
   * reflection with the cached TRACE_TAG_APP value.
   */
  fun isTraceEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return Trace.isEnabled()
    } else {
      try {
        var isTagEnabled = isTagEnabledMethod
        // The field and method are looked up only while isTagEnabledMethod is still null, and
        // later calls reuse both cached values.
        if (isTagEnabled == null) {
          traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
          isTagEnabled = isTagEnabledMethod
        }
        return isTagEnabled!!.invoke(null, traceTagApp) as Boolean
      } catch (error: Exception) {
        // A failed lookup or access is logged and reads as disabled, but an exception thrown
        // inside isTagEnabled is passed on to the caller.
        if (error !is InvocationTargetException) {
          Log.v("Trace", "Unable to call isTagEnabled via reflection", error)
          return false
        } else {
          val cause = error.cause
          if (cause is RuntimeException) {
            throw cause
          } else {
            throw java.lang.RuntimeException(cause)
          }
        }
      }
    }
  }

  /**
   * True only when the top-left radius has equal x and y halves and all four corner values are
   * identical, so a corner with different x and y makes it false.
   */
  fun hasUniformCorners(rect: geometry.RoundRect): Boolean {
    val topLeft = rect.topLeftCornerRadius
    val uniform = (topLeft ushr 32) == (4294967295L and topLeft) && topLeft == rect.topRightCornerRadius && topLeft == rect.bottomRightCornerRadius && topLeft == rect.bottomLeftCornerRadius
    return uniform
  }

  /**
   * Maps the whole content behind the uri into memory as read-only; the descriptor and stream are
   * closed by use before returning.
   */
  fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    try {
      val fd = context.contentResolver.openFileDescriptor(uri, "r", null)
      return fd?.use { descriptor ->
        FileInputStream(descriptor.fileDescriptor).use { stream ->
          val channel = stream.channel
          // Maps from offset 0 for the channel's full size, so the buffer covers the entire file.
          return@use channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
        }
      }
    } catch (ioe: IOException) {
      // Returns null both for an IOException and when openFileDescriptor gives no descriptor;
      // other exception types still propagate.
      return null
    }
  }

  // Parses a group descriptor: call marker, parameter lists, locations, file name and trailing hash.
  fun parseMethodDescriptor(desc: String): SourceInformation {
    val isContextPresent: Boolean
    var contextTypeDesc: String? = null
    val parser = SourceInformationReader()
    parser.text = desc
    // A leading 'C' marks the group as a call; a second 'C' is skipped, and an optional "(...)"
    // after it is kept as contextTypeDesc.
    if (parser.isAt('C')) {
      parser.position++
      if (parser.isAt('C')) {
        parser.position++
      }
      if (parser.isAt('(')) {
        parser.position++
        contextTypeDesc = parser.readUntil(")")
        parser.expectClose()
        parser.position++
      }
      isContextPresent = true
    } else {
      isContextPresent = false
    }

    // Each N or P section replaces this list, so when a string has several such sections only the
    // last one is kept.
    var paramSlots: List<Parameter> = emptyList()

    // A section is a letter followed by '('. Checking against length - 1 keeps desc[parser.position + 1]
    // in range.
    while (parser.position < desc.length - 1 && Character.isLetter(desc[parser.position]) && desc[parser.position + 1] == '(') {
      when (desc[parser.position]) {
        'N' -> {
          // Skips the letter and '('; each name, with its optional ":type", adds one Parameter
          // numbered by its position in the list.
          parser.position += 2
          val slots = ArrayList<Parameter>()
          paramSlots = slots
          while (!parser.atEnd() && !parser.isAt(')')) {
            parser.readUntil(":,)")
            if (parser.isAt(':')) {
              parser.position++
              expandComposeAlias(parser.readUntil(",)"))
            }
            slots.add(Parameter(slots.size))
            if (parser.isAt(',')) parser.position++
          }
          parser.expectClose()
          parser.position++
        }

        'P' -> {
          // In a P section, plain numbers are the parameters' sorted indices; an entry starting
          // with '!' fills in sorted indices that are not yet taken.
          parser.position += 2
          val slots = ArrayList<Parameter>()
          paramSlots = slots

          // Set by a bare '!'; the next plain number k then first adds every free index below k.
          var pendingFill = false
          while (!parser.atEnd() && !parser.isAt(')')) {
            if (parser.isAt('!')) {
              parser.position++
              val offset = parser.readUntil("!,)")
              // For "P(!,3)" the text after '!' is empty, so the fill waits for 3, and the result
              // is indices 0, 1, 2, 3.
              if (offset.length == 0) {
                pendingFill = true
              } else {
                // "!n" adds the n lowest free indices at once: for "P(2,!1)" the list is [2],
                // index 0 is free, so the result is [2, 0].
                var offsetVal = offset.toInt()
                var startSlot = 0
                // Adds the lowest slot numbers not yet taken.
                fill@ while (offsetVal > 0) {
                  val size = slots.size
                  for (existing in 0 until size) {
                    if (slots[existing].sortedIndex == startSlot) {
                      startSlot++
                      continue@fill
                    }
                  }
                  slots.add(Parameter(startSlot))
                  offsetVal--
                }
              }
            } else {
              val startSlot = parser.readNumber("!:,)")
              if (parser.isAt(':')) {
                parser.position++
                expandComposeAlias(parser.readUntil("!,)"))
              }
              // The fill checks every slot already added, so any index already present below
              // startSlot is skipped instead of added twice.
              if (pendingFill) {
                var skipped = 0
                fill@ while (skipped < startSlot) {
                  val size = slots.size
                  for (existing in 0 until size) {
                    if (slots[existing].sortedIndex == skipped) {
                      skipped++
                      continue@fill
                    }
                  }
                  slots.add(Parameter(skipped))
                }
                pendingFill = false
              }
              slots.add(Parameter(startSlot))
            }
            if (parser.isAt(',')) parser.position++
          }
          parser.expectClose()
          parser.position++
        }

        else -> {
          // Skips an unknown section, honouring nested parentheses.
          parser.position += 2
          // The loop starts just inside the section's '(' and stops at a ')' only when depth is 0,
          // so a nested "(...)" is skipped whole; reaching the end first calls fail.
          var depth = 0
          while (depth > 0 || !parser.isAt(')')) {
            if (parser.atEnd()) {
              parser.fail("unexpected end")
            }
            if (parser.isAt('(')) {
              depth++
            } else if (parser.isAt(')')) {
              depth--
            }
            parser.position++
          }
          parser.expectClose()
          parser.position++
        }
      }
    }

    // Location entries run up to ':'; a string that starts this part with ':' has no locations,
    // and the ':' is skipped.
    var reads: List<SourceLocation> = emptyList()
    if (!parser.isAt(':')) {
      val locations = ArrayList<SourceLocation>()
      reads = locations
      while (!parser.atEnd() && !parser.isAt(':')) {
        if (parser.isAt('*')) parser.position++
        val index = if (!parser.isAt('@')) parser.readNumber("@") + 1 else null
        parser.position++
        parser.readNumber("L,:")
        if (parser.isAt('L')) {
          parser.position++
          parser.readNumber(",:")
        }
        locations.add(SourceLocation(index ?: -1))
        if (parser.isAt(',')) parser.position++
      }
      // Skips the ':' that ended the location list.
      parser.position++
    } else {
      parser.position++
    }

    // Text up to '#' is the group name, and an empty string becomes null.
    val returnType = parser.readUntil("#")
    val groupName = if (returnType.length > 0) returnType else null
    var constraint: String? = null
    if (parser.isAt('#')) {
      // Everything after '#' to the end of desc is returned as is, and no '#' leaves it null.
      constraint = desc.substring(++parser.position)
    }

    return SourceInformation(isContextPresent, contextTypeDesc, groupName, paramSlots, constraint, reads)
  }

  /**
   * Fills one autofill ViewStructure from root's own semantics properties and from the properties
   * merged from its descendants, then registers the structure in autofillTree under root's
   * semanticsId.
   */
  fun populateAutofillStructure(
    structure: ViewStructure,
    root: LayoutNode,
    relativePositionRect: AutofillId,
    addedFormatId: String,
    autofillTree: autofill.AutofillManager
  ) {
    val autofillId = relativePositionRect
    var contentDataType: autofill.ContentDataType? = null
    var isEditable = false
    var toggleableState: semantics.ToggleableState? = null
    var annotatedText: AnnotatedString? = null
    var fillData: autofill.FillableData? = null
    var contentType: autofill.ContentType? = null
    var isSelected: Boolean? = null
    var role: semantics.Role? = null
    var isPassword = false
    // Starts true, so a node without an IsSensitiveData property is reported as sensitive.
    var isSensitiveData = true
    var maxTextLength: Int? = null

    // This first pass reads only root's own collapsed config, before any children are merged in.
    val autofillConfigMap = root.collapsedSemantics?.props
    if (autofillConfigMap != null) {
      val propertyKeys = autofillConfigMap.keys
      val propertyValues = autofillConfigMap.values
      val mapMetaData = autofillConfigMap.metadata
      val lastIndex = mapMetaData.size - 2
      if (lastIndex >= 0) {
        var i = 0
        // Walks the occupied slots of the hash map, eight metadata bytes per word.
        while (true) {
          var mapMetaValue = mapMetaData[i]
          if ((mapMetaValue.inv() shl 7 and mapMetaValue and -9187201950435737472L) != -9187201950435737472L) {
            // On every word before lastIndex this is 8, because ~(negative) is non-negative; on
            // the word at lastIndex, ~0 is -1, so it is 7, and the break below ends the scan after
            // that word.
            val bitRange = 8 - ((i - lastIndex).inv() ushr 31)
            for (bitIndex in 0 until bitRange) {
              if ((mapMetaValue and 0xFFL) < 128L) {
                // Each metadata word covers eight slots, so word i, byte b is slot i * 8 + b in
                // the keys and values arrays.
                val propertyIndex = (i shl 3) + bitIndex
                val propertyKey = propertyKeys[propertyIndex] as SemanticsPropertyKey
                val propertyValue: Any? = propertyValues[propertyIndex]
                if (propertyKey == SemanticsProperties.ContentDataType) {
                  contentDataType = propertyValue as autofill.ContentDataType
                } else if (propertyKey == SemanticsProperties.ContentDescription) {
                  @Suppress("UNCHECKED_CAST")
                  val description = (propertyValue as List<String>).firstOrNull()
                  if (description != null) {
                    structure.setContentDescription(description)
                  }
                } else if (propertyKey == SemanticsProperties.ContentType) {
                  contentType = propertyValue as autofill.ContentType
                } else if (propertyKey == SemanticsProperties.FillableData) {
                  fillData = propertyValue as autofill.FillableData
                } else if (propertyKey == SemanticsProperties.EditableText) {
                  annotatedText = propertyValue as AnnotatedString
                } else if (propertyKey == SemanticsProperties.Focused) {
                  structure.setFocused(propertyValue as Boolean)
                } else if (propertyKey == SemanticsProperties.MaxTextLength) {
                  maxTextLength = propertyValue as Int
                } else if (propertyKey == SemanticsProperties.Password) {
                  // Only the presence of the Password key counts; its value is never read.
                  isPassword = true
                } else if (propertyKey == SemanticsProperties.IsSensitiveData) {
                  isSensitiveData = propertyValue as Boolean
                } else if (propertyKey == SemanticsProperties.Role) {
                  role = propertyValue as semantics.Role
                } else if (propertyKey == SemanticsProperties.Selected) {
                  isSelected = propertyValue as Boolean
                } else if (propertyKey == SemanticsProperties.ToggleableState) {
                  toggleableState = propertyValue as semantics.ToggleableState
                } else if (propertyKey == SemanticsActions.OnClick) {
                  structure.setClickable(true)
                } else if (propertyKey == SemanticsActions.OnLongClick) {
                  structure.setLongClickable(true)
                } else if (propertyKey == SemanticsActions.RequestFocus) {
                  structure.setFocusable(true)
                } else if (propertyKey == SemanticsActions.SetText) {
                  isEditable = true
                }
              }
              mapMetaValue = mapMetaValue shr 8
            }
            if (bitRange != 8) {
              break
            }
          }
          if (i == lastIndex) {
            break
          }
          i++
        }
      }
    }

    // Copies the config before merging, so the node's own collapsedSemantics object is not
    // changed.
    var mergedConfig = root.collapsedSemantics
    // Merging runs only when isMergingSemanticsOfDescendants is set and isClearingSemantics is not.
    // A child whose config has isMergingSemanticsOfDescendants set is neither merged nor descended
    // into. One with isClearingSemantics set is merged, but its own children are not added.
    if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
      val merged = mergedConfig.copy()
      mergedConfig = merged
      val nodes = MutableObjectList(root.children.vector.size)
      nodes.addAll(root.children)
      // Children are used as a stack, so the subtree is visited depth-first, starting from the
      // last child.
      while (nodes.isNotEmpty()) {
        val child = nodes.removeAt(nodes.size - 1) as LayoutNode
        val childConfig = child.collapsedSemantics
        if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
          merged.mergeChild(childConfig)
          if (!childConfig.isClearingSemantics) {
            nodes.addAll(child.children)
          }
        }
      }
    }

    // This second pass reads the merged config, so Disabled or Text set on a merged descendant
    // also affects this node.
    var annotatedStringList: List<AnnotatedString>? = null
    val autofillConfigMap2 = mergedConfig?.props
    if (autofillConfigMap2 != null) {
      val propertyKeys = autofillConfigMap2.keys
      val propertyValues = autofillConfigMap2.values
      val mapMetaData = autofillConfigMap2.metadata
      val lastIndex = mapMetaData.size - 2
      if (lastIndex >= 0) {
        var i = 0
        while (true) {
          var mapMetaValue = mapMetaData[i]
          if ((mapMetaValue.inv() shl 7 and mapMetaValue and -9187201950435737472L) != -9187201950435737472L) {
            val bitRange = 8 - ((i - lastIndex).inv() ushr 31)
            for (bitIndex in 0 until bitRange) {
              if ((mapMetaValue and 0xFFL) < 128L) {
                val propertyIndex = (i shl 3) + bitIndex
                val propertyKey = propertyKeys[propertyIndex] as SemanticsPropertyKey
                val propertyValue: Any? = propertyValues[propertyIndex]
                if (propertyKey == SemanticsProperties.Disabled) {
                  structure.setEnabled(false)
                } else if (propertyKey == SemanticsProperties.Text) {
                  @Suppress("UNCHECKED_CAST")
                  annotatedStringList = propertyValue as List<AnnotatedString>
                }
              }
              mapMetaValue = mapMetaValue shr 8
            }
            if (bitRange != 8) {
              break
            }
          }
          if (i == lastIndex) {
            break
          }
          i++
        }
      }
    }

    // semanticsId is reported as the virtual id only while the node has an owner; otherwise -1 is
    // used.
    var rawId: Int? = root.semanticsId
    if (root.owner == null) {
      rawId = null
    }
    // Without an owner the node id is reported as -1.
    val autofillNodeId = rawId ?: -1
    structure.setAutofillId(autofillId, autofillNodeId)
    structure.setId(autofillNodeId, addedFormatId, null, null)
    // An explicit ContentDataType takes precedence; otherwise an editable node gets 1 and a
    // toggleable one gets 2, matching View's text and toggle autofill types.
    val autofillValueType: Number? = if (contentDataType != null) {
      contentDataType.dataType
    } else if (isEditable) {
      1
    } else if (toggleableState != null) {
      2
    } else {
      null
    }
    if (autofillValueType != null) {
      structure.setAutofillType(autofillValueType.toInt())
    }
    val text = annotatedText
    if (text != null) {
      var textAnnotation = text.text
      // Autofill text is capped at 5000 chars; when chars 4999 and 5000 form a surrogate pair, the
      // cut is made at 4999 so the pair is not split.
      if (textAnnotation.length >= 5000) {
        if (Character.isHighSurrogate(textAnnotation[4999]) && Character.isLowSurrogate(textAnnotation[5000])) {
          textAnnotation = textAnnotation.take(4999)
        } else {
          textAnnotation = textAnnotation.take(5000)
        }
      }
      structure.setAutofillValue(AutofillValue.forText(textAnnotation))
    }
    val fill = fillData
    // Set after the text, so FillableData replaces any editable-text autofill value.
    if (fill != null) {
      structure.setAutofillValue(fill.autofillValue)
    }
    val type = contentType
    if (type != null) {
      val hints = type.hints
      if (hints != null) {
        structure.setAutofillHints(hints)
      }
    }

    // Uses root.semanticsId directly, even when the id written to the structure above is -1.
    autofillTree.tree.put(root.semanticsId, autofill.AutofillNode(structure))
    val selected = isSelected
    if (selected != null) {
      structure.setSelected(selected)
    }
    // A toggleable state decides the checked state (checked only for On); Selected is used for
    // checked only when there is no toggleable state.
    val state = toggleableState
    if (state != null) {
      structure.setCheckable(true)
      structure.setChecked(state == semantics.ToggleableState.On)
    } else if (selected != null) {
      structure.setCheckable(true)
      structure.setChecked(selected)
    }

    // Password detection uses only the first hint of ContentType.Password and looks it up in this
    // node's hints.
    val firstHint = autofill.ContentType.Password.hints.first()
    val contentHints = if (type != null) type.hints else null
    val hasPasswordHint = contentHints != null && contentHints.indexOf(firstHint) >= 0
    val obfuscated = isPassword || hasPasswordHint
    // isSensitiveData starts true, so the node is reported sensitive unless SemanticsProperties.IsSensitiveData sets it false.
    // SemanticsProperties.Password or the first hint of ContentType.Password among the content hints forces it true either way.
    structure.setDataIsSensitive(obfuscated || isSensitiveData)

    // The node is reported invisible when its outer coordinator is transparent, and visible
    // otherwise.
    val visibility: Int = if (root.nodes.outerCoordinator.isTransparent()) View.INVISIBLE else View.VISIBLE
    structure.setVisibility(visibility)
    val textList = annotatedStringList
    if (textList != null) {
      val size = textList.size
      var accumulator = ""
      // Each text entry is followed by "\n", including the last one, so ["a", "b"] becomes
      // "a\nb\n".
      for (i in 0 until size) {
        accumulator = accumulator + textList[i].text + "\n"
      }
      structure.setText(accumulator)
      structure.setClassName("android.widget.TextView")
    }
    // Class names are set in order, so each later match overrides an earlier one: TextView for
    // text, ImageView for a leaf with a Role, and EditText for editable nodes.
    if (root.children.isEmpty() && role != null) {
      structure.setClassName("android.widget.ImageView")
    }
    if (isEditable) {
      structure.setClassName("android.widget.EditText")
      val maxLength = maxTextLength
      // setMaxTextLength is called only on API 28 and later, and only when MaxTextLength was
      // present.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && maxLength != null) {
        structure.setMaxTextLength(maxLength)
      }
      if (obfuscated) {
        structure.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
      }
    }
  }

  /**
   * Builds a ProfileConfig from raw proxy config JSON; invalid JSON or a missing field leaves the
   * starting defaults, and the whole config string is stored unchanged.
   */
  fun parseV2rayConfig(configS: String): ProfileConfig {
    var address = "server"
    var protocol = "proxy"
    var network = ""
    var security = ""
    var port = 0
    var remarks: String? = null
    try {
      val checkedConfig = JSONObject(configS)
      // Passing null as the fallback keeps remarks null when the key is absent, so the name then
      // falls back to the address.
      remarks = checkedConfig.optString("remarks", null)
      val checkedOutbounds = checkedConfig.optJSONArray("outbounds")
      if (checkedOutbounds != null) {
        // Outbounds are scanned in order; protocol and stream settings come from each one visited,
        // and the scan stops at the first outbound with a vnext or servers entry.
        for (index in 0 until checkedOutbounds.length()) {
          val checkedOutbound = checkedOutbounds.optJSONObject(index) ?: continue
          protocol = checkedOutbound.optString("protocol", protocol)

          val stream = checkedOutbound.optJSONObject("streamSettings")
          if (stream != null) {
            // Each visited outbound with streamSettings overwrites both values, so they come from
            // the last one read before the loop stops.
            security = stream.optString("security", "")
            network = stream.optString("network", "")
          }

          val settings = checkedOutbound.optJSONObject("settings")
          val vnext = settings?.optJSONArray("vnext")
          // Only the first vnext server is used; a missing port falls back to 0, and a missing
          // address keeps "server".
          if (vnext != null && vnext.length() > 0) {
            val server = vnext.optJSONObject(0)
            server?.optString("address", "server")?.let { address = it }
            port = server?.optInt("port", 0) ?: 0
            break
          }

          // Reached when there is no non-empty vnext; the first entry in servers is used in the
          // same way.
          val servers = settings?.optJSONArray("servers")
          if (servers != null && servers.length() > 0) {
            val server = servers.optJSONObject(0)
            server?.optString("address", "server")?.let { address = it }
            port = server?.optInt("port", 0) ?: 0
            break
          }
        }
      }
    } catch (ignored: Throwable) {}

    // Takes the first emoji of the remarks; two regional indicators form a country flag.
    var countryCode = "\uD83C\uDF10"
    // Takes the first code point at or above 126976; a second one is appended only when both fall
    // in 127462 until 127488, so other emoji are kept alone.
    if (remarks != null && !remarks.isBlank()) {
      val builder = StringBuilder()
      val length = remarks.length
      var i = 0
      while (i < length) {
        val codePoint = remarks.codePointAt(i)
        if (codePoint >= 126976) {
          builder.appendCodePoint(codePoint)
          val next = Character.charCount(codePoint) + i
          if (next < length) {
            val nextCodePoint = remarks.codePointAt(next)
            if (127462 <= nextCodePoint && nextCodePoint < 127488 && 127462 <= codePoint && codePoint < 127488) {
              builder.appendCodePoint(nextCodePoint)
            }
          }
          countryCode = builder.toString()
          break
        }
        i += Character.charCount(codePoint)
      }
    }

    // The name is the remarks without leading emoji, joiners and whitespace.
    val connectionName: String
    // Skips the leading code points listed in the condition and stops at the first one that is not
    // among them.
    if (remarks != null && !remarks.isBlank()) {
      var start = 0
      while (start < remarks.length) {
        val codePoint = remarks.codePointAt(start)
        if ((codePoint < 126976 || codePoint >= 129792) && (codePoint < 127462 || codePoint >= 127488) &&
          codePoint != 65039 && codePoint != 8205 && !Character.isWhitespace(codePoint)
        ) {
          break
        }
        start += Character.charCount(codePoint)
      }
      // A remark made only of such code points trims to blank, so the address becomes the name.
      val trimmed = remarks.substring(start).trim()
      connectionName = if (trimmed.isBlank()) address else trimmed
    } else {
      connectionName = address
    }

    // Each call gets a fresh random id, and sourceUrl starts empty.
    return ProfileConfig(
      UUID.randomUUID().toString(),
      connectionName,
      countryCode,
      address,
      port,
      protocol,
      configS,
      security,
      network,
      ""
    )
  }
}
