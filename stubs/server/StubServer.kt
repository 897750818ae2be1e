// Stand-in server: the app's own backends (generation, avatars, feed, content, HTML banners, video)
// cannot be reached from a build or a test, so this local HTTP server answers the routes the
// Retrofit services of org.cyridex.aiart.api.services call. Own code, not the real service.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

/**
 * Start with [StubServer.start]; point the app at [url] with the system property
 * `aiart.stub.url` (AiArtApplication then rewrites every `*_base_url` to `<url>/<host label>/...`).
 *
 * Requests are routed by path; a leading backend name (dream-api, img-gen-prod, art-avatars,
 * content, banners, or any other first segment that is not a known route) is dropped first,
 * because services with absolute paths ("/api/v1/...") lose the base URL's path anyway.
 *
 * Every generation request is kept as a [Record] under a new record id. The start call answers
 * IN_QUEUE; each status poll moves the record one step on, and after [pollsToDone] polls it is
 * DONE and carries image URLs back to this server. Generated images are small PNGs whose colour is
 * derived from the request's prompt (or from the uploaded bytes when there is no prompt); upscale
 * answers the sent picture at twice its width and height, removal the sent picture with the mask's
 * white area filled in the picture's mean colour, and image2text a prompt naming that mean colour.
 * The localizations name each content item after its style and each "<list>_main" category after
 * its list.
 * A status poll for the record id "fail-<http code>-<error_code>" (e.g. fail-404-769) answers that
 * HTTP code with {"error_code": <error_code>}, so tests can reach the app's error handling.
 */
