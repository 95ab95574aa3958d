/*
 * Stand-in for the app's backend (https://api.reader-service.example/), which can't be had: a small
 * loopback HTTP server (the JDK's com.sun.net.httpserver) that speaks the app's protocol as its
 * interceptors write and read it (shared/PROTOCOL.md). Queries, bodies and the token header are undone
 * with the app's own ShareHelper code and PreferenceKeys values; hex paths are matched as the Api
 * classes write them; hidden JSON keys are compared with the app's own convertText of the same literal.
 * It keeps users, coins, library, history, unlocks, tasks, sign-ins and orders in memory (Catalogue.kt
 * holds the seeded books) and serves covers and chapter files itself.
 * ReaderBackend.start() returns its base URL and points the app's base-URL and web-pay host settings at it.
 */
package com.teltavik.backend

import app.measurement.tasks.ShareHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.teltavik.helper.client.handler.EasyHttpProvider
import com.teltavik.helper.client.request.PaymentRequest
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object ReaderBackend {
    private const val A = "96750e627b4042c06e30e8ca50310945"
    private const val B = "56d1760167abe0cac4e4f85508344227"
    // hex literals of the app's hidden JSON keys, as its request classes write them
    private const val BOOK_ID = "1b40f8541a07c2f5aa784161ba105363"
    private const val EMAIL = "ae1872ab131c1ecad711be642ca98282"
    private const val PASSWORD = "241e906308269f144197348eec654680"
    private const val CODE = "b44800d9922a98663d4c310743cd104c"
    private const val ORDER_ID = "b059f6735b2cf5a9b2f09eaa7777c9c4"

    // What InitApi's config answers; a test may change these before the app starts.
    @JvmField var firstLoginPageOpen = false
    @JvmField var preferencePageOpen = true
    @JvmField var emailLogin = true
    @JvmField var googleLogin = true
    @JvmField var facebookLogin = true
    @JvmField var linkScheme = "novelreader"

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val secret = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
    private var server: HttpServer? = null
    private var base = ""
    private val routes = HashMap<String, (Call) -> Any?>()
    private val users = ArrayList<User>()
    private val codes = HashMap<String, String>()
    private val orders = LinkedHashMap<String, Order>()
    private var nextId = 1000

    class Fail(val code: Int, msg: String) : Exception(msg)
    /** An order: state 0 created, 2 paid (what OrderBuyStateApi answers; PurchaseResultHandler finishes on 2). */
    class Order(val no: String, val user: User, val product: Catalogue.Product, var state: Int = 0)
    class Bill(val amount: Int, val desc: String, val time: Long, val book: String, val chapter: Int)
    class Shelf(val libraryId: Int, val added: Long, var hasUpdate: Boolean = false)
    class Recent(val id: Int, var chapter: Int, var progress: Int, var time: Long)

    class User(val id: Long, val loginType: Int, val key: String) {
        var token = UUID.randomUUID().toString().replace("-", "")
        var email: String? = null
        var password = ""
        var nickName = "Reader$id"
        var avatar = ""
        var birthday = ""
        var gender = 0
        var coin = 60
        var bonus = 30
        val library = LinkedHashMap<Int, Shelf>()
        val recent = LinkedHashMap<Int, Recent>()
        val unlocked = HashSet<String>()
        val autoUnlock = LinkedHashMap<Int, Boolean>()
        val signDays = sortedSetOf<Long>()
        val claimed = HashSet<String>()
        val done = HashSet<String>()
        val prefs = ArrayList<Int>()
        val coinBills = ArrayList<Bill>()
        val bonusBills = ArrayList<Bill>()
        var readDay = 0L
        var readToday = 0
        var readTotal = 0
        var lastMulti: Pair<Int, Int>? = null
    }

    /** One request, undone: the query and body decrypted, the user found from the token header. */
    class Call(val ex: HttpExchange, val query: Map<String, String>, val body: JsonElement?, val login: User?, val token: String?) {
        /** The caller: no token is "not logged in"; a token this server doesn't know ends the session (10007). */
        fun user() = login ?: throw if (token == null) Fail(1001001, "please log in") else Fail(10007, "please log in again")
        fun q(name: String) = query[name] ?: ""
        fun qi(name: String) = q(name).toDoubleOrNull()?.toInt() ?: 0
        /** A body field under the app's hidden key: the app's own convertText of the same literal. */
        fun b(hex: String): JsonElement? = (body as? JsonObject)?.get(AppSessionUtils.convertText(hex))?.takeIf { !it.isJsonNull }
        fun bs(hex: String) = b(hex)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
        fun bi(hex: String) = bs(hex).toDoubleOrNull()?.toInt() ?: 0
    }

    /** Starts the server once on a free loopback port, sets the app's base-URL setting, returns the URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.createContext("/") { ex -> handle(ex) }
            s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "reader-backend").apply { isDaemon = true } }
            s.start()
            base = "http://127.0.0.1:${s.address.port}/"
            server = s
            Catalogue.base = base
            register()
        }
        // the app's settings for its API host and web-pay host (unset, the code's URLs stay)
        System.setProperty(EasyHttpProvider.BASE_URL_PROPERTY, base)
        System.setProperty(PaymentRequest.PAY_HOST_PROPERTY, base)
        return base
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every user, code, order and report (the catalogue stays), so a test starts from a fresh server. */
    @JvmStatic
    @Synchronized
    fun reset() {
        users.clear(); codes.clear(); orders.clear(); reports.clear(); alarms.clear()
    }

    /** The verification code last sent to an email (there is no mail: a test reads it here). */
    @JvmStatic
    fun codeFor(email: String): String? = synchronized(this) { codes[email] }

    /** Marks an order paid and credits it: only a test's own call pays (billing answers unpaid). */
    @JvmStatic
    fun payOrder(orderNo: String): Boolean = synchronized(this) {
        val o = orders[orderNo] ?: return false
        if (o.state != 2) {
            o.state = 2
            credit(o.user, o.product.coin, o.product.bonus, "Top up ${o.product.price}")
        }
        true
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.removePrefix("/")
            val file = synchronized(this) { Catalogue.file(path, token(ex)?.let { t -> users.find { it.token == t } }) }
            if (file != null) return send(ex, if (file.first.isEmpty()) 403 else 200, file.first.ifEmpty { "text/plain" }, file.second)
            val raw = ex.requestURI.rawQuery ?: ""
            val query = form(decrypt(raw))
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
            val plain = decrypt(text)
            val body: JsonElement? = when {
                plain.startsWith("{") || plain.startsWith("[") -> JsonParser.parseString(plain)
                plain.isEmpty() -> null
                else -> gson.toJsonTree(form(plain))
            }
            val route = routes[path]
            val out = synchronized(this) {
                try {
                    if (route == null) Triple(404, "unknown api", null)
                    else token(ex).let { t -> Triple(0, "", route(Call(ex, query, body, users.find { it.token == t }, t))) }
                } catch (f: Fail) {
                    Triple(f.code, f.message ?: "", null)
                }
            }
            val json = gson.toJson(mapOf("code" to out.first, "msg" to out.second, "data" to out.third))
            send(ex, 200, "application/json; charset=utf-8", json.toByteArray())
        } catch (e: Exception) {
            send(ex, 500, "text/plain", (e.toString()).toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The app hex-encrypts a query or body with its default key; plain text passes unchanged. */
    private fun decrypt(s: String) = if (s.isEmpty()) "" else ShareHelper.decryptWithDefaultIv(s).ifEmpty { s }

    private fun form(s: String): Map<String, String> = s.split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun token(ex: HttpExchange) = header(ex, PreferenceKeys.KEY_TOKEN).ifEmpty { null }

    /** A field of the header the app adds to every call: AES hex of a JSON under PreferenceKeys keys. */
    private fun header(ex: HttpExchange, key: String): String = ex.requestHeaders[PreferenceKeys.KEY_TOKEN].orEmpty().firstNotNullOfOrNull {
        val json = ShareHelper.decryptAesCbc(PreferenceKeys.HEADER_ENCRYPT_KEY, PreferenceKeys.defaultIV, ShareHelper.hexToBytes(it))
        runCatching { JsonParser.parseString(json).asJsonObject.get(key)?.asString }.getOrNull()?.ifEmpty { null }
    } ?: ""

    /** Base64 AES/ECB/PKCS5 with the key right-padded with '0' to 32: what ShareHelper.decryptAesEcb undoes. */
    fun ecb(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.padEnd(32, '0').toByteArray(), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    fun today() = LocalDate.now().toEpochDay()

    private fun newUser(loginType: Int, key: String) = User((++nextId).toLong(), loginType, key).also { users.add(it) }

    private fun login(u: User, isRegister: Boolean) = mapOf("token" to u.token, "isRegister" to isRegister, "avatar" to u.avatar)

    private fun credit(u: User, coin: Int, bonus: Int, desc: String, book: String = "", chapter: Int = 0) {
        val now = System.currentTimeMillis()
        if (coin != 0) { u.coin += coin; u.coinBills.add(0, Bill(coin, desc, now, book, chapter)) }
        if (bonus != 0) { u.bonus += bonus; u.bonusBills.add(0, Bill(bonus, desc, now, book, chapter)) }
    }

    private fun account(u: User) = mapOf(
        "userId" to u.id, "avatar" to u.avatar, "contactEmail" to (u.email ?: ""), "email" to (u.email ?: ""),
        "nickName" to u.nickName, "birthday" to u.birthday, "gender" to u.gender, "coin" to u.coin,
        "bonus" to u.bonus, "phone" to "", "loginType" to u.loginType
    )

    private fun a(suffix: String, h: (Call) -> Any?) { routes[A + suffix] = h }
    private fun b(suffix: String, h: (Call) -> Any?) { routes[B + suffix] = h }

    private fun register() {
        // start-up and accounts
        a("5c9972c45e3fe90af7f0c29393b4f45a") { mapOf("downloadUrl" to "", "update" to 0, "version" to "1.1.4",
            "config" to mapOf("sign" to ecb(secret, PreferenceKeys.signDecryptKey), "googleLogin" to googleLogin,
                "facebookLogin" to facebookLogin, "emailLogin" to emailLogin, "isFirstLoginPageOpen" to firstLoginPageOpen,
                "isPreferencePageOpen" to preferencePageOpen, "serviceEmail" to "help@contact.example")) }
        a("0017e65d25b4029bba1e9790c2b2beb3620cd2f40618d6d2a9effcc3419d50d0") { true }
        a("5ccb09686077620ac24531208004ece40c5da9b011c3ab55f90e1346ad1c308c") { it.ex.remoteAddress.address.hostAddress }
        a("a644f67f02209a6db337d76673106074e039e218c254eaa47e742dc36ca56205") { c ->
            val device = header(c.ex, PreferenceKeys.KEY_ANDROID_ID)
            // loginType 6 is a visitor to the app (AppSessionUtils.isThirdPartyLogin sends it to sign in)
            val old = users.find { it.loginType == 6 && it.key == device }
            login(old ?: newUser(6, device), old == null)
        }
        a("404150686307a35140cc4a1a2ef96c251229721c369d61cfaa9587626ef13306") { c ->
            val key = c.bs("1889392be1e1bb8860618645ff624a5b") + ":" + c.bs("a5f40a43a9efc1fe9fae11f277af5a12")
            val old = users.find { it.loginType == 2 && it.key == key }
            login(old ?: newUser(2, key), old == null)
        }
        a("52846bf9735ced7ce6b6f0f0223ae363") { account(it.user()) }
        a("ab398b7895eef5290986babf43b8c00610724ae263344a03700efceeb5d62dc4") { users.remove(it.user()) }
        a("428f112d9f000d4f470d7ccdfc43daa8a532acee281acb081d6449c25669da30") { c ->
            if (users.none { it.email == c.q("email") }) throw Fail(1002005, "this email is not registered")
            codes[c.q("email")] = (100000 + (Math.random() * 900000).toInt()).toString()
            ""
        }
        a("297665ebffe523999288a39d9bd5957d9eaa1c7389b85a6a20434df8cc3b2c46") { c ->
            val email = c.bs(EMAIL)
            if (email.isBlank()) throw Fail(1002001, "please enter an email")
            if (users.any { it.email == email }) throw Fail(1002002, "this email is already registered")
            val u = c.login?.takeIf { it.loginType == 6 && it.email == null } ?: newUser(3, email)
            u.email = email
            u.password = c.bs(PASSWORD).ifEmpty { c.bs(CODE) }
            login(u, true)
        }
        a("4a6546b90917d340cb28e6a5dddd2472b91faea10eba944a20725068130e4333") { c ->
            val u = users.find { it.email == c.bs(EMAIL) } ?: throw Fail(1002005, "this email is not registered")
            if (u.password != c.bs(PASSWORD).ifEmpty { c.bs(CODE) }) throw Fail(1002003, "wrong email or password")
            login(u, false)
        }
        a("d5ee2975bc6a3f39a65bb8e0df42f8d282efd52c165ae2a408e5a15d5d7545cf") { c ->
            val code = c.bs(CODE)
            val email = c.bs(EMAIL).takeIf { e -> users.any { it.email == e } }
                ?: codes.entries.find { it.value == code }?.key ?: throw Fail(1002005, "this email is not registered")
            if (codes[email] != code) throw Fail(1002004, "wrong verification code")
            codes.remove(email)
            val u = users.first { it.email == email }
            u.password = c.bs(PASSWORD)
            login(u, false)
        }
        a("35614d42e20d375441632c7b651d054242025d4f8ab39da65da3d6121d70b1d7") { c ->
            val u = c.user()
            c.bs("957a14e595dfca7fcf0cb4dc52b42dd0").takeIf { it.isNotBlank() }?.let { u.nickName = it }
            u.avatar = c.bs("539f8e2a9e188d3cb3cbd128689e9097")
            u.birthday = c.bs("1be7387f229542f54dedd59c8099c624")
            c.bs("ae1872ab131c1ecad711be642ca98282").takeIf { it.contains("@") }?.let { u.email = it }
            u.gender = c.bi("465b0833c3dadb3e82791f428dafc5e1")
            null
        }
        a("23d33275febf136086733b78d5e48461b3593b61d0a97de5903196a9214d341c") { c ->
            // sends the confirmation mail to the bound email (there is no mail here)
            if (c.user().email.isNullOrEmpty()) throw Fail(1002006, "please bind an email first")
            true
        }

        // home, genres, search
        b("1473d8d6cb69e35006b135d58ea27c588cb17374857f59d23b212df924c2ccf2") { c ->
            mapOf("banners" to Catalogue.banners(linkScheme), "columnList" to (1..5).map { Catalogue.column(it, c.login) })
        }
        b("1473d8d6cb69e35006b135d58ea27c58d6c21fe985f6437b52967fffd7a7173a82474b5b7272fbcfbd40a4ce3a4382a0") { c ->
            Catalogue.column(c.qi("placeCode"), c.login)
        }
        b("dd6ce0300b75ca8a6aa197475e386727372ff71f2388939a64ee85c37e2c62ab") { c ->
            // the offset is the cursor (bookId, the last book of the page before, is not needed for it)
            val list = Catalogue.columnBooks(c.qi("placeCode"), c.login)
            val off = c.qi("offset")
            mapOf("offset" to (off + c.qi("limit").coerceAtLeast(1)).toFloat(), "ruleCode" to c.qi("placeCode"),
                "bookInfoItems" to page(list, off, c.qi("limit")).map { Catalogue.item(it, c.login) })
        }
        b("febfcbd670301b3af2cea8ddc21ee76a404106ca7546229a7a7c34f925447058") {
            mapOf("items" to Catalogue.genres.map { (cid, name) ->
                mapOf("cid" to cid, "type" to 2, "cover" to Catalogue.cover(Catalogue.books.first { it.cid == cid }.id), "name" to name) })
        }
        b("ab4cba1c6fa6eb99f712988ac73ead9b5eadf627987cee31b454640dc016568b") { c ->
            // type 2: a genre (cid = genre id, from BookGroupApi); otherwise a tag (BookDesc sends tag id, type 1)
            val list = Catalogue.books.filter { if (c.qi("type") == 2) it.cid == c.qi("cid") else c.qi("cid") in it.tags }
            val off = c.qi("offset")
            mapOf("offset" to off + c.qi("limit").coerceAtLeast(1), "bookInfoItems" to page(list, off, c.qi("limit")).map { Catalogue.item(it, c.login) })
        }
        b("ab4cba1c6fa6eb99f712988ac73ead9b94be57b87b5450de7181cba23627076a") { c ->
            mapOf("items" to Catalogue.tags.map { (id, name) -> mapOf("id" to id, "tagType" to 1, "bookType" to 0,
                "state" to (if (c.login?.prefs?.contains(id) == true) 1 else 0), "tagName" to name,
                "cover" to Catalogue.cover(Catalogue.books.first { id in it.tags }.id)) })
        }
        a("f4347c0d6f5e8b8e258af9f701ae1033b9e8005a1428b45fa5e9f06716800fdf") { c ->
            val u = c.user()
            u.prefs.clear()
            (c.b("03c90a4b0f569972e585adccbb21ec5f") as? JsonArray)?.forEach { u.prefs.add(it.asInt) }
            null
        }
        b("4d17f1f7863ffc36b5a70138634e9b10") { c -> mapOf("items" to mapOf("bookInfoItems" to Catalogue.books.sortedByDescending { it.reads }.take(5).map { Catalogue.desc(it, c.login) })) }
        b("a80804373b116eb96dd018e3e9500a90fe9687e9f292fbba8441029b072b7fe9") { c -> mapOf("items" to mapOf("bookInfoItems" to Catalogue.columnBooks(4, c.login).take(4).map { Catalogue.desc(it, c.login) })) }
        b("8c53938153b9f0d0ba8a319227802a471b5da4fdd29562238d99689765a6973f") { c ->
            mapOf("items" to search(c.q("keyword")).map { mapOf("keyWord" to it.name) })
        }
        b("a4bac0b4d136601abb6bffecbf726e28") { c ->
            // type 4: an all-digit keyword is a book id
            val found = if (c.qi("type") == 4) Catalogue.books.filter { it.id.toString() == c.q("keyword") } else search(c.q("keyword"))
            mapOf("items" to page(found, c.qi("offset"), c.qi("limit")).map { b ->
                mapOf("bookId" to b.id, "bookName" to b.name, "cover" to Catalogue.cover(b.id), "intro" to b.intro, "nowReadCount" to b.reads.toString()) })
        }

        // book detail, library, history
        b("214a0c0d828024141e0c20a0405bd88a") { c -> Catalogue.desc(Catalogue.book(c.qi("bookId")), c.login, true) }
        b("fb025af556ca7e78091e6aef46de064f977424417c199a20255418d12784d447") { c -> mapOf("items" to alike(c).map { Catalogue.desc(it, c.login) }) }
        b("d589fb54088f46a919d7c22db41b8054357e8fbd586fe204cb654069229a5b39") { c -> mapOf("items" to alike(c).map { Catalogue.desc(it, c.login) }) }
        b("e779aa180dd6b87f565580796fb0d04336a8b53ebe948da9c093a9365712423a") { c ->
            val book = Catalogue.book(c.qi("bookId"))
            (c.qi("minChapter").coerceAtLeast(1)..book.count).map { Catalogue.catalog(book, it, c.login) }
        }
        b("68ed5beb04ad0b2bc78369564d852a103da35df6d6cfb7a117818b2c203d1ba8") { c ->
            val book = Catalogue.book(c.qi("bookId"))
            mapOf("showDownload" to (1..book.count).any { !Catalogue.readable(c.login, book, it) }, "showOff" to false, "discount" to 0)
        }
        b("b3d2af08b86309aae5117f5efbc65abf") { c ->
            val u = c.user()
            val book = Catalogue.book(c.bi(BOOK_ID))
            u.library.getOrPut(book.id) { Shelf(++nextId, System.currentTimeMillis()) }
            mapOf("bookId" to book.id, "awardAmount" to 0, "awardType" to 0)
        }
        b("b34a156952d7859372a2c1c74276aadf") { c ->
            val u = c.user()
            val ids = (c.b("e2252df839e65764872cf1e5b185300a") as? JsonArray)?.mapNotNull { (it as? JsonObject)?.get("libraryId")?.asInt }
            val gone = if (ids != null) u.library.filterValues { it.libraryId in ids }.keys.toList() else listOf(c.bi(BOOK_ID))
            gone.forEach { u.library.remove(it) }
            mapOf("bookId" to (gone.firstOrNull() ?: 0), "awardAmount" to 0, "awardType" to 0)
        }
        b("70a3135d5a7bb6039ace13e2489aafd79154b2b20872c23442eec034a9a44a3b") { c ->
            val u = c.user()
            val rows = u.library.map { (id, shelf) ->
                val book = Catalogue.book(id)
                val r = u.recent[id]
                mapOf("bookId" to id, "bookName" to book.name, "libraryId" to shelf.libraryId, "cover" to Catalogue.cover(id),
                    "chapterTotal" to book.count, "progress" to (r?.chapter ?: 0), "lastReadTime" to (r?.time ?: shelf.added),
                    "state" to book.state, "stateName" to (if (book.state == 0) "Completed" else "Ongoing"),
                    "percent" to (r?.chapter ?: 0) * 100f / book.count, "types" to listOf(Catalogue.genre(book)),
                    "updateTime" to book.online, "hasUpdate" to shelf.hasUpdate, "recommend" to 0)
            }
            mapOf("items" to if (c.qi("sortType") == 1) rows.sortedByDescending { it["updateTime"] as Long } else rows.sortedByDescending { it["lastReadTime"] as Long })
        }
        b("ce06cdb1c452ee5d6afd13f59ec2cc2949fad3f8a82aec74cb600c734c662594127bf4a00891299f5c941ad513e03c09") { c ->
            c.user().library[c.bi(BOOK_ID)]?.hasUpdate = false
            null
        }
        b("e2cabc0af5d9411d28e175eaa4d375420fa249b2ceaea4056c690e6fdb818655") { c ->
            val list = c.user().recent.entries.sortedByDescending { it.value.time }
            mapOf("items" to page(list, c.qi("offset"), c.qi("limit")).map { (id, r) ->
                mapOf("id" to r.id, "bookId" to id, "bookName" to Catalogue.book(id).name, "cover" to Catalogue.cover(id),
                    "chapter" to r.chapter, "progress" to r.progress, "time" to r.time) })
        }
        b("e2cabc0af5d9411d28e175eaa4d375427e52fcc4d7f04746cc1d841c42e13b3e") { c ->
            val ids = (c.b("0954b5231081624d7fcdaa914552484d") as? JsonArray)?.map { it.asInt }.orEmpty()
            c.user().recent.values.removeAll { it.id in ids }
            null
        }
        b("e2cabc0af5d9411d28e175eaa4d37542ef949ee5b610be0970a0157b50c3b41b83c7a4c9c5539d460cb921ba7971f480") { c ->
            val r = c.user().recent[c.bi(BOOK_ID)]
            if (r != null) {
                r.chapter = c.bi("e41651b06e9cf0b6b4b0f4171618cad4").takeIf { it > 0 } ?: r.chapter
                r.progress = c.bi("3a21ed39dcb5eac461186be414b44d71")
                r.time = System.currentTimeMillis()
            }
            null
        }

        // chapters and unlocks
        b("54d9abd801ff7f7ecc8fe2884b8b4fe013a0e665bcfb3ad23fdc3babe5508b43") { c ->
            val book = Catalogue.book(c.qi("bookId"))
            val n = c.qi("chapter").takeIf { it in 1..book.count } ?: throw Fail(4001002, "chapter not found")
            val u = if (n <= book.free) c.login else c.user()
            var how = if (n <= book.free) 0 else 1
            if (u != null && !Catalogue.readable(u, book, n)) {
                if (u.autoUnlock[book.id] != true) throw Fail(5003020, "this chapter is locked")
                if (!spend(u, book, n, 3)) throw Fail(5003022, "not enough coins to unlock automatically")
                how = 3
            }
            u?.recent?.getOrPut(book.id) { Recent(++nextId, n, 0, 0) }?.let { it.chapter = n; it.time = System.currentTimeMillis() }
            val file = Catalogue.chapterFile(book, n)
            val item = mapOf("url" to "${base}chapters/${book.id}/$n.txt", "unzipCode" to "", "chapter" to n,
                "name" to Catalogue.chapterName(n), "crc" to Catalogue.crc(file), "encryptVersion" to 2, "unlockType" to how)
            ecb(gson.toJson(item), secret)
        }
        b("5debd9b554aa5073922f79964b0b4201") { c ->
            val u = c.user()
            val book = Catalogue.book(c.qi("bookId"))
            val n = c.qi("chapter")
            if (Catalogue.readable(u, book, n)) throw Fail(1005012, "already unlocked")
            if (!spend(u, book, n, c.qi("type"))) throw Fail(1005010, if (c.qi("type") == 1) "not enough bonus" else "not enough coins")
            null
        }
        b("ac63bfada7dde3db1c4c3ced3c4659af0630aa9d63ee87982ec30ef9124e0019") { c -> c.user().autoUnlock[c.qi("bookId")] == true }
        b("3925ce474a7379c3cc153f922b7bc9058ed0ece54891b217d38dd1a40ca76dbd") { c ->
            val u = c.user()
            mapOf("coin" to u.coin, "bonus" to u.bonus, "autoUnlock" to (u.autoUnlock[c.qi("bookId")] == true))
        }
        b("3925ce474a7379c3cc153f922b7bc9051bb35eed9579e44ed269055f0ac97e12") { c ->
            c.user().autoUnlock[Catalogue.book(c.qi("bookId")).id] = c.qi("switchOn") == 1
            null
        }
        b("3925ce474a7379c3cc153f922b7bc905519e5ace0b6724fbbd95260aa210c80a") { c ->
            mapOf("items" to page(c.user().autoUnlock.entries.toList(), c.qi("offset"), c.qi("limit")).map { (id, on) ->
                mapOf("bookId" to id, "bookName" to Catalogue.book(id).name, "cover" to Catalogue.cover(id), "id" to id, "type" to 1, "switchState" to on) })
        }
        b("68ed5beb04ad0b2bc78369564d852a104d4e28c749e95bc22608c78e4b5c5e06") { c ->
            val u = c.user()
            val book = Catalogue.book(c.qi("bookId"))
            u.lastMulti = book.id to c.qi("startChapterIndex").coerceAtLeast(1)
            listOf(5 to 5, 10 to 10, 0 to 15).mapNotNull { (count, off) ->
                val locked = multi(u, book, u.lastMulti!!.second, count)
                // "next N" only while at least N chapters are locked; "all the rest" whenever any is
                if (locked.isEmpty() || (count > 0 && locked.size < count)) null else mapOf("chapterNum" to locked.size, "coinConsume" to locked.size * book.price * (100 - off) / 100,
                    "consume" to locked.size * book.price, "discount" to off, "unlockChapterNum" to (if (count == 0) -1 else count), "unlockType" to count)
            }
        }
        b("fd1f8cba99db5d4b0f578219cfec7330b41c3da10125983c2872d9daa0e21bfc") { c ->
            val u = c.user()
            val book = Catalogue.books.find { it.id == c.bi(BOOK_ID) } ?: Catalogue.book(u.lastMulti?.first ?: 0)
            val from = c.bi("c132e8d18b2ab2f6e4f55bf444893bd8fc96fe3e3af239ca5092855a66214981").takeIf { it in 1..book.count }
                ?: u.lastMulti?.second ?: 1
            val count = c.bi("549719333cc27ee66b325ffea0da7e6d")
            val locked = multi(u, book, from, count)
            val off = when (count) { 5 -> 5; 10 -> 10; 0 -> 15; else -> 0 }
            val cost = locked.size * book.price * (100 - off) / 100
            if (locked.isEmpty()) throw Fail(1005012, "already unlocked")
            if (u.coin < cost) throw Fail(1005010, "not enough coins")
            u.coin -= cost
            u.coinBills.add(0, Bill(-cost, "Unlock ${locked.size} chapters", System.currentTimeMillis(), book.name, locked.first()))
            locked.forEach { u.unlocked.add("${book.id}:$it") }
            ecb(gson.toJson(mapOf("bookId" to book.id, "chapters" to locked)), secret)
        }

        // coins, bonus, bills
        a("624eed329e67424780f1dc10b8ef20a22ccbedaf732b938f67ac51e835c23e4c") { c -> bills(c, c.user().coinBills) }
        a("0caf98b2e67eb10b3afc61c053028e7e95354275014e936614e408e960d761b3") { c -> bills(c, c.user().bonusBills) }

        // sign-in, tasks, reading time
        a("5dd62cb87bf6c0904908124c30403c7e4e374ebedfb1c48c0522767425d10cff") { c ->
            val u = c.user()
            val shown = shownDays(u)
            mapOf("continuousSignIn" to shown, "signedToday" to (today() in u.signDays), "items" to (1..7).map { d ->
                mapOf("awardList" to listOf(award(signAward(d))), "continuousAwardList" to emptyList<Any>(), "day" to d, "state" to (if (d <= shown) 1 else 0)) })
        }
        a("9326ce6406619af213149030ae47a5da") { c ->
            val u = c.user()
            if (today() in u.signDays) throw Fail(1003001, "already checked in today")
            val day = shownDays(u) + 1
            u.signDays.add(today())
            credit(u, 0, signAward(day), "Check-in day $day")
            mapOf("awardList" to listOf(award(signAward(day))), "tomorrowAwardList" to listOf(award(signAward(day % 7 + 1))))
        }
        a("486b347baedaa679337b571b00e5dd26") { c ->
            val u = c.user()
            mapOf("dailyTasks" to tasks(u).filter { it.daily }.map { task(u, it) }, "newbieTasks" to tasks(u).filter { !it.daily }.map { task(u, it) })
        }
        a("05a14d0af2f4e2f34ee83a29a06f731b83810fedd6668c387a777ce0cf1c2354") { c -> task(c.user(), tasks(c.user()).first { it.id == 100 }) }
        a("4d0e35cb548f7e58ab3fedfb956e029b4ac340369085cb020098b7a62bcf2e36") { c ->
            val u = c.user()
            val id = c.b("985bac701def366d722bb868c58c06a8")?.asInt ?: (c.body as? JsonObject)?.get("taskId")?.asInt ?: 0
            val t = tasks(u).find { it.id == id } ?: throw Fail(1003002, "task not found")
            if (!t.met || claimKey(t) in u.claimed) throw Fail(1003003, "this reward can't be claimed")
            u.claimed.add(claimKey(t))
            credit(u, 0, t.bonus, t.title)
            listOf(award(t.bonus))
        }
        a("e495409898c358838d16f151254d9bde542dd8a428901d9831e54cee791c4e84") { c ->
            val u = readDay(c.user())
            listOf(mapOf("readTaskType" to 1, "taskList" to readTasks.map { (type, need) ->
                mapOf("needTime" to need, "readType" to type, "taskType" to 1, "done" to ("read$type:${today()}" in u.claimed)) }))
        }
        b("e2cabc0af5d9411d28e175eaa4d375428830fe0da8bb1805382a956f5c2931f5") { c ->
            val u = readDay(c.user())
            val s = c.bi("23e8472746e842219e4fe5ea3fb9970e").coerceIn(0, 3600)
            u.readToday += s; u.readTotal += s
            null
        }
        a("4887f3cc3dde00d4c6787c05edb01b78689d9eaeba453df186f487a7b338e8b0") { c ->
            val u = readDay(c.user())
            val type = c.bi("eecb2587ab184b0ebfb099d671c3fa63")
            val need = readTasks.toMap()[type] ?: throw Fail(1003002, "task not found")
            if (u.readToday < need || "read$type:${today()}" in u.claimed) throw Fail(1003003, "this reward can't be claimed")
            u.claimed.add("read$type:${today()}")
            credit(u, 0, type * 10, "Reading reward")
            null
        }
        a("a1c3e1db7bc9d1adcb99e70e15c22f8f61a6c3f07f05e3bfb30e1c4a6eda9d0e") { c ->
            val u = readDay(c.user())
            mapOf("todayAwardAmount" to readTasks.filter { "read${it.first}:${today()}" in u.claimed }.sumOf { it.first * 10 }, "todayReadTime" to u.readToday)
        }
        a("fa26f0ad93517ec7134e77cb1d7b3a5e93b0a3018d6e6236ccf834e870e4c1eb7bc72a4a52b69ad4faef8ab809166591") { c -> mapOf("readTotal" to c.user().readTotal) }

        // products and orders
        a("5b5a8089475373e0c794aaf4d30f427c1469c392ea16a7b850b9188d00c63782") { Catalogue.products.map { mapOf("productId" to it.id, "supportSubs" to false) } }
        a("15dc5fa1ef0b0d0cadf865fe0a4ae0fa") { c -> products(c) }
        a("07d6f561700020d9de15af2f00ed4099a7b758b3d5bd8639770a0db8a28b0377") { c -> products(c) }
        b("43bdd21c5fab57854731aa6c2ae474b4") {
            listOf(mapOf("id" to 1, "urlType" to 1, "cover" to Catalogue.cover(102), "cmd" to Catalogue.banners(linkScheme)[1]["cmd"]))
        }
        a("d2a5a50d50b12236410277e56a443a98") { c ->
            val p = Catalogue.products.find { it.id == c.q("vo") } ?: throw Fail(1004001, "product not found")
            val no = "NO" + System.currentTimeMillis() + (++nextId)
            orders[no] = Order(no, c.user(), p)
            no
        }
        // the app's order states: 0 and 1 still pending, 2 settled (a paid order is credited at once)
        a("dba5708371b4d2458f18b2789249797b") { c -> orders[c.q("orderNo")]?.state ?: throw Fail(1004003, "order not found") }
        a("ba38d13d6983004ffbf1bf738fe48f4e") { c ->
            if (order(c).state != 2) throw Fail(1004002, "payment not verified")
            true
        }
        a("1248c024b74549a3fdf03bed546616fb6d9b24aa76f8df42c5b6f65765e9407b") { c -> base + PreferenceKeys.payPagePath + order(c).no }
        a("e56e8a3d1a23240dce89c46bb738cbc46bca874d15421d1887fe74b80db52a54") { c -> base + PreferenceKeys.payPagePath + order(c).no }
        a("812d4f8f104c8355398271a7a57a537652f5fde957c86ca1d133f893e0237041") { c -> order(c).state == 2 }
        a("739ecb2ad9153b3a469ca54ae333a91c1eeaeec598729f60359f41f4b7491b75") { c ->
            val o = order(c)
            mapOf("infoList" to listOf(mapOf("linkUrl" to base + PreferenceKeys.payPagePath + o.no, "title" to "Order ${o.no}")),
                "coNum" to (if (o.state == 2) o.product.coin else 0), "boNum" to (if (o.state == 2) o.product.bonus else 0))
        }
        a("f742546ef26c8a4be9806bd20d8bcf75") { c -> alarms.add(c.qi("type")); true }

        // actions and reports
        a("8cd7fae9a86f34f19e1d4f887321db2e148c6ee4189e007c0980b4ca7344606d") { c -> c.user().done.add("five_star"); null }
        a("db2e254c207119aac438b327824c8479c43578a1052ca717ba0d9c9e3874a319") { c -> c.user().done.add("facebook_join"); null }
        a("7aa0d19648804d348227b508d1ccd04518817ed187fcf655eb1f566f7d24f886") { c -> c.user().done.add("facebook_follow"); null }
        for (report in listOf("733c1da59caac397b6a960525a979ede5d81b7779b2d6e52f2b9884aaa80424a", "bd63d8da83b7ee1dd40aa5a08abde8b6d6207c79cb7ea70c6d8784be71c87bf9",
                "8c11a871791564f6570865d7974bc193d6f1bf69d1cd73bcc52854f62c895874", "7e8fd45c5288101abae4c503b90bf3e59255efbfdd317b61ea2cf6cef818ed22"))
            a(report) { c -> reports.add(c.body.toString()); null }
    }

    /** Reports the app sends (attribution events, landing pages, crashes, chapter feedback), kept in order. */
    @JvmField val reports = ArrayList<String>()

    /** Today's reading time the server counted for the latest user (a test reads it here). */
    @JvmStatic
    fun readToday(): Int = synchronized(this) { users.lastOrNull()?.let { readDay(it).readToday } ?: 0 }

    /** The local alarms the app raised (LocalAlarmApi type), in order. */
    @JvmField val alarms = ArrayList<Int>()

    private fun <T> page(list: List<T>, offset: Int, limit: Int) = list.drop(offset.coerceAtLeast(0)).take(if (limit > 0) limit else 20)

    private fun search(keyword: String) = if (keyword.isBlank()) emptyList() else Catalogue.books.filter { b ->
        b.name.contains(keyword, true) || b.intro.contains(keyword, true) || b.tags.any { Catalogue.tags[it]!!.contains(keyword, true) }
    }

    private fun alike(c: Call): List<Catalogue.Book> {
        val book = Catalogue.book(c.qi("bookId"))
        return Catalogue.books.filter { it.id != book.id }.sortedByDescending { b -> (if (b.cid == book.cid) 10 else 0) + b.tags.count { it in book.tags } }
    }

    /** Unlocks chapter n: type 0 coins, 1 bonus, 3 bonus first then coins; 2 (pass card) is not held here. */
    private fun spend(u: User, book: Catalogue.Book, n: Int, type: Int): Boolean {
        val useBonus = type == 1 || (type == 3 && u.bonus >= book.price)
        val useCoin = type == 0 || (type == 3 && !useBonus)
        when {
            useBonus && u.bonus >= book.price -> credit(u, 0, -book.price, "Unlock chapter", book.name, n)
            useCoin && u.coin >= book.price -> credit(u, -book.price, 0, "Unlock chapter", book.name, n)
            else -> return false
        }
        u.unlocked.add("${book.id}:$n")
        return true
    }

    /** The locked chapters from `from` on: `count` of them, or all when count is 0. */
    private fun multi(u: User, book: Catalogue.Book, from: Int, count: Int) =
        (from..book.count).filter { !Catalogue.readable(u, book, it) }.let { if (count > 0) it.take(count) else it }

    private fun bills(c: Call, list: List<Bill>) = mapOf("items" to page(list.filter { (it.amount > 0) == (c.q("flowIn") == "true") },
        c.qi("offset"), c.qi("limit")).map { mapOf("amount" to Math.abs(it.amount), "desc" to it.desc, "createAt" to it.time,
            "unlockInfo" to mapOf("bookName" to it.book, "chapter" to it.chapter)) })

    private fun award(bonus: Int) = mapOf("awardAmount" to bonus, "awardType" to 2, "bookId" to 0)
    private fun signAward(day: Int) = if (day == 7) 100 else day * 10

    /** Days of the current 7-day run shown on the panel. */
    private fun shownDays(u: User): Int {
        var run = 0
        var d = if (today() in u.signDays) today() else today() - 1
        while (d in u.signDays) { run++; d-- }
        return if (run == 0) 0 else if (today() in u.signDays) (run - 1) % 7 + 1 else run % 7
    }

    private val readTasks = listOf(1 to 300, 2 to 900, 3 to 1800)

    private fun readDay(u: User): User {
        if (u.readDay != today()) { u.readDay = today(); u.readToday = 0 }
        return u
    }

    class Task(val id: Int, val daily: Boolean, val title: String, val bonus: Int, val met: Boolean, val cmd: String)

    private fun claimKey(t: Task) = if (t.daily) "${t.id}:${today()}" else "${t.id}"

    private fun tasks(u: User): List<Task> {
        val action = "$linkScheme://app/${PreferenceKeys.PATH_ACTION}?${PreferenceKeys.ACTION_KEY}="
        val route = "$linkScheme://app/${PreferenceKeys.PATH_ROUTE}?${PreferenceKeys.ROUTE_KEY}="
        return listOf(
            Task(100, true, "Daily login reward", 20, true, ""),
            Task(1, true, "Check in today", 5, today() in u.signDays, ""),
            Task(2, true, "Read for 10 minutes", 15, readDay(u).readToday >= 600, route + PreferenceKeys.ROUTE_HOME),
            Task(11, false, "Add a book to your library", 10, u.library.isNotEmpty(), route + PreferenceKeys.ROUTE_HOME),
            Task(12, false, "Bind your email", 20, !u.email.isNullOrEmpty(), ""),
            Task(13, false, "Follow us on Facebook", 10, "facebook_follow" in u.done, action + PreferenceKeys.ACTION_FOLLOW_FACEBOOK),
            Task(14, false, "Join our Facebook group", 10, "facebook_join" in u.done, action + PreferenceKeys.ACTION_JOIN_FACEBOOK),
            Task(15, false, "Rate us five stars", 10, "five_star" in u.done, action + PreferenceKeys.ACTION_FIVE_STAR)
        )
    }

    /** TaskListBean.DailyTaskItem / AppTaskBean */
    private fun task(u: User, t: Task): Map<String, Any?> {
        val claimed = claimKey(t) in u.claimed
        return mapOf("awardList" to listOf(award(t.bonus)), "buttonName" to (if (claimed) "Done" else if (t.met) "Claim" else "Go"),
            "buttonNameSort" to (if (claimed) 2 else if (t.met) 0 else 1), "canAcceptAward" to (t.met && !claimed),
            "canPopupWindow" to (t.id == 100 && !claimed), "cmd" to t.cmd, "content" to "+${t.bonus} bonus", "cycleCount" to 1,
            "done" to t.met, "doneCount" to (if (claimed) 1 else 0), "taskId" to t.id, "taskType" to (if (t.daily) "daily" else "newbie"), "title" to t.title)
    }

    private fun products(c: Call) = mapOf("items" to Catalogue.products.map { p ->
        mapOf("coinValue" to p.coin.toString(), "bonusValue" to p.bonus.toString(), "mReduceValue" to "", "topUpHandselRatio" to p.bonus.toDouble() / p.coin,
            "topUpPreferentialTag" to (if (p.bonus > 0) "+${p.bonus} bonus" else ""), "originalPrice" to p.price,
            "paymentList" to listOf(mapOf("bikiniBottomUrl" to "", "cardNo" to "", "chargeType" to 0, "currentPrice" to p.price, "payMethod" to 0,
                "preferenceTag" to "", "priority" to 1, "productId" to p.id, "productType" to 1, "reducePrice" to "", "typeName" to "Google Play", "adjustToken" to null)),
            "canBuyCount" to 99) }, "lastPayInfo" to mapOf("lastPaymentMethod" to 0))

    /** The order a payment call names (the hidden order key, or orderNo/orderId), else the user's latest. */
    private fun order(c: Call): Order {
        val body = c.body as? JsonObject
        val no = c.bs(ORDER_ID).ifEmpty { body?.get("orderId")?.asString ?: body?.get("orderNo")?.asString ?: c.q("orderNo") }
        return orders[no] ?: orders.values.lastOrNull { it.user == c.login } ?: throw Fail(1004003, "order not found")
    }
}
