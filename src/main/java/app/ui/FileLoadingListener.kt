package app.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.guard.ClassGuard
import app.rules.FloatTable
import app.rules.RuleEntry
import app.rules.RuleMapping
import app.rules.RuleStore
import app.utils.FileCallback
import app.utils.FileDownloadTask
import com.teltavik.helper.R
import com.teltavik.helper.client.request.showToastOnUi
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.component.TermServiceUI
import com.teltavik.helper.utils.getStringUI
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONObject

/**
 * One object serves three roles, and each override casts target to the type its role needs. A
 * target of the wrong type fails with a ClassCastException only when that method runs.
 */
class FileLoadingListener(val target: Any) : LinkInteractionListener, EventListener.Factory, FileCallback {
    override fun onFileReceived(file: File) {
        val slaves = target as ArrayList<RuleEntry>

        // File layout: 4-byte little-endian header length, a JSON header of table shapes, then the float data
        var rawTables: HashMap<String, FloatTable>? = null
        if (!ClassGuard.isDisabled(RuleStore::class.java)) {
            try {
                try {
                    val stream = FileInputStream(file)
                    val available = stream.available()
                    val input = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    input.readFully(bytes)
                    input.close()
                    // A file shorter than 4 bytes yields no tables, so no entry is processed.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = header.int
                        // Table data starts right after the header. For example, a 120-byte header
                        // puts the first table at byte 124.
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = json.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (i in 0 until count) {
                                keys[i] = names.getString(i)
                            }
                            // Tables are read in sorted key order, so the float data must be laid
                            // out in that order, whatever order the JSON lists them in.
                            keys.sort()
                            val parsed = HashMap<String, FloatTable>()
                            var complete = true
                            for (i in 0 until count) {
                                val key = keys[i]
                                if (key != null) {
                                    val dims = json.getJSONArray(key)
                                    val rank = dims.length()
                                    val shape = IntArray(rank)
                                    var size = 1
                                    for (j in 0 until rank) {
                                        shape[j] = dims.getInt(j)
                                        // The element count is the product of the dims. For
                                        // example, shape [3, 4] gives 12 floats, or 48 bytes.
                                        size *= shape[j]
                                    }
                                    val byteCount = size * 4
                                    val end = offset + byteCount
                                    // If any table runs past the end of the file, every table is
                                    // discarded, not only that one.
                                    if (end > available) {
                                        complete = false
                                        break
                                    }
                                    val chunk = ByteBuffer.wrap(bytes, offset, byteCount)
                                    chunk.order(ByteOrder.LITTLE_ENDIAN)
                                    val table = FloatTable(shape)
                                    chunk.asFloatBuffer().get(table.values, 0, size)
                                    parsed[key] = table
                                    offset = end
                                }
                            }
                            if (complete) {
                                rawTables = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                ClassGuard.report(e, RuleStore::class.java)
            }
        }

        // Table names are translated through the shared key mapping
        var renamed: HashMap<String, FloatTable>? = null
        if (rawTables != null) {
            val mapped = HashMap<String, FloatTable>()
            val keyMapping: Map<String, String>? = if (!ClassGuard.isDisabled(RuleMapping::class.java)) {
                try {
                    RuleMapping.keyMapping
                } catch (e: Throwable) {
                    ClassGuard.report(e, RuleMapping::class.java)
                    null
                }
            } else {
                null
            }
            var complete = true
            // A name missing from the mapping keeps its own name. A name mapped to null discards
            // the whole set.
            for ((name, table) in rawTables) {
                var key = name
                if (keyMapping!!.containsKey(name)) {
                    val mappedKey = keyMapping[name]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                // If two names map to the same key, the one iterated later overwrites the other.
                mapped[key] = table
            }
            if (complete) {
                renamed = mapped
            }
        }

        val rules = if (renamed != null) {
            try {
                // If construction throws, rules stay null and no entry is processed.
                RuleMapping(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (rules != null) {
            for (entry in slaves) {
                // For example, name "a" and tag "b" give the file name "a_b_rule".
                val ruleName = "${entry.name}_${entry.tag}_rule"
                val task = a_2(10, entry, rules)
                val ruleFile = File(RuleStore.directory(), ruleName)
                val ruleUri = entry.ruleUri
                // A download starts only when a URI is known and the file is not already on disk.
                // Otherwise the file is passed straight to the task, whether or not it exists.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, task).execute()
                } else {
                    task.onFileReceived(ruleFile)
                }
            }
        }
    }

    override fun create(arg: Call): EventListener = Util.a(target as EventListener, arg)

    override fun onClick(arg: LinkAnnotation) {
        val screen = target as TermServiceUI
        // Only a logged-in user reaches account deletion. Everyone else gets a toast asking them
        // to log in.
        if (screen.loggedIn.value) {
            MeDelAccountUI.start(screen)
        } else {
            val message = getStringUI(R.string.tx_login_first)
            if (!message.contains("IOException: Canceled")) {
                showToastOnUi(message)
            }
        }
    }
}
