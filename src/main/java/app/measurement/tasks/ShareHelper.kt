/*
 * Gathers static helpers in a companion object and one instance method that draws a barcode. The
 * companion covers index-range checks with readable messages, hex conversion, AES encryption and
 * decryption of strings, Facebook share-photo attachments and staging requests, share-result event
 * logging, and launching a reading screen. The crypto helpers chain together: encryptToHex goes
 * through encryptAesCbc and then toHex, and decryptWithDefaultIv reverses it through hexToBytes
 * and decryptAesCbc. Crypto failures are printed and turned into an empty string or null instead
 * of being thrown. Subclasses supply encodeToBits, and k scales those bits into a 200-pixel-high
 * BitMatrix.
 */
package app.measurement.tasks

import com.teltavik.helper.component.ReadAppActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.NativeAppCallAttachmentStore
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

import app.utils.AppUtils2

import constants.PreferenceKeys

import java.io.File
import java.io.FileNotFoundException
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import java.util.Locale
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

/**
 * Subclasses must implement encodeToBits. They may override getDefaultMargin, which k uses when no
 * MARGIN hint is given.
 */
abstract class ShareHelper {
    companion object {

        /**
         * Writes runs of one boolean value into booleans, starting at position, and flips the
         * value after each entry of lengths. It returns the total count written, not the new
         * position. Example: position 2, lengths [1,3] and true fill index 2 with true and indexes
         * 3 to 5 with false, then return 4. Runs that pass the end of the array throw
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun fillRuns(
            booleans: BooleanArray,
            position: Int,
            lengths: IntArray,
            initPlacementSet: Boolean
        ): Int {
            var newPosition = position
            var placementSet = initPlacementSet
            var intermediate = 0
            for (length: Int in lengths) {
                for (j: Int in 0 until length) {
                    booleans[newPosition++] = placementSet
                }
                intermediate += length
                placementSet = !placementSet
            }
            return intermediate
        }

        @JvmStatic
        fun formatRangeMessage(idx: Int, size: Int, desc: String): String {
            // A negative idx always gets the negative message, whatever size is. Any other idx is
            // assumed to be above size, and a negative size then throws IllegalArgumentException
            // instead.
            if (idx < 0) {
                return AppUtils2.formatMessage("%s (%s) must not be negative", desc, idx)
            }
            require(size >= 0) { "negative size: $size" }
            return AppUtils2.formatMessage(
                "%s (%s) must not be greater than size (%s)",
                desc,
                idx,
                size
            )
        }

        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            if (bytes.isEmpty()) {
                return ""
            }
            val sb = StringBuilder(bytes.size)
            for (byte in bytes) {
                val hex = Integer.toHexString(byte.toInt() and 0xff)
                if (hex.length < 2) {
                    sb.append(0)
                }
                sb.append(hex.uppercase(Locale.getDefault()))
            }
            return sb.toString()
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            val desc: String
            // An element index must be strictly below size, so index == size falls to the "less
            // than" message. checkPositionIndex accepts that value.
            if (index in 0 until size) {
                return
            } else if (index < 0) {
                desc = formatRangeMessage(index, size, "index")
            } else {
                require(size >= 0) { "negative size: $size" }
                desc = AppUtils2.formatMessage(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            }
            throw IndexOutOfBoundsException(desc)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position index may equal size, meaning the slot after the last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(formatRangeMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            val badness: String
            // start is checked first, so the message names the first bound that is out of range.
            // The end < start message is reached only when both lie within 0..size. Example: start
            // 3, end 1, size 5 gives that message.
            if (start < 0 || end < start || end > size) {
                badness = if (start < 0 || start > size) {
                    formatRangeMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    formatRangeMessage(end, size, "end index")
                } else {
                    // end < start
                    AppUtils2.formatMessage(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
                throw IndexOutOfBoundsException(badness)
            }
        }

        /**
         * Key and IV are the UTF-8 bytes of the given strings. AES needs a 16-, 24- or 32-byte key
         * and a 16-byte IV, so other lengths make init throw. Bad padding makes doFinal throw. In
         * both cases the result is "", which callers cannot tell apart from an empty plaintext.
         */
        @JvmStatic
        fun decryptAesCbc(key: String, iv: String, encrypted: ByteArray): String {
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

                val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
                val ivParameterSpec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

                val decrypted = cipher.doFinal(encrypted)
                String(decrypted, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun decryptAesEcb(base64Data: String, secretKey: String): String {
            try {
                // The input must be Base64 text. A decode error is caught below and also yields
                // "".
                val encrypted = Base64.decode(base64Data, Base64.NO_WRAP)

                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

                // Keys shorter than 32 characters are right-padded with '0'
                var key = secretKey
                // The padding counts characters, not UTF-8 bytes. A 10-character ASCII key becomes
                // 32 bytes, an AES-256 key, but a key with multi-byte characters ends up longer.
                // Keys of 32 or more characters are used as they are, so their byte length must
                // itself be a valid AES size.
                if (key.length < 32) {
                    val sb = StringBuilder()
                    sb.append(key)
                    val a = 32 - key.length
                    for (i in 0 until a) {
                        sb.append("0")
                    }
                    key = sb.toString()
                }
                val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")

                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

                val decrypted = cipher.doFinal(encrypted)
                return String(decrypted, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun decryptWithDefaultIv(data: String): String {
            try {
                val encrypted = hexToBytes(data)
                // hexToBytes returns an empty array for empty input and also for odd-length or
                // non-hex text, so all three end here.
                if (encrypted.isEmpty()) {
                    return ""
                }
                // encryptAesCbc uses the same IV, so this reverses encryptToHex when that call
                // used the default key.
                val iv = PreferenceKeys.defaultIV

                return decryptAesCbc(getDefaultKey(), iv, encrypted)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun decryptWithFixedIv(data: String): String {
            try {
                // Uses a literal IV instead of PreferenceKeys.defaultIV, so it only decrypts data
                // encrypted with that same IV and getDefaultKey.
                val iv = "1238923984349561"
                val encrypted = hexToBytes(data)
                if (encrypted.isEmpty()) return ""

                return decryptAesCbc(getDefaultKey(), iv, encrypted)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun encryptToHex(data: String, secretKey: String): String {
            try {
                // An empty secretKey falls back to getDefaultKey, which keeps the output
                // decryptable by decryptWithDefaultIv.
                val key: String = if (secretKey.isEmpty()) {
                    getDefaultKey()
                } else {
                    secretKey
                }

                val encrypt = encryptAesCbc(data, key)

                if (encrypt != null) {
                    // The hex is lowercased here. hexToBytes uppercases its input, so the round
                    // trip still works.
                    return toHex(encrypt).lowercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
            return ""
        }

        // Builds a 16-character key from the Base64 form of a fixed seed, padded with '0'
        @JvmStatic
        fun getDefaultKey(): String {
            try {
                val str1: String = "KEY_SEED_PLACEHOLDER".lowercase(Locale.ROOT)
                val str2 = android.util.Base64.encodeToString(
                    str1.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                )
                val str3 = "0000000000000000"
                // The zero run ensures at least 16 characters even when the Base64 form is
                // shorter. Base64 output is ASCII, so 16 characters give a 16-byte AES-128 key.
                return (str2 + str3).substring(0, 16)

            } catch (e: Exception) {
                e.printStackTrace()

            }
            return ""
        }

        @JvmStatic
        fun hexToBytes(input: String): ByteArray {
            // Uppercasing lets lowercase hex digits pass the 'A'..'F' checks below.
            val upper = input.uppercase(Locale.getDefault())
            var start = 0
            var end = upper.length - 1
            var startFound = false
            // Trims characters <= ' ' from both ends: start moves forward until a non-space, then
            // end moves back. Input that is all spaces leaves start past end, which gives a
            // zero-length output and a zero-length result.
            while (start <= end) {
                // If we haven't found the first non-space char, keep looking.
                val edge = if (!startFound) start else end
                val isSpace = upper[edge] <= ' '
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpace) {
                        break
                    }
                    end--
                }
            }
            val output = upper.subSequence(start, end + 1).toString()

            // There must be an even number of characters in the input.
            if (output.length % 2 != 0) {
                // An odd length cannot form whole bytes. Failure is signalled by a zero-length
                // array, which callers test with isEmpty, not by an exception.
                return "".toByteArray()
            }
            val result = ByteArray(output.length / 2)
            var i = 0
            while (i < output.length) {
                // Convert the first character.
                var current = output[i]
                current = if (current in '0'..'9') {
                    (current.code - '0'.code).toChar()
                } else if (current in 'A'..'F') {
                    (current.code - 'A'.code + 10).toChar()
                } else {
                    return "".toByteArray()
                }
                // Shift the first character into the high-order position.
                current = (current.code shl 4).toChar()

                // Convert the second character.
                val c = output[i + 1]
                current = if (c in '0'..'9') {
                    (current.code + (c.code - '0'.code)).toChar()
                } else if (c in 'A'..'F') {
                    (current.code + (c.code - 'A'.code + 10)).toChar()
                } else {
                    return "".toByteArray()
                }
                // toByte wraps values above 127, so "FF" gives 255, stored as -1.
                result[i / 2] = current.code.toByte()
                i += 2
            }
            return result
        }

        @JvmStatic
        fun encryptAesCbc(s: String, key: String): ByteArray? {
            try {
                // Returns null on any failure, such as a key whose UTF-8 length is not a valid AES
                // size. encryptToHex turns that null into "".
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
                val ivParameterSpec = IvParameterSpec(
                    PreferenceKeys.defaultIV.toByteArray(StandardCharsets.UTF_8)
                )
                val strByteArray = s.toByteArray(StandardCharsets.UTF_8)
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
                return cipher.doFinal(strByteArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }


        @JvmStatic
        fun getAttachments(media: SharePhotoContent?, appCallId: UUID): ArrayList<Any?>? {
            // Null content or a null photo list gives null, not an empty list.
            val photos = media?.photos
            if (photos != null) {
                val attachments = mutableListOf<NativeAppCallAttachmentStore.Attachment>()
                for (photo: SharePhoto? in photos) {

                    photo ?: continue

                    val bitmap = photo.bitmap
                    val bitmapUri = photo.imageUrl

                    // A bitmap is preferred over imageUrl. A photo with neither is dropped, so the
                    // result can be shorter than the photo list.
                    var attachment: NativeAppCallAttachmentStore.Attachment? = null
                    if (bitmap != null) {
                        attachment = NativeAppCallAttachmentStore.createAttachment(appCallId, bitmap)
                    } else if (bitmapUri != null) {
                        attachment = NativeAppCallAttachmentStore.createAttachment(appCallId, bitmapUri)
                    }
                    if (attachment != null) {
                        attachments.add(attachment)
                    }
                }

                // The URLs are returned in photo order, and the attachments are then registered
                // with the store under appCallId.
                val attachedMedia = ArrayList<Any?>(attachments.size)
                for (attachment: NativeAppCallAttachmentStore.Attachment in attachments) {
                    attachedMedia.add(attachment.attachmentUrl)
                }
                NativeAppCallAttachmentStore.addAttachments(attachments)
                return attachedMedia
            }
            return null
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            if (uri == null) {
                return null
            }
            val path = uri.lastPathSegment ?: return null

            val i = path.lastIndexOf('.')
            return if (i == -1) {
                null
            } else {
                path.substring(i)
            }
        }

        @JvmStatic
        fun logShareDialogResult(outcome: String?, errorMessage: String?) {
            val context: Context = FacebookSdk.getApplicationContext()
            val logger = InternalAppEventsLogger(context, null)
            val parameters = Bundle()
            parameters.putString("fb_share_dialog_outcome", outcome)
            if (errorMessage != null) {
                parameters.putString("error_message", errorMessage)
            }
            // The parameters are built on every call, but the event is only logged when automatic
            // app-event logging is on. error_message is left out when null.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                logger.logEventImplicitly("fb_share_dialog_result", parameters)
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun stagePhotoRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: GraphRequest.Callback?
        ): GraphRequest {
            // Builds, but does not run, a POST to me/staging_resources with one "file" parameter,
            // always typed image/png. A file Uri is opened read-only, and a missing file throws
            // FileNotFoundException. A content Uri is passed as it is. Any other scheme, or a file
            // Uri with no path, throws FacebookException.
            var attachment: GraphRequest.ParcelableResourceWithMimeType<*>
            val uri = imageUri.path
            if ("file".equals(imageUri.scheme, ignoreCase = true) && uri != null) {
                val file = File(uri)
                val pfd = ParcelFileDescriptor.open(
                    file, ParcelFileDescriptor.MODE_READ_ONLY
                )
                attachment = GraphRequest.ParcelableResourceWithMimeType(pfd, "image/png")
                val parameters = Bundle(1)
                parameters.putParcelable("file", attachment)
                return GraphRequest(
                    accessToken,
                    "me/staging_resources",
                    parameters,
                    HttpMethod.POST,
                    callback
                )
            } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                attachment = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
                val parameters = Bundle(1)
                parameters.putParcelable("file", attachment)
                return GraphRequest(
                    accessToken,
                    "me/staging_resources",
                    parameters,
                    HttpMethod.POST,
                    callback
                )
            }
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        @JvmStatic
        fun startReadActivity(
            context: Context,
            bookId: Int,
            chapterId: Int,
            isFromList: Boolean
        ) {
            // ReadAppActivity receives the book, the chapter and whether the call came from a list
            // under these extra keys.
            val intent = Intent(context, ReadAppActivity::class.java)
            intent.putExtra("KEY_BOOK_ID", bookId)
            intent.putExtra("KEY_CHAPTER", chapterId)
            intent.putExtra("KEY_INDEX_FLAG", isFromList)
            context.startActivity(intent)
        }
    }

    fun k(contents: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        // Empty contents are rejected before any encoding.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        var sidesMargin = getDefaultMargin()
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            // The hint is read through toString().toInt(), so an Integer or a numeric string
            // works. Other text throws NumberFormatException.
            sidesMargin = hints[EncodeHintType.MARGIN]!!.toString().toInt()
        }

        val code = encodeToBits(contents)

        // Example: 95 bits plus margin 10 give codeWidth 105, width 200, multiple 1 and left
        // padding 52. With 40 bits, codeWidth is 50, multiple 4 and padding (200-160)/2 = 20. When
        // codeWidth is above 200, the width grows to match it, and the height stays fixed at 200.
        val codeWidth = code.size + sidesMargin
        val outputWidth = Math.max(200, codeWidth)
        val outputHeight = Math.max(1, 200)
        val multiple = outputWidth / codeWidth
        val leftPadding = (outputWidth - code.size * multiple) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        var inputX = 0
        var outputX = leftPadding
        while (inputX < code.size) {
            // Each true bit fills a column multiple pixels wide over the full height. False bits
            // only advance outputX.
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            outputX += multiple
            inputX++
        }
        return output
    }

    /**
     * Returns one boolean per module, true for a dark bar. fillRuns can build such arrays from run
     * lengths.
     */
    abstract fun encodeToBits(contents: String): BooleanArray

    /**
     * The margin in modules, added once to the code width in k.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }
}
