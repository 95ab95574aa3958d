/*
 * Stand-in data for the app's backend (see ReaderBackend.kt), which can't be had: a small seeded
 * catalogue of books, genres, tags, chapters with text (some free, some paid) and coin products, plus the
 * files the server hands out itself: cover PNGs, chapter files and the web-pay page.
 */
package com.teltavik.backend

import com.teltavik.backend.ReaderBackend.User
import constants.PreferenceKeys
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

object Catalogue {
    var base = ""

    class Book(
        val id: Int, val name: String, val cid: Int, val tags: List<Int>, val state: Int, val score: String,
        val reads: Int, val free: Int, val price: Int, val count: Int, val color: Int, val online: Long,
        val intro: String, val lines: List<String>
    )

    class Product(val id: String, val price: String, val coin: Int, val bonus: Int)

    val genres = listOf(1 to "Romance", 2 to "Fantasy", 3 to "Mystery", 4 to "Adventure")
    val tags = mapOf(1 to "Second chance", 2 to "Magic", 3 to "Detective", 4 to "Sea voyage",
        5 to "Small town", 6 to "Dragons", 7 to "Slow burn", 8 to "Heist")
    private val titles = listOf("The Letter", "Old Roads", "A Quiet Bargain", "Night Market", "The Broken Seal",
        "A Visitor", "Storm Warning", "Borrowed Time", "Open Doors", "Homecoming")
    private const val DAY = 86_400_000L
    private val t0 = System.currentTimeMillis()

    val books = listOf(
        Book(101, "The Lighthouse Letters", 1, listOf(1, 5, 7), 0, "9.1", 48210, 3, 20, 10, 0x3F6FB5, t0 - 2 * DAY,
            "Mara returns to the island to sell her late aunt's lighthouse and finds a box of letters addressed to her.",
            listOf("The lamp room smelled of salt and old brass.", "Mara read another letter by the window while the tide turned.",
                "Jonah fixed the gate without being asked, which annoyed her more than it should have.", "Every letter ended with the same line: keep the light burning.")),
        Book(102, "Ember Crown", 2, listOf(2, 6), 1, "8.7", 91533, 3, 25, 10, 0xC0392B, t0 - DAY,
            "A blacksmith's apprentice forges a crown that wakes the last dragon of the northern range.",
            listOf("Sparks climbed the chimney like startled birds.", "The crown was warm even when the forge was cold.",
                "Far above the pass something vast turned in its sleep.", "Tove wrapped her burned hands and went back to the anvil.")),
        Book(103, "The Ninth Key", 3, listOf(3, 8), 0, "8.9", 35870, 2, 20, 8, 0x2C3E50, t0 - 5 * DAY,
            "Inspector Hale has eight keys to eight locked rooms and a ninth key that fits no door in the city.",
            listOf("Rain ran down the station windows in long grey lines.", "Hale turned the ninth key over in his fingers.",
                "The clerk swore nobody had entered the archive since Tuesday.", "Someone had left the kettle warm.")),
        Book(104, "Salt and Compass", 4, listOf(4), 1, "8.4", 27044, 3, 15, 9, 0x16A085, t0 - 3 * DAY,
            "The crew of the Marigold chase a map that redraws itself every night.",
            listOf("The map had changed again by morning.", "Captain Ines counted the stars twice before trusting them.",
                "Below deck the cook sang to the barrels.", "The wind came round from the south, smelling of rain and cloves.")),
        Book(105, "Midnight at the Orchard Inn", 1, listOf(5, 7, 1), 1, "8.8", 62310, 3, 20, 10, 0x8E44AD, t0 - 4 * DAY,
            "Two rival innkeepers are snowed in together for the longest night of the year.",
            listOf("Snow pressed against the windows like a patient guest.", "Elena stirred the cider and pretended not to listen.",
                "Theo carried in another armful of wood and shook the cold from his coat.", "The clock in the hall struck an hour nobody believed.")),
        Book(106, "The Glass Thief", 3, listOf(8, 3, 2), 0, "9.0", 55102, 2, 25, 8, 0xD35400, t0 - 6 * DAY,
            "A thief who can walk through mirrors is hired to steal back her own reflection.",
            listOf("The mirror rippled like a pond touched by a fingertip.", "Wren stepped through and the gallery went silent.",
                "Her reflection waited on the other side, smiling first.", "Alarms rang somewhere very far away.")),
        Book(107, "Wings over Varrow", 2, listOf(6, 4, 2), 1, "8.6", 40987, 3, 20, 9, 0x27AE60, t0 - 7 * DAY,
            "A courier on a young dragon carries the one message that can stop a war.",
            listOf("Pip leaned into the wind and felt the dragon answer.", "Below them the valley lay folded in mist.",
                "The message case was sealed with three colours of wax.", "By dusk the towers of Varrow showed on the horizon."))
    )