class StubServer private constructor(
    private val server: HttpServer,
    private val pollsToDone: Int,
) {
    /** Base address, e.g. "http://127.0.0.1:8089" (no trailing slash). */
    val url: String = "http://127.0.0.1:${server.address.port}"

    val port: Int get() = server.address.port

    /** One kept request: what was sent and how far its status has moved. */
    class Record(
        val id: String,
        val kind: String,
        val fields: Map<String, String>,
        val files: Map<String, ByteArray>,
        val body: String?,
    ) {
        @Volatile
        var polls: Int = 0
    }

    private val ids = AtomicLong(1)
    private val records = ConcurrentHashMap<String, Record>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private val likes = ConcurrentHashMap.newKeySet<String>()

    /** Everything received, in order ("METHOD path"), for tests that want to look. */
    val requestLog: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Records kept so far, by record id. */
    fun records(): Map<String, Record> = HashMap(records)

    /** Bodies received on the avatar upload URLs, by upload name. */
    fun uploads(): Map<String, ByteArray> = HashMap(uploads)

    fun stop() {
        server.stop(0)
    }

    private fun newId(prefix: String) = "$prefix-${ids.getAndIncrement()}"

    private fun handle(ex: HttpExchange) {
        try {
            val rawPath = ex.requestURI.rawPath
            requestLog.add("${ex.requestMethod} $rawPath")
            var segments = rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            if (segments.isNotEmpty() && segments[0] !in ROUTE_ROOTS) segments = segments.drop(1)
            val query = parseQuery(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            route(ex, ex.requestMethod.uppercase(), segments, query, body)
        } catch (t: Throwable) {
            send(ex, 500, "text/plain", (t.toString()).toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange, method: String, s: List<String>, q: Map<String, String>, body: ByteArray) {
        val p = s.joinToString("/")
        when {
            // --- shared: images and pages made by this server ---
            s.size >= 2 && s[0] == "files" -> png(ex, colourFor(s.drop(1).joinToString("/")))
            s.size >= 2 && s[0] == "records" -> {
                val record = records[s[1]]
                val picture = record?.let(::pictureOf)
                if (picture != null) send(ex, 200, "image/png", pngBytes(picture))
                else png(ex, if (record != null) colourOf(record) else colourFor(p))
            }
            s.size == 2 && s[0] == "upload" && method == "PUT" -> {
                uploads[s[1]] = body
                send(ex, 200, "text/plain", ByteArray(0))
            }
            s.lastOrNull() == "banner.html" -> send(ex, 200, "text/html; charset=utf-8", BANNER_HTML.toByteArray())

            // --- generation (/v2/models/ai_generated_art/...) ---
            p == "v2/models/ai_generated_art/versions/2/infer" && method == "POST" -> {
                val record = keep("infer", ex, body)
                json(ex, """{"files":[${fileJson(record, 0, withBlur = true)}]}""")
            }
            p == "v2/models/ai_generated_art/upscale" && method == "POST" -> {
                val record = keep("upscale", ex, body)
                json(ex, """{"files":[${fileJson(record, 0, withBlur = false)}]}""")
            }
            p == "v2/models/ai_generated_art/removal" && method == "POST" -> {
                val record = keep("removal", ex, body)
                json(ex, """{"files":[${fileJson(record, 0, withBlur = false)}]}""")
            }

            // --- chat generation, upscale2image, video (/api/v1/...) ---
            s.size == 3 && s[0] == "api" && s[1] == "v1" && s[2] in CHAT_KINDS && method == "POST" -> {
                val record = keep(s[2], ex, body)
                json(ex, statusJson(record))
            }
            s.size == 5 && s[0] == "api" && s[1] == "v1" && s[2] in CHAT_KINDS && s[4] == "status" -> {
                val record = records[s[3]]
                val failure = FAILING_RECORD.matchEntire(s[3])
                if (failure != null) {
                    json(ex, """{"error_code":${failure.groupValues[2]}}""", failure.groupValues[1].toInt())
                } else if (record == null || record.kind != s[2]) {
                    json(ex, """{"detail":"record not found"}""", 404)
                } else {
                    record.polls++
                    json(ex, statusJson(record))
                }
            }
            p == "api/v1/upscale2image/ping" -> json(ex, "\"pong\"")
            p == "api/v1/video2video/ping" -> send(ex, 200, "application/json", ByteArray(0))
            p == "api/v1/video2video" && method == "POST" -> {
                val record = keep("video2video", ex, body)
                json(ex, """{"id":${quote(record.id)}}""")
            }
            s.size == 5 && p.startsWith("api/v1/video2video/") && s[4] == "status" -> {
                val record = records[s[3]]
                if (record == null) {
                    json(ex, """{"status":"not_found"}""")
                } else {
                    record.polls++
                    val done = record.polls >= pollsToDone
                    json(ex, if (done) """{"status":"done","link":${quote("$url/records/${record.id}/video.mp4")}}""" else """{"status":"in_progress"}""")
                }
            }

            // --- feed ---
            p == "api/v1/inspired" -> json(ex, feedJson(q))
            p == "api/v1/like" && method == "POST" -> {
                likes.add(String(body))
                send(ex, 200, "application/json", ByteArray(0))
            }

            // --- avatars ---
            p == "ping" -> send(ex, 200, "application/json", ByteArray(0))
            p == "api/v1/requests/urls" && method == "POST" -> {
                val urls = (1..AVATAR_UPLOAD_URLS).joinToString(",") { quote("$url/art-avatars/upload/${newId("upload")}") }
                json(ex, """{"urls":[$urls]}""")
            }
            (p == "api/v1/requests" || p == "api/v1/requests/flx") && method == "POST" -> {
                val record = keep(if (p.endsWith("flx")) "avatars-flx" else "avatars", ex, body)
                json(ex, """{"request_id":${quote(record.id)},"pack_id":${quote(record.id)},"estimate":1.0}""")
            }
            s.size == 5 && p.startsWith("api/v1/requests/") && (s[4] == "status" || s[4] == "flx_status") -> {
                val record = records[s[3]]
                if (record == null) {
                    json(ex, """{"response":[],"status":"NOT_FOUND"}""")
                } else {
                    record.polls++
                    val done = record.polls >= pollsToDone
                    val images = if (done) (0 until AVATAR_IMAGES).joinToString(",") {
                        """{"image_path":${quote(imageUrl(record, it))},"name":"avatar_$it.png","nsfw":false}"""
                    } else ""
                    json(ex, """{"response":[$images],"status":"${if (done) "DONE" else "IN_PROGRESS"}"}""")
                }
            }

            // --- content (meta, structure lists, per-item info, previews, localizations) ---
            s.lastOrNull() == "meta" -> json(ex, metaJson())
            s.size == 2 && s[0] == "structure" -> contentList(ex, s[1].removeSuffix(".json"))
            s.size == 4 && s[0] == "app-content" && s[3] == "info.json" -> contentInfo(ex, s[1], s[2])
            s.size >= 2 && s[0] == "localizations" -> json(ex, localizationsJson())

            // --- HTML banners: <version>/config.json under the banners path ---
            s.lastOrNull() == "config.json" -> json(ex, bannersJson())

            method == "GET" && (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".webp")) -> png(ex, colourFor(p))
            else -> json(ex, """{"detail":"no stand-in route for $method /$p"}""", 404)
        }
    }

    // ----- records -----

    private fun keep(kind: String, ex: HttpExchange, body: ByteArray): Record {
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val fields = HashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        var text: String? = null
        if (contentType.startsWith("multipart/")) {
            for (part in parseMultipart(contentType, body)) {
                // A second file under the same name is kept as "name/fileName".
                val fileKey = if (part.name in files) "${part.name}/${part.fileName}" else part.name
                if (part.fileName != null) files[fileKey] = part.data else fields[part.name] = String(part.data)
            }
        } else if (body.isNotEmpty()) {
            text = String(body)
        }
        val record = Record(newId(kind), kind, fields, files, text)
        records[record.id] = record
        return record
    }

    private fun statusJson(record: Record): String {
        val status = when {
            record.polls >= pollsToDone -> "DONE"
            record.polls > 0 -> "IN_PROGRESS"
            else -> "IN_QUEUE"
        }
        val head = """"record_id":${quote(record.id)},"status":"$status","seed":${record.id.hashCode() and 0xffff}"""
        if (status != "DONE") return "{$head}"
        val count = record.fields["images_num"]?.trim()?.toIntOrNull()?.coerceIn(1, 4) ?: 1
        val response = when (record.kind) {
            "image2text" -> """[{"prompt":${quote("a picture in " + hex(meanColour(picture(record.files.values.firstOrNull()))))}}]"""
            "upscale2image" -> "[${fileJson(record, 0, withBlur = true)}]"
            else -> (0 until count).joinToString(",", "[", "]") {
                """{"name":"image_$it.png","url":${quote(imageUrl(record, it))},"isBlur":false,"MIME":"image/png"}"""
            }
        }
        return """{$head,"response":$response}"""
    }

    private fun fileJson(record: Record, index: Int, withBlur: Boolean): String =
        """{"url":${quote(imageUrl(record, index))},"name":"image_$index.png","MIME":"image/png"""" +
            (if (withBlur) ""","isBlur":false""" else "") + "}"

    private fun imageUrl(record: Record, index: Int) = "$url/records/${record.id}/image_$index.png"

    /** The prompt's colour; without a prompt, one derived from the uploaded image bytes. */
    private fun colourOf(record: Record): Color {
        val prompt = record.fields["prompt"]
        if (prompt != null) return colourFor(prompt)
        val bytes = record.files.values.firstOrNull() ?: record.body?.toByteArray() ?: record.id.toByteArray()
        return colourFor(bytes.contentHashCode().toString())
    }

    /** Upscale: the sent picture at twice its size; removal: the mask's white area in the mean colour; else null. */
    private fun pictureOf(record: Record): BufferedImage? = when (record.kind) {
        "upscale", "upscale2image" -> picture(record.files.values.firstOrNull(), scale = 2)
        "removal" -> picture(record.files["image_init"]).also { image ->
            val mask = picture(record.files["image_mask"])
            val fill = meanColour(image).rgb
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val m = Color(mask.getRGB(x * mask.width / image.width, y * mask.height / image.height))
                if (m.red + m.green + m.blue > 3 * 127) image.setRGB(x, y, fill)
            }
        }
        else -> null
    }

    // ----- content -----

    /** Names keyed as the app looks them up: each item's id gives its style, each "<list>_main" category its list's name. */
    private fun localizationsJson(): String = CONTENT_ITEMS.flatMap { (name, items) ->
        items.map { (id, style) -> "${quote(id)}:${quote(style)}" } +
            "${quote("${name}_main")}:${quote(name.replace('_', ' ').replaceFirstChar(Char::uppercase))}"
    }.joinToString(",", "{", "}")

    private fun metaJson(): String = """{"url":${quote("$url/content")},"countryCode":"US","structurePath":"/structure",""" +
        """"contentPaths":{"appContent":"/app-content","localizations":"/localizations","promocards":"/promocards",""" +
        """"sectionPreview":"/section-preview","categoryPreview":"/category-preview"}}"""

    private fun contentList(ex: HttpExchange, name: String) {
        val items = CONTENT_ITEMS[name]
        if (items == null) {
            json(ex, """{"detail":"unknown content $name"}""", 404)
            return
        }
        val body = when (name) {
            "styles" -> {
                // Two categories: the text-to-image and the image-to-image styles; "logo..." items are logo styles.
                listOf("textToImage_styles", "imageToImage_styles").joinToString(",", """{"content":[""", "]}") { system ->
                    val list = items.joinToString(",") { (id, style) ->
                        """{"id":"$id","preview":"preview.png","premiumType":"free","unique_id":${quote(style)},""" +
                            """"aspect_ratio":"1:1,2:3","generation_types":${if (id.startsWith("logo")) "\"logo\"" else "null"}}"""
                    }
                    """{"systemName":"$system","items":[$list]}"""
                }
            }
            "avatar_small_pack_styles" -> {
                val list = items.joinToString(",") { (id, style) ->
                    """{"id":"$id","preview":"preview.png","premiumType":"free","unique_id":${quote(style)},"avatars_count":"10"}"""
                }
                """{"content":[{"name":"small_packs","items":[$list]}]}"""
            }
            else -> {
                val list = items.joinToString(",") { (id, style) ->
                    """{"id":"$id","preview":"preview.png","premiumType":"free","unique_id":${quote(style)}}"""
                }
                """{"content":[{"name":"${name}_main","items":[$list]}]}"""
            }
        }
        json(ex, body)
    }

    private fun contentInfo(ex: HttpExchange, name: String, folderId: String) {
        val style = CONTENT_ITEMS[name]?.firstOrNull { it.first == folderId }?.second
        if (style == null) {
            json(ex, """{"detail":"unknown item $name/$folderId"}""", 404)
            return
        }
        val body = when (name) {
            "styles" -> """{"style":${quote(style)},"optimized_input_image_width":true}"""
            "prompts" -> """{"prompt":${quote("$style, bright colours, soft light")},"chance_of_good_result":90}"""
            "selfie_styles" -> """{"style":${quote(style)},"strength":0.6,"is_pair_selfie":false,"is_face_swap":false,""" +
                """"cond_scale":null,"refiner_strength":null,"selfie_fidelity":null,"input_image_size":512,""" +
                """"adapter_scale":null,"type":null,"prompt":{"man":"portrait of a man, $style","woman":"portrait of a woman, $style"},""" +
                """"negative_prompt":{"man":"blurry","woman":"blurry"}}"""
            "avatar_styles" -> """{"isPoseControlled":false,"info":null}"""
            "avatar_small_pack_styles" -> """{"id":${quote(style)},"isPoseControlled":false}"""
            "avatar_examples" -> """{"id":${quote(folderId)},"previews":["example_1.png","example_2.png"],""" +
                """"isPotrait":true,"class_name":"woman"}"""
            else -> """{}"""
        }
        json(ex, body)
    }

    /** Each placement: the banner page, drawn for every user, and a variant with ratio 0 that only a choice selects. */
    private fun bannersJson(): String {
        val option = """{"default":[{"url":${quote("$url/banners/banner.html")},"ratio":1.0},""" +
            """{"url":${quote("$url/banners/2/banner.html")},"ratio":0.0}],"specific":[]}"""
        return BANNER_KEYS.joinToString(",", "{", "}") { "\"$it\":$option" }
    }

    private fun feedJson(q: Map<String, String>): String {
        val limit = q["limit"]?.toIntOrNull()?.coerceIn(1, 50) ?: 10
        val page = q["page"]?.toIntOrNull() ?: 1
        val totalPages = FEED_PAGES
        // Pages 0 and 1 both give the first page, so either numbering works.
        val data = if (page in 0..totalPages) (0 until limit).joinToString(",") {
            val n = (maxOf(page, 1) - 1) * limit + it
            val prompt = FEED_PROMPTS[n % FEED_PROMPTS.size]
            """{"timestamp":${1_700_000_000_000L + n * 60_000L},"style":"${FEED_STYLES[n % FEED_STYLES.size]}",""" +
                """"prompt":${quote(prompt)},"original_prompt":${quote(prompt)},"negative_prompt":null,""" +
                """"original_negative_prompt":null,"preview":${quote("$url/files/feed/$n/${prompt.hashCode()}.png")}}"""
        } else ""
        return """{"total_elements":${totalPages * limit},"total_pages":$totalPages,"current_page":$page,"limit":$limit,"data":[$data]}"""
    }

    // ----- http helpers -----

    private fun json(ex: HttpExchange, body: String, code: Int = 200) =
        send(ex, code, "application/json; charset=utf-8", body.toByteArray())

    private fun png(ex: HttpExchange, colour: Color) = send(ex, 200, "image/png", pngBytes(colour))

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private class Part(val name: String, val fileName: String?, val data: ByteArray)

    /** Splits a multipart/form-data body into its parts (name, optional file name, bytes). */
    private fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { return emptyList() }
        val delimiter = "--$boundary".toByteArray()
        val parts = ArrayList<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2 // skip CRLF
            if (headerStart > body.size || (body.size > start + delimiter.size + 1 &&
                    body[start + delimiter.size] == '-'.code.toByte())) break
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, headerStart, headerEnd - headerStart)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                val dataEnd = (next - 2).coerceAtLeast(headerEnd + 4) // drop CRLF before the delimiter
                parts.add(Part(name, fileName, body.copyOfRange(headerEnd + 4, dataEnd)))
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

    companion object {
        /** First path segments that are routes of their own (not a backend name to drop). */
        private val ROUTE_ROOTS = setOf(
            "api", "v2", "ping", "files", "records", "upload", "meta", "structure", "app-content",
            "localizations", "banner.html",
        )
        private val CHAT_KINDS = setOf("text2image", "image2image", "image2text", "upscale2image")

        /** Status polls for record id "fail-<http code>-<error_code>" answer that failure (error paths in tests). */
        private val FAILING_RECORD = Regex("""fail-(\d{3})-(\d+)""")
        private const val AVATAR_UPLOAD_URLS = 30
        private const val AVATAR_IMAGES = 4
        private const val FEED_PAGES = 3
        private val FEED_STYLES = listOf("Anime", "Realistic", "Oil Painting")
        private val FEED_PROMPTS = listOf(
            "a red fox in a snowy forest", "a lighthouse at dusk", "a bowl of ramen, studio light",
            "a castle on a floating island", "a cat astronaut", "autumn street in the rain",
        )
        private val BANNER_KEYS = listOf(
            "onboarding", "pro", "limits", "gen_style_banner", "logo_generator_banner", "onboarding-nt",
            "pro-nt", "limits-nt", "avatars_banner-nt", "gen_style_banner-nt", "logo_generator_banner-nt",
        )
        private const val BANNER_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Banner</title></head>" +
            "<body style=\"margin:0;background:#3949ab;color:#fff;font-family:sans-serif\"><h1>Stand-in banner</h1></body></html>"

        /** Content lists: folder id to style/unique id. */
        private val CONTENT_ITEMS: Map<String, List<Pair<String, String>>> = mapOf(
            "styles" to listOf("anime" to "Anime", "realistic" to "Realistic", "oil" to "Oil Painting", "logo_minimal" to "Minimal Logo"),
            "prompts" to listOf("fox" to "a red fox in a snowy forest", "castle" to "a castle on a floating island"),
            "selfie_styles" to listOf("hero" to "Superhero", "knight" to "Knight"),
            "avatar_styles" to listOf("fantasy" to "Fantasy", "cyber" to "Cyberpunk"),
            "avatar_examples" to listOf("example_1" to "Fantasy", "example_2" to "Cyberpunk"),
            "avatar_small_pack_styles" to listOf("small_fantasy" to "Fantasy", "small_cyber" to "Cyberpunk"),
        )

        /** Starts a server on [port] (0 picks a free port) on 127.0.0.1. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, pollsToDone: Int = 1): StubServer {
            System.setProperty("java.awt.headless", "true")
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val stub = StubServer(http, pollsToDone.coerceAtLeast(1))
            http.createContext("/") { stub.handle(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.start()
            return stub
        }

        /** Colour derived from a text (prompt, path ...): the same text gives the same colour. */
        fun colourFor(text: String): Color {
            val h = text.hashCode()
            return Color((h shr 16) and 0xff, (h shr 8) and 0xff, h and 0xff)
        }

        private fun hex(c: Color) = "#%02x%02x%02x".format(c.red, c.green, c.blue)

        /** A small (64x64) solid PNG in [colour]. */
        fun pngBytes(colour: Color): ByteArray {
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = colour
            g.fillRect(0, 0, 64, 64)
            g.dispose()
            return pngBytes(image)
        }

        private fun pngBytes(image: BufferedImage): ByteArray =
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

        /** A sent picture (PNG, JPEG ...) drawn in RGB at [scale] times its size. */
        private fun picture(bytes: ByteArray?, scale: Int = 1): BufferedImage {
            val image = bytes?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: error("no picture sent")
            return BufferedImage(image.width * scale, image.height * scale, BufferedImage.TYPE_INT_RGB).also {
                val g = it.createGraphics()
                g.drawImage(image, 0, 0, it.width, it.height, null)
                g.dispose()
            }
        }

        private fun meanColour(image: BufferedImage): Color {
            val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
            fun mean(shift: Int) = pixels.sumOf { (it shr shift and 0xff).toLong() }.div(pixels.size).toInt()
            return Color(mean(16), mean(8), mean(0))
        }

        private fun quote(s: String): String {
            val sb = StringBuilder("\"")
            for (ch in s) when (ch) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (ch < ' ') sb.append("\\u%04x".format(ch.code)) else sb.append(ch)
            }
            return sb.append('"').toString()
        }

        /** `main [port]`: runs the stand-in until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toIntOrNull() ?: 8089)
            println("Stand-in server on ${stub.url} (use -Daiart.stub.url=${stub.url})")
            Thread.currentThread().join()
        }
    }
}