    val products = listOf(Product("coins_100", "0.99", 100, 0), Product("coins_500", "4.99", 500, 50),
        Product("coins_1000", "9.99", 1000, 150), Product("coins_2000", "19.99", 2000, 400))

    fun book(id: Int) = books.find { it.id == id } ?: throw ReaderBackend.Fail(4001001, "book not found")
    fun genre(b: Book) = genres.first { it.first == b.cid }.second
    fun cover(id: Int) = "${base}covers/$id.png"
    fun chapterName(n: Int) = "Chapter $n: ${titles[(n - 1) % titles.size]}"
    fun readable(u: User?, b: Book, n: Int) = n <= b.free || u?.unlocked?.contains("${b.id}:$n") == true

    fun text(b: Book, n: Int): String = (0 until 6).joinToString("\n\n") { p ->
        (0 until 4).joinToString(" ") { s -> b.lines[(n + p + s) % b.lines.size] }
    }.let { "${chapterName(n)}\n\n$it" }

    /** Files the server hands out itself: covers, chapter files (an empty type: this reader may not read it) and pay pages. */
    fun file(path: String, u: User?): Pair<String, ByteArray>? {
        val parts = path.split("/")
        return when {
            parts[0] == "covers" && parts.size == 2 -> {
                val id = parts[1].removeSuffix(".png").toIntOrNull() ?: return null
                "image/png" to png(books.find { it.id == id }?.color ?: 0x607D8B)
            }
            parts[0] == "chapters" && parts.size == 3 -> {
                val b = books.find { it.id == parts[1].toIntOrNull() } ?: return null
                val n = parts[2].removeSuffix(".txt").toIntOrNull()?.takeIf { it in 1..b.count } ?: return null
                if (!readable(u, b, n)) "" to ByteArray(0) else "text/plain" to chapterFile(b, n)
            }
            parts[0] + "/" == PreferenceKeys.payPagePath && parts.size == 2 ->
                "text/html" to "<html><body><h3>Order ${parts[1]}</h3><p>Web payment is not available here.</p></body></html>".toByteArray()
            else -> null
        }
    }

    /** The chapter file as the reader's PageLoader decrypts it: Base64 AES-ECB with PreferenceKeys.chapterKey. */
    fun chapterFile(b: Book, n: Int) = ReaderBackend.ecb(text(b, n), PreferenceKeys.chapterKey).toByteArray()

    fun crc(bytes: ByteArray) = CRC32().apply { update(bytes) }.value

    /** A small solid-colour PNG (60x80) with a darker band, written by hand (no AWT). */
    fun png(rgb: Int): ByteArray {
        val w = 60; val h = 80
        val raw = ByteArrayOutputStream()
        for (y in 0 until h) {
            raw.write(0)
            val c = if (y in 56..63) (rgb shr 1) and 0x7F7F7F else rgb
            repeat(w) { raw.write(c shr 16 and 255); raw.write(c shr 8 and 255); raw.write(c and 255) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(data) }.value
            val len = data.size
            out.write(byteArrayOf((len ushr 24).toByte(), (len ushr 16).toByte(), (len ushr 8).toByte(), len.toByte()))
            out.write(type.toByteArray()); out.write(data)
            out.write(byteArrayOf((crc ushr 24).toByte(), (crc ushr 16).toByte(), (crc ushr 8).toByte(), crc.toByte()))
        }
        chunk("IHDR", byteArrayOf(0, 0, 0, w.toByte(), 0, 0, 0, h.toByte(), 8, 2, 0, 0, 0))
        val d = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val buf = ByteArray(65536)
        val z = ByteArrayOutputStream()
        while (!d.finished()) z.write(buf, 0, d.deflate(buf))
        chunk("IDAT", z.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    fun tagList(b: Book) = b.tags.map { mapOf("tagId" to it, "tagName" to tags[it]) }

    /** HomeItemBean.BookItem */
    fun item(b: Book, u: User?) = mapOf(
        "bookId" to b.id, "bookName" to b.name, "cover" to cover(b.id), "state" to b.state,
        "nowReadCount" to b.reads.toString(), "score" to b.score, "onLibrary" to (u?.library?.containsKey(b.id) == true),
        "chapterSize" to b.count, "intro" to b.intro, "category" to genre(b), "tags" to tagList(b)
    )

    /** BookCatalog of chapter n as this user sees it. */
    fun catalog(b: Book, n: Int, u: User?) = mapOf(
        "bookId" to b.id, "chapter" to n, "name" to chapterName(n), "bookName" to b.name,
        "isFree" to readable(u, b, n), "autoUnlock" to (u?.autoUnlock?.get(b.id) == true), "isChecked" to false,
        "isFreeChapter" to (n <= b.free), "previewContent" to "", "preChapter" to (if (n > 1) n - 1 else -1),
        "nextChapter" to (if (n < b.count) n + 1 else -1), "needBonus" to (if (n <= b.free) 0 else b.price),
        "needCoin" to (if (n <= b.free) 0 else b.price), "needPassCard" to 0, "unlockType" to (if (n <= b.free) 0 else -1),
        "onlyCoin" to false, "discount" to false, "showOriginalPrice" to 0
    )

    /** BookDescBean, with the catalogue when asked. */
    fun desc(b: Book, u: User?, withCatalogue: Boolean = false): Map<String, Any?> {
        val recent = u?.recent?.get(b.id)
        return mapOf(
            "bookId" to b.id, "bookName" to b.name, "state" to b.state, "intro" to b.intro, "cover" to cover(b.id),
            "cid" to b.cid, "progress" to (recent?.chapter ?: 0), "percent" to ((recent?.chapter ?: 0) * 100f / b.count),
            "isCoinUnlocked" to true, "isFree" to false, "popularCount" to b.reads.toString(), "onlineTime" to b.online,
            "score" to b.score, "rankPercent" to "${100 - b.reads / 1000}%", "stateName" to (if (b.state == 0) "Completed" else "Ongoing"),
            "nowReadCount" to b.reads.toString(), "nowChapter" to (recent?.chapter ?: 1), "onBookshelf" to (u?.library?.containsKey(b.id) == true),
            "lastUpdate" to b.online, "freeChapter" to b.free, "types" to listOf(genre(b)), "tags" to tagList(b),
            "catalogues" to if (withCatalogue) (1..b.count).map { catalog(b, it, u) } else null
        )
    }

    /** Books of a home column: 1 featured, 2 latest updates, 3 popular, 4 for you (preferred tags first), 5 completed. */
    fun columnBooks(place: Int, u: User?): List<Book> = when (place) {
        1 -> books.sortedByDescending { it.score }
        2 -> books.sortedByDescending { it.online }
        3 -> books.sortedByDescending { it.reads }
        4 -> books.sortedByDescending { b -> b.tags.count { u?.prefs?.contains(it) == true } }
        5 -> books.filter { it.state == 0 }
        else -> emptyList()
    }

    private val columnNames = listOf("", "Featured", "Latest updates", "Popular now", "For you", "Completed")

    /** HomeItemBean.HomeColumn */
    fun column(place: Int, u: User?) = mapOf(
        "homepageCode" to 200, "bgImg" to "", "placeCode" to place, "name" to columnNames.getOrElse(place) { "" },
        "layoutType" to place, "ruleCode" to place, "columnType" to 1, "bookInfoItems" to columnBooks(place, u).map { item(it, u) },
        "offset" to 0.0
    )

    fun banners(scheme: String) = books.take(3).mapIndexed { i, b ->
        mapOf("id" to i + 1, "cmd" to "$scheme://app/${PreferenceKeys.PATH_ROUTE}?${PreferenceKeys.ROUTE_KEY}=${PreferenceKeys.ROUTE_BOOK}&${PreferenceKeys.PARAM_BOOK_ID}=${b.id}",
            "cover" to cover(b.id), "title" to b.name)
    }
}
