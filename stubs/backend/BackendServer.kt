// Stand-in for the app's servers, which are not here: the API gateway (`twichibaapp/...`, also
// reached as `shopapp/...` and `storeapp/...`), the aggregator (`globalichiba/aggregatorRequest/v1`),
// the merchant-chat server (`api/system/serverTime`, `api/chat/...`), the search autocomplete
// (`gsp-ac/autocomplete/v1/tw_mall_ac.item`), the image search (`v2/image_search`), the push server (`pnp/...`: its tokens, device
// registration, history and read marks), the points service (`balance/...`) and the pickup server
// (`api/shop/...`: the shops holding a member's items, their items and gifts; `api/account/membership`
// and `api/monkeys/card`: the member's memberships and their cards; `api/shopper/exchange/...`: the
// exchange of items at a shop's branch); also the mall web's cart page (`cart/`, when `mall.server` points
// at it).
// It runs on 127.0.0.1 and computes each answer from the data file backend/catalog.json and from
// what each user added while it runs (bookmarks, browsing history, carts, newsletter subscriptions, chat
// channels, exchanges). The chat server writes each channel it creates into the chat database, the
// Firestore of the shopper's chat app (the Firestore stand-in). Sign-in is not rebuilt:
// `access_token` and `member/token` hand out a token for whatever exchange token they are given,
// and that exchange token names the user. Member calls without a token it handed out get 401;
// guest calls name their shopper.
package backend

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendServer(private val catalog: Catalog = Catalog.load()) {

    private var server: HttpServer? = null

    /** user of each access token handed out */
    private val tokens = ConcurrentHashMap<String, String>()

    /** item ids each user bookmarked, in the order added, with the time they were added */
    private val itemBookmarks = ConcurrentHashMap<String, MutableMap<String, Long>>()

    /** shop ids each user follows, in the order added, with the time they were added */
    private val shopBookmarks = ConcurrentHashMap<String, MutableMap<String, Long>>()

    /** items each user viewed, newest first */
    private val browsingHistory = ConcurrentHashMap<String, MutableList<Catalog.Item>>()

    /** quantity of each variant in each shopper's cart, by shop, in the order added */
    private val carts = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Int>>>()

    /** coupon codes each user saved */
    private val savedCoupons = ConcurrentHashMap<String, MutableSet<String>>()

    /** user of each device registered for pushes, by its device id */
    private val pushDevices = ConcurrentHashMap<String, String>()

    /** request ids of the pushes each device has read, by its device id */
    private val readPushes = ConcurrentHashMap<String, MutableSet<String>>()

    /** the e-mail addresses subscribed to each shop's newsletter, by shop id */
    private val newsletters = ConcurrentHashMap<String, MutableSet<String>>()

    /** the chat channels created, by document id */
    private val chatChannels = ConcurrentHashMap<String, ChatChannel>()

    /** each chat user's display name, as it signed in */
    private val chatNames = ConcurrentHashMap<String, String>()

    /** the exchange codes handed out, by code */
    private val exchanges = ConcurrentHashMap<String, Exchange>()

    /** the quantity of each order line picked up while this runs, and the gifts picked up */
    private val pickedUp = ConcurrentHashMap<String, Int>()
    private val giftsPickedUp = ConcurrentHashMap.newKeySet<Int>()

    private val aggregator = Aggregator(catalog)

    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): BackendServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                val (status, body) = route(exchange)
                // the coupon service answers XML, as text
                respond(exchange, status, if (body.isJsonPrimitive) body.asString else body.toString())
            } catch (e: HttpError) {
                respond(exchange, e.status, JsonObject().apply { addProperty("status", e.status); addProperty("message", e.message) }.toString())
            } catch (e: Exception) {
                respond(exchange, 500, JsonObject().apply { addProperty("status", 500); addProperty("message", e.toString()) }.toString())
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The e-mail addresses subscribed to the shop's newsletter. */
    fun newsletterSubscribers(shopId: String): Set<String> = newsletters[shopId].orEmpty().toSet()

    class HttpError(val status: Int, message: String) : Exception(message)

    private fun route(exchange: HttpExchange): Pair<Int, JsonElement> {
        val path = exchange.requestURI.path.trim('/')
            .replaceFirst(Regex("^(twichibaapp|shopapp|storeapp)/"), "")
        val query = parseQuery(exchange.requestURI.rawQuery)
        val post = exchange.requestMethod == "POST"
        return when {
            path == "globalichiba/aggregatorRequest/v1" && post -> 200 to aggregator.answer(readJson(exchange))
            path == "access_token" -> 200 to accessToken(exchange)
            path == "member/token" && post -> 200 to memberToken(readForm(exchange)["exchange_token"]?.firstOrNull())
            path.startsWith("members/") && path.endsWith("/profile") -> profile(user(exchange), path.removePrefix("members/").removeSuffix("/profile"))
            path == "v1/member-rank" && post -> 200 to memberRank(user(exchange))
            path.startsWith("balance/") -> points(user(exchange), path.split('/'))
            path == "v1/newsletter/newsletter-subscriber/add" && post -> 200 to addSubscriber(user(exchange), readJson(exchange))
            path == "v1/newsletter/newsletter-subscriber/remove" && post -> 200 to removeSubscriber(user(exchange), readJson(exchange))
            path == "v1/bookmark/item/list" -> 200 to listItemBookmarks(user(exchange))
            path == "v1/bookmark/item/get" -> getItemBookmark(user(exchange), query.one("itemId"))
            path == "v1/bookmark/item/add" && post -> addItemBookmark(user(exchange), readJson(exchange))
            path == "v1/bookmark/item/delete" && post -> deleteItemBookmarks(user(exchange), readJson(exchange))
            path == "v1/bookmark/shop/get" -> getShopBookmark(user(exchange), query.one("shopId"))
            path == "v1/bookmark/shop/add" && post -> addShopBookmark(user(exchange), readJson(exchange))
            path == "v1/bookmark/shop/delete" && post -> deleteShopBookmarks(user(exchange), readJson(exchange))
            path == "v1/bookmark/shop/subscriber-count" -> 200 to subscriberCount(query.one("shopId"))
            path == "v1/browsing-history/items/find" -> 200 to history(user(exchange))
            path == "v1/browsing-history/items/add" && post -> addHistory(user(exchange), readJson(exchange))
            path == "v1/browsing-history/items/delete" && post -> deleteHistory(user(exchange), readJson(exchange))
            path == "v1/cart/get" -> 200 to cart(user(exchange))
            path == "v1/cart-item/add" && post -> user(exchange).let { addToCart(it, listOf(cartLine(readJson(exchange)))) }
            path == "v1/cart-item/bulk-add" && post -> user(exchange).let { addToCart(it, cartLines(readJson(exchange))) }
            path == "v1/guest-cart/get" -> 200 to cart(guest(query.one("shopperId")))
            path == "cart" -> 200 to JsonPrimitive("") // keeps no web sessions: no `X-No-Login` asks for a web login
            path == "v1/guest-cart-item/add" && post -> readJson(exchange).let { addToCart(guest(it.string("shopperId")), listOf(cartLine(it))) }
            path == "v1/guest-cart-item/bulk-add" && post -> readJson(exchange).let { addToCart(guest(it.string("shopperId")), cartLines(it)) }
            path == "v1/coupon-service/get-member-coupon-xml" -> 200 to saveCoupon(user(exchange), query.one("couponCode"))
            path == "v1/category-list" -> 200 to categoryList(query)
            path == "v1/brand/list" -> 200 to brandList()
            path == "v1/shop-category-list" -> 200 to shopCategoryList(query)
            path == "v1/ranking/get" -> 200 to ranking(query)
            path == "r2p2/taiwan/v2/recommend/item_android" -> 200 to recommend(query)
            path == "v1/recommend/item_feed_android" || path == "v1/guest-recommend/item_feed_android" -> 200 to recommend(query)
            path == "v1/review-list/get" -> 200 to reviewList(query)
            path == "v2/image_search" && post -> 200 to imageSearch(readJson(exchange))
            path == "v1/shop/info/bulk-get" -> 200 to shopInfo(query["shopId"].orEmpty())
            path == "api/system/serverTime" -> 200 to serverTime()
            path == "gsp-ac/autocomplete/v1/tw_mall_ac.item" -> 200 to autoComplete(query)
            path == "api/chat/signIn" && post -> chatSignIn(exchange, readJson(exchange))
            path == "api/chat/shopInfo" && post -> chatShopInfo(exchange, readJson(exchange))
            path == "api/chat/chatChannel/create" && post -> createChatChannel(exchange, readJson(exchange))
            path == "api/chat/chatChannel" && post -> getChatChannels(exchange, readJson(exchange))
            path == "pnp/non-member/register-android/oauth2/token" && post -> 200 to accessToken(exchange)
            path == "pnp/member/register-android/access_token" && post -> 200 to accessToken(exchange)
            path.startsWith("pnp/") && path.endsWith("/register-android/api/register/android") && post -> 200 to registerDevice(exchange, readForm(exchange))
            path.startsWith("pnp/") && path.endsWith("/check-pushed-history/api/history/client") -> 200 to pushedHistory(query)
            path.startsWith("pnp/") && path.endsWith("/set-pushhistory-status/api/history/status/read") && post -> 200 to setPushesRead(readForm(exchange))
            path == "api/shop/list" && post -> pickupAnswer(exchange, pickupShopList(readJson(exchange)))
            path == "api/shop/itemAndPresent" && post -> pickupAnswer(exchange, pickupItemList(readJson(exchange)))
            path == "api/shop/gift" && post -> pickupAnswer(exchange, pickupGiftList(readJson(exchange)))
            path == "api/account/membership" && post -> pickupAnswer(exchange, memberships(pickupMember(readJson(exchange))))
            path == "api/monkeys/card" && post -> 200 to memberCards()
            path == "api/shopper/exchange/genExchangeCode" && post -> pickupAnswer(exchange) { newExchange(readForm(exchange)) }
            path == "api/shopper/exchange/bindBranchToExchangeCode" && post -> pickupAnswer(exchange) { bindBranch(readForm(exchange)) }
            path == "api/shopper/exchange/confirm" && post -> pickupAnswer(exchange) { confirmExchange(readForm(exchange)) }
            else -> throw HttpError(404, "no such endpoint: ${exchange.requestMethod} $path")
        }
    }

    /** The merchant-chat server's clock: `timestamp` in milliseconds, `data` the same time encrypted as the app reads it. */
    private fun serverTime(): JsonElement {
        val now = System.currentTimeMillis()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(
            Cipher.ENCRYPT_MODE, SecretKeySpec(CHAT_AES_KEY.toByteArray(StandardCharsets.UTF_8), "AES"),
            IvParameterSpec(CHAT_AES_IV.toByteArray(StandardCharsets.UTF_8))
        )
        return JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("timestamp", now)
            addProperty("success", true)
            addProperty("message", "")
            addProperty("data", Base64.getEncoder().encodeToString(cipher.doFinal(now.toString().toByteArray(StandardCharsets.UTF_8))))
        }
    }

    /** The chat server's envelope around [data]; its calls carry the decrypted server time in `authToken`. */
    private fun chatAnswer(exchange: HttpExchange, data: JsonElement): Pair<Int, JsonElement> {
        exchange.requestHeaders.getFirst("authToken")?.toLongOrNull() ?: throw HttpError(401, "no chat auth token")
        return 200 to JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("success", true)
            addProperty("message", "")
            add("data", data)
        }
    }

    /** A chat user per member: the Firebase custom token (an unsigned JWT) names the member id as its uid. */
    private fun chatSignIn(exchange: HttpExchange, request: JsonObject): Pair<Int, JsonElement> {
        val memberId = request.string("rakutenMemberId")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "no rakutenMemberId")
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = JsonObject().apply { addProperty("uid", memberId); addProperty("name", request.string("chatUserDisplayName")) }
        val token = listOf("""{"alg":"none"}""", claims.toString(), "unsigned")
            .joinToString(".") { encoder.encodeToString(it.toByteArray(StandardCharsets.UTF_8)) }
        chatNames[memberId] = request.string("chatUserDisplayName").orEmpty()
        return chatAnswer(exchange, JsonObject().apply {
            addProperty("chatUserId", memberId)
            addProperty("chatUserToken", token)
            addProperty("signUpTime", Instant.now().toString())
        })
    }

    /** Chat settings of the catalog's shops named by url: every shop is open and takes chats unless the catalog says not. */
    private fun chatShopInfo(exchange: HttpExchange, request: JsonObject): Pair<Int, JsonElement> =
        chatAnswer(exchange, JsonArray().apply {
            request.getAsJsonArray("shopUrls")?.mapNotNull { catalog.shopByUrl(it.asString) }?.forEach { shop ->
                add(JsonObject().apply {
                    addProperty("shopId", shop.shopId)
                    addProperty("shopUrl", shop.shopUrl)
                    addProperty("shopName", shop.name)
                    addProperty("enableAutoReply", false)
                    add("chatHours", JsonArray())
                    addProperty("isSupportChat", shop.chat != false)
                    addProperty("isPickup", false)
                    addProperty("isShopAlive", true)
                })
            }
        })

    /** A member's chat with a shop, and the key and IV its messages are encrypted with. */
    private class ChatChannel(val documentId: String, val memberId: String, val shopUrl: String, val key: String, val iv: String)

    private fun ChatChannel.toJson() = JsonObject().apply {
        addProperty("documentId", documentId)
        addProperty("rakutenMemberId", memberId)
        addProperty("shopUrl", shopUrl)
        addProperty("messageAesEncryptKey", key)
        addProperty("messageAesEncryptIv", iv)
        addProperty("shopperName", chatNames[memberId])
    }

    /**
     * The member's channel with a shop of the catalog, created with a new key and IV unless it is there: the chat
     * server writes it into the chat database (`chatChannels/<id>`, with the member and the shop) for the member's
     * chat app to list, the Firestore of the shopper's chat app ("SHOPPER", the app's ChatRole name).
     */
    private fun createChatChannel(exchange: HttpExchange, request: JsonObject): Pair<Int, JsonElement> {
        val memberId = request.string("rakutenMemberId")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "no rakutenMemberId")
        val shop = catalog.shopByUrl(request.string("shopUrl")) ?: throw HttpError(404, "no such shop")
        val channel = synchronized(chatChannels) {
            chatChannels.values.find { it.memberId == memberId && it.shopUrl == shop.shopUrl } ?: run {
                fun secret() = UUID.randomUUID().toString().replace("-", "").take(16)
                ChatChannel(UUID.randomUUID().toString(), memberId, shop.shopUrl, secret(), secret()).also { channel ->
                    chatChannels[channel.documentId] = channel
                    val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance("SHOPPER"))
                    firestore.batch().set(firestore.collection("chatChannels").document(channel.documentId),
                        mapOf("userId" to memberId, "shopUrl" to shop.shopUrl, "lastMsgTime" to FieldValue.serverTimestamp())).commit()
                }
            }
        }
        return chatAnswer(exchange, channel.toJson())
    }

    /** The key and IV of the member's channels named by document id. */
    private fun getChatChannels(exchange: HttpExchange, request: JsonObject): Pair<Int, JsonElement> {
        val memberId = request.string("rakutenMemberId")
        return chatAnswer(exchange, JsonArray().apply {
            request.getAsJsonArray("chatChannelDocIds")?.mapNotNull { chatChannels[it.asString] }
                ?.filter { it.memberId == memberId }?.forEach { add(it.toJson()) }
        })
    }

    private fun accessToken(exchange: HttpExchange): JsonElement {
        val exchangeToken = exchange.requestHeaders.getFirst("Authorization")
            ?: throw HttpError(401, "no exchange token")
        val token = UUID.randomUUID().toString()
        tokens[token] = exchangeToken
        return JsonObject().apply {
            addProperty("access_token", token)
            addProperty("issued_at", System.currentTimeMillis() / 1000)
            addProperty("expires_in", 3600)
        }
    }

    /** The member's token for an exchange token (form field `exchange_token`), which names the user. */
    private fun memberToken(exchangeToken: String?): JsonElement {
        val user = exchangeToken?.takeIf { it.isNotEmpty() } ?: throw HttpError(401, "no exchange token")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        val now = System.currentTimeMillis()
        return JsonObject().apply {
            addProperty("memberUuid", memberUuid(user))
            addProperty("access_token", token)
            addProperty("token_type", "Bearer")
            addProperty("easyId", easyId(user))
            addProperty("memberId", user)
            addProperty("tsCreate", now)
            addProperty("tsExpire", now + 3600_000)
        }
    }

    /** The member's profile, from the catalog's member of that id (only the ids for a user the catalog does not know). */
    private fun profile(user: String, uuid: String): Pair<Int, JsonElement> {
        if (uuid != memberUuid(user)) return 404 to JsonObject().apply { addProperty("status", 404) }
        val member = catalog.member(user)
        return 200 to JsonObject().apply {
            addProperty("memberUuid", uuid)
            addProperty("easyId", easyId(user))
            addProperty("memberId", user)
            if (member != null) {
                addProperty("firstName", member.firstName)
                addProperty("lastName", member.lastName)
                addProperty("nickname", member.nickname)
                addProperty("gender", member.gender)
                addProperty("dob", member.dob)
                addProperty("email", member.email)
                addProperty("primaryEmail", member.email)
                addProperty("primaryUsername", member.email)
                addProperty("emailVerified", true)
                addProperty("createdDate", member.createdDate)
                addProperty("createdBy", "member")
                addProperty("updatedDate", member.createdDate)
                addProperty("updatedBy", "member")
            }
        }
    }

    /** The points balance (`balance/{memberId}/{currency}`) of the signed-in member: its standard and its term points. */
    private fun points(user: String, path: List<String>): Pair<Int, JsonElement> {
        val (_, memberId, currency) = path
        if (memberId != user) return 403 to JsonObject().apply { addProperty("status", "FORBIDDEN") }
        val member = catalog.member(user) ?: return 404 to JsonObject().apply { addProperty("status", "NOT_FOUND") }
        return 200 to JsonObject().apply {
            addProperty("status", "SUCCESS")
            addProperty("currency", currency)
            addProperty("standard", member.standardPoints)
            addProperty("term", member.termPoints)
            addProperty("memberId", memberId)
        }
    }

    // ---------------- newsletters ----------------

    /** Subscribes the member's e-mail address to the newsletter of a shop of the catalog (the follow's newsletter step). */
    private fun addSubscriber(user: String, body: JsonObject): JsonElement {
        val shop = shop(body.string("shopId"))
        val person = body.getAsJsonObject("person") ?: throw HttpError(400, "no person")
        if (shop.merchantId != body.string("merchantId") || person.string("rakutenMemberId") != user) throw HttpError(400, "not this shop or member")
        val email = person.string("emailAddress")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "no emailAddress")
        newsletters.getOrPut(shop.shopId) { ConcurrentHashMap.newKeySet() }.add(email)
        return JsonObject().apply {
            addProperty("status", 200)
            add("message", JsonArray())
            addProperty("subscriberId", UUID.nameUUIDFromBytes(email.toByteArray(StandardCharsets.UTF_8)).toString())
            addProperty("subscriptionId", UUID.nameUUIDFromBytes("${shop.shopId}/$email".toByteArray(StandardCharsets.UTF_8)).toString())
        }
    }

    private fun removeSubscriber(user: String, body: JsonObject): JsonElement {
        val shop = shop(body.string("shopId"))
        if (shop.merchantId != body.string("merchantId")) throw HttpError(400, "not this shop")
        val removed = newsletters[shop.shopId]?.remove(body.string("emailAddress")) == true
        return JsonObject().apply {
            addProperty("status", if (removed) 200 else 404)
            add("message", JsonArray().apply { if (!removed) add("not subscribed") })
        }
    }

    /**
     * The member's rank (`v1/member-rank`), worked out from the member's orders: the shop score is the dollars
     * spent, the activity the number of orders; the rank is the highest whose rules both reach. All ranks'
     * rules come with it.
     */
    private fun memberRank(user: String): JsonElement {
        val orders = catalog.pickup.orders.filter { it.memberId == user }
        val score = orders.flatMap { it.items }.sumOf { line ->
            catalog.itemOfVariant(line.variantId)!!.variants.first { it.variantId == line.variantId }.price * line.quantity
        }
        val rank = catalog.memberRanks.last { score >= it.shopScore && orders.size >= it.purchases }
        fun rule(category: String, value: Int) = JsonObject().apply {
            addProperty("ruleCategoryCode", category)
            addProperty("ruleSign", ">=")
            addProperty("ruleValue", value)
        }
        val data = JsonObject().apply {
            add("rank", JsonObject().apply {
                addProperty("cancelRate", 0.0)
                addProperty("rankCode", rank.rankCode)
                addProperty("scoreShop", score.toFloat())
                addProperty("scoreSocial", 0.0)
                addProperty("totalNumberOfTimes", orders.size)
            })
            add("rankRule", JsonArray().apply {
                catalog.memberRanks.forEach { memberRank ->
                    add(JsonObject().apply {
                        addProperty("rankId", memberRank.rankCode)
                        add("rules", JsonArray().apply {
                            add(rule("SHOP_SCORE", memberRank.shopScore))
                            add(rule("ACTIVITY_FREQUENCY", memberRank.purchases))
                        })
                    })
                }
            })
        }
        return JsonObject().apply {
            addProperty("status", "SUCCESS")
            add("body", JsonObject().apply { add("memberRankingInfo", JsonObject().apply { add("data", data) }) })
        }
    }

    private fun memberUuid(user: String) = UUID.nameUUIDFromBytes(user.toByteArray(StandardCharsets.UTF_8)).toString()

    private fun easyId(user: String) = (memberUuid(user).hashCode().toLong() and 0x7fffffff).toString()

    /** The user named by the Authorization header, which carries an access token as it is. */
    private fun user(exchange: HttpExchange): String {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return token?.let { tokens[it] } ?: throw HttpError(401, "not signed in")
    }

    /** A guest's cart is named by the shopperId the app keeps for it (`guest-<mall uuid>`). */
    private fun guest(shopperId: String?): String =
        shopperId?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "no shopperId")

    private fun item(itemId: String?): Catalog.Item =
        itemId?.let { catalog.item(it) } ?: throw HttpError(404, "no such item: $itemId")

    private fun shop(shopId: String?): Catalog.Shop =
        catalog.shop(shopId) ?: throw HttpError(404, "no such shop: $shopId")

    // ---------------- coupons ----------------

    /**
     * The coupon service's save (`get-member-coupon-xml`): the member takes the coupon of the campaign (or shop coupon)
     * with that code; its XML `code` says how it went: saved, already saved, no such coupon, or the campaign not live now.
     */
    private fun saveCoupon(user: String, couponCode: String?): JsonElement {
        val campaign = catalog.campaigns.find { it.couponCode != null && it.couponCode == couponCode }
            ?.let { Triple(it.couponCode!!, it.liveStartTime, it.liveEndTime) }
            ?: catalog.coupons.find { it.couponCode == couponCode }?.let { Triple(it.couponCode, it.liveStartTime, it.liveEndTime) }
        val now = Instant.now()
        val saved = savedCoupons.getOrPut(user) { ConcurrentHashMap.newKeySet() }
        val code = when {
            campaign == null -> "COUPON_E071-002"
            now < Instant.parse(campaign.second) || Instant.parse(campaign.third) < now -> "COUPON_E030-003"
            !saved.add(campaign.first) -> "COUPON_E073-001"
            else -> "COUPON_N000-000"
        }
        return JsonPrimitive("""<?xml version="1.0" encoding="UTF-8"?><result><code>$code</code></result>""")
    }

    // ---------------- item bookmarks ----------------

    private fun bookmarksOf(user: String) = itemBookmarks.getOrPut(user) { LinkedHashMap() }

    private fun listItemBookmarks(user: String): JsonElement = JsonObject().apply {
        addProperty("status", 200)
        add("itemIds", JsonArray().apply {
            synchronized(bookmarksOf(user)) {
                bookmarksOf(user).keys.reversed().forEach { add(it) }
            }
        })
    }

    private fun getItemBookmark(user: String, itemId: String?): Pair<Int, JsonElement> {
        val added = synchronized(bookmarksOf(user)) { bookmarksOf(user)[itemId] }
        val item = itemId?.let { catalog.item(it) }
        if (added == null || item == null) {
            return 404 to JsonObject().apply { addProperty("status", 404) }
        }
        val prices = item.variants.map { Catalog.hundredths(it.price) }
        return 200 to JsonObject().apply {
            addProperty("status", 200)
            add("itemBookmark", JsonObject().apply {
                addProperty("platform", "rakuten")
                addProperty("itemId", item.itemId)
                addProperty("itemName", item.name)
                addProperty("shopId", item.shopId)
                addProperty("categoryId", item.categoryId.toString())
                addProperty("categoryName", catalog.category(item.categoryId)?.name)
                addProperty("minPrice", prices.minOrNull())
                addProperty("maxPrice", prices.maxOrNull())
                addProperty("bookmarkedTime", Instant.ofEpochMilli(added).toString())
            })
        }
    }

    private fun addItemBookmark(user: String, body: JsonObject): Pair<Int, JsonElement> {
        val itemId = body.string("itemId")
        if (itemId == null || catalog.item(itemId) == null) return 404 to status("404", "no such item")
        synchronized(bookmarksOf(user)) {
            if (itemId !in bookmarksOf(user) && bookmarksOf(user).size >= catalog.bookmarkLimit) {
                return 403 to status("403", "bookmark limit reached")
            }
            bookmarksOf(user).putIfAbsent(itemId, System.currentTimeMillis())
        }
        return 200 to status("200", "added")
    }

    private fun deleteItemBookmarks(user: String, body: JsonObject): Pair<Int, JsonElement> {
        synchronized(bookmarksOf(user)) {
            body.getAsJsonArray("itemBookmarks")?.forEach { bookmarksOf(user).remove(it.asJsonObject.string("itemId")) }
        }
        return 200 to status("200", "deleted")
    }

    // ---------------- shop bookmarks (follow) ----------------

    private fun followsOf(user: String) = shopBookmarks.getOrPut(user) { LinkedHashMap() }

    private fun getShopBookmark(user: String, shopId: String?): Pair<Int, JsonElement> {
        val added = synchronized(followsOf(user)) { followsOf(user)[shopId] }
        val shop = catalog.shop(shopId)
        if (added == null || shop == null) {
            return 404 to JsonObject().apply { addProperty("status", 404) }
        }
        return 200 to JsonObject().apply {
            addProperty("status", 200)
            add("shopBookmark", JsonObject().apply {
                addProperty("platform", "rakuten")
                addProperty("shopId", shop.shopId)
                addProperty("merchantId", shop.merchantId)
                addProperty("shopUrl", shop.shopUrl)
                addProperty("shopName", shop.name)
                add("followedItemIds", JsonArray().apply {
                    synchronized(bookmarksOf(user)) {
                        bookmarksOf(user).keys.filter { catalog.item(it)?.shopId == shop.shopId }.forEach { add(it) }
                    }
                })
                addProperty("bookmarkedTime", Instant.ofEpochMilli(added).toString())
            })
        }
    }

    private fun addShopBookmark(user: String, body: JsonObject): Pair<Int, JsonElement> {
        val shopId = body.string("shopId")
        if (catalog.shop(shopId) == null) return 404 to status("404", "no such shop")
        synchronized(followsOf(user)) {
            if (shopId !in followsOf(user) && followsOf(user).size >= catalog.bookmarkLimit) {
                return 403 to status("403", "bookmark limit reached")
            }
            followsOf(user).putIfAbsent(shopId!!, System.currentTimeMillis())
        }
        return 200 to status("200", "added")
    }

    private fun deleteShopBookmarks(user: String, body: JsonObject): Pair<Int, JsonElement> {
        synchronized(followsOf(user)) {
            body.getAsJsonArray("shopBookmarks")?.forEach { followsOf(user).remove(it.asJsonObject.string("shopId")) }
        }
        return 200 to status("200", "deleted")
    }

    private fun subscriberCount(shopId: String?): JsonElement = JsonObject().apply {
        val shop = shop(shopId)
        addProperty("status", 200)
        add("shopSubscriberCounts", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("shopId", shop.shopId)
                addProperty("platform", "rakuten")
                addProperty("subscriberCount", shopBookmarks.values.count { follows -> synchronized(follows) { shop.shopId in follows } })
            })
        })
    }

    // ---------------- browsing history ----------------

    private fun historyOf(user: String) = browsingHistory.getOrPut(user) { ArrayList() }

    private fun history(user: String): JsonElement = JsonObject().apply {
        addProperty("status", 200)
        addProperty("shopperId", user)
        add("items", JsonArray().apply {
            synchronized(historyOf(user)) {
                historyOf(user).forEach { item ->
                    add(JsonObject().apply {
                        addProperty("platform", "rakuten")
                        addProperty("shopId", item.shopId)
                        addProperty("itemId", item.itemId)
                    })
                }
            }
        })
    }

    private fun addHistory(user: String, body: JsonObject): Pair<Int, JsonElement> {
        val item = item(body.string("itemId"))
        if (item.shopId != body.string("shopId")) throw HttpError(404, "no item ${item.itemId} in shop ${body.string("shopId")}")
        synchronized(historyOf(user)) {
            historyOf(user).remove(item)
            historyOf(user).add(0, item)
        }
        return 200 to history(user)
    }

    private fun deleteHistory(user: String, body: JsonObject): Pair<Int, JsonElement> {
        val gone = body.getAsJsonArray("items")?.map { it.asJsonObject.string("itemId") }.orEmpty()
        synchronized(historyOf(user)) { historyOf(user).removeAll { it.itemId in gone } }
        return 200 to history(user)
    }

    // ---------------- carts ----------------

    private class CartLine(val shopId: String, val item: Catalog.Item, val variant: Catalog.Variant, val quantity: Int)

    private fun cartLine(shopId: String?, line: JsonObject): CartLine {
        val item = item(line.string("itemId"))
        if (item.shopId != shopId) throw HttpError(404, "no item ${item.itemId} in shop $shopId")
        val variantId = line.string("itemVariantId")
        val variant = (if (variantId == null) item.variants.firstOrNull() else item.variants.find { it.variantId == variantId })
            ?: throw HttpError(404, "no variant $variantId of item ${item.itemId}")
        return CartLine(item.shopId, item, variant, line.get("quantities")?.asInt ?: 1)
    }

    private fun cartLine(body: JsonObject) = cartLine(body.string("shopId"), body.getAsJsonObject("item") ?: throw HttpError(400, "no item"))

    private fun cartLines(body: JsonObject): List<CartLine> =
        body.getAsJsonObject("cart_items")?.entrySet()?.flatMap { (shopId, lines) -> lines.asJsonArray.map { cartLine(shopId, it.asJsonObject) } }
            ?: throw HttpError(400, "no cart_items")

    private fun cartOf(shopper: String) = carts.getOrPut(shopper) { LinkedHashMap() }

    private fun addToCart(shopper: String, lines: List<CartLine>): Pair<Int, JsonElement> {
        synchronized(cartOf(shopper)) {
            lines.forEach { line ->
                cartOf(shopper).getOrPut(line.shopId) { LinkedHashMap() }.merge(line.variant.variantId, line.quantity, Int::plus)
            }
        }
        return 200 to cart(shopper)
    }

    private fun cart(shopper: String): JsonElement = JsonObject().apply {
        addProperty("status", 200)
        addProperty("shopperId", shopper)
        add("shopCarts", JsonArray().apply {
            synchronized(cartOf(shopper)) {
                cartOf(shopper).forEach { (shopId, quantities) ->
                    val shop = shop(shopId)
                    add(JsonObject().apply {
                        addProperty("shopId", shopId)
                        add("items", JsonArray().apply {
                            quantities.forEach { (variantId, quantity) ->
                                val item = catalog.items.first { it.shopId == shopId && it.variants.any { v -> v.variantId == variantId } }
                                val variant = item.variants.first { it.variantId == variantId }
                                add(JsonObject().apply {
                                    addProperty("merchantId", shop.merchantId)
                                    addProperty("itemId", item.itemId)
                                    addProperty("itemVariantId", variant.variantId)
                                    addProperty("price", Catalog.hundredths(variant.price).toString())
                                    addProperty("currency", "TWD")
                                    addProperty("quantities", quantity)
                                    addProperty("baseSku", item.baseSku)
                                })
                            }
                        })
                    })
                }
            }
        })
    }

    // ---------------- categories ----------------

    /**
     * The category asked for (0: the top level) with its children down to `depth` levels; with
     * `ancestorIncl=true` it comes inside its ancestors, each holding only the next one down.
     */
    private fun categoryList(query: Map<String, List<String>>): JsonElement {
        val id = query.one("rakutenCategoryId")?.toIntOrNull() ?: 0
        val depth = query.one("depth")?.toIntOrNull() ?: 1
        var nodes = if (id == 0) {
            JsonArray().apply { catalog.children(null).forEach { add(categoryNode(it, depth - 1)) } }
        } else {
            JsonArray().apply { add(categoryNode(catalog.category(id) ?: throw HttpError(404, "no such category: $id"), depth)) }
        }
        if (id != 0 && query.one("ancestorIncl") == "true") {
            catalog.categoryPath(id).dropLast(1).reversed().forEach { ancestor ->
                val inner = nodes
                nodes = JsonArray().apply { add(categoryNode(ancestor, 0).apply { add("children", inner) }) }
            }
        }
        return JsonObject().apply {
            add("rakutenCategories", nodes)
            addProperty("status", 200)
        }
    }

    private fun categoryNode(category: Catalog.Category, depth: Int): JsonObject = JsonObject().apply {
        addProperty("rakutenCategoryId", category.id)
        add("name", JsonObject().apply { addProperty("value", category.name); addProperty("zh_TW", category.name) })
        addProperty("priority", catalog.categories.indexOf(category) + 1)
        add("children", JsonArray().apply {
            if (depth > 0) catalog.children(category.id).forEach { add(categoryNode(it, depth - 1)) }
        })
    }

    /** Every brand of the catalog, its name given as the category names are. */
    private fun brandList(): JsonElement = JsonObject().apply {
        add("brands", JsonArray().apply {
            catalog.brands.forEach { brand ->
                add(JsonObject().apply {
                    addProperty("brandId", brand.id)
                    add("name", JsonObject().apply { addProperty("value", brand.name); addProperty("zh_TW", brand.name) })
                })
            }
        })
        addProperty("status", 200)
    }

    /**
     * A shop's categories (`shop-category-list`): below `shopCategoryKey` (none: from the top), `depth` levels
     * (none: all), each sibling list in its priority order.
     */
    private fun shopCategoryList(query: Map<String, List<String>>): JsonElement {
        val shopId = query.one("shopId")
        val depth = query.one("depth")?.toIntOrNull() ?: Int.MAX_VALUE
        val parent = query.one("shopCategoryKey")?.takeIf { it.isNotEmpty() }
        return JsonObject().apply {
            add("categories", JsonArray().apply {
                catalog.shopCategoryChildren(shopId, parent).sortedBy { it.priority }.forEach { add(shopCategoryNode(it, depth - 1)) }
            })
            addProperty("status", 200)
        }
    }

    private fun shopCategoryNode(category: Catalog.ShopCategory, depth: Int): JsonObject = JsonObject().apply {
        addProperty("shopCategoryId", category.id)
        addProperty("shopCategoryKey", category.id)
        addProperty("parentId", category.parentId)
        add("displayName", JsonObject().apply { addProperty("value", category.name); addProperty("zh_TW", category.name) })
        addProperty("priority", category.priority)
        addProperty("isHidden", false)
        addProperty("lastModified", "2025-01-01T00:00:00.000Z")
        add("children", JsonArray().apply {
            if (depth > 0) catalog.shopCategoryChildren(category.shopId, category.id).sortedBy { it.priority }.forEach { add(shopCategoryNode(it, depth - 1)) }
        })
    }

    // ---------------- autocomplete ----------------

    /** A device registered for pushes (form field `deviceId`) under the user of its PNP access token. */
    private fun registerDevice(exchange: HttpExchange, form: Map<String, List<String>>): JsonElement {
        val deviceId = form.one("deviceId") ?: throw HttpError(400, "no deviceId")
        pushDevices[deviceId] = user(exchange)
        return JsonObject().apply { addProperty("statusCode", 200) }
    }

    /**
     * The push server's history (`pnp/<member type>/check-pushed-history/...`): one push per campaign live now,
     * newest first, up to `limit`; its title is the shop's name, its message the campaign's name, with no link, and
     * its push type `allSite` (the site-wide campaign type of the app's notification categories); read once the
     * device (`deviceId`) has marked it read.
     */
    private fun pushedHistory(query: Map<String, List<String>>): JsonElement {
        val live = livePushes()
        val read = readPushes[query.one("deviceId")].orEmpty()
        return JsonObject().apply {
            add("historyData", JsonArray().apply {
                live.take(query.one("limit")?.toIntOrNull() ?: live.size).forEach { campaign ->
                    add(JsonObject().apply {
                        add("record", JsonObject().apply {
                            addProperty("requestId", campaign.campaignId)
                            addProperty("registerDate", Instant.parse(campaign.liveStartTime).toEpochMilli())
                            addProperty("status", if (campaign.campaignId in read) "read" else "unread")
                            addProperty("device", "ANDROID")
                            addProperty("deviceName", "")
                            addProperty("pushtype", "allSite")
                            addProperty("data", JsonObject().apply {
                                addProperty("title", shop(campaign.shopIds.firstOrNull()).name)
                                addProperty("message", campaign.name)
                            }.toString())
                        })
                    })
                }
            })
        }
    }

    private fun livePushes(): List<Catalog.Campaign> {
        val now = Instant.now()
        return catalog.campaigns
            .filter { Instant.parse(it.liveStartTime) <= now && now <= Instant.parse(it.liveEndTime) }
            .sortedByDescending { Instant.parse(it.liveStartTime) }
    }

    /**
     * Marks read the pushes of the device (`deviceId`) that match the fields sent: the one `requestId`, those of
     * `pushtype`, those registered up to `registerDateEnd`.
     */
    private fun setPushesRead(form: Map<String, List<String>>): JsonElement {
        val deviceId = form.one("deviceId") ?: throw HttpError(400, "no deviceId")
        val end = form.one("registerDateEnd")?.let { Instant.parse(it) }
        val read = livePushes().filter { campaign ->
            form.one("requestId").let { it == null || it == campaign.campaignId } &&
                form.one("pushtype").let { it == null || it == "allSite" } &&
                (end == null || Instant.parse(campaign.liveStartTime) <= end)
        }
        readPushes.getOrPut(deviceId) { ConcurrentHashMap.newKeySet() }.addAll(read.map { it.campaignId })
        return JsonObject().apply { addProperty("statusCode", 200) }
    }

    /**
     * Up to `h` terms for the keyword `q`: the names (lower case) of the catalog's items that hold it, best
     * sellers first; each term names up to `ci` categories of the items holding it (`cid`), `cm` their names.
     */
    private fun autoComplete(query: Map<String, List<String>>): JsonElement {
        val keyword = query.one("q").orEmpty().trim()
        val named = catalog.items.filter { keyword.isNotEmpty() && it.name.contains(keyword, ignoreCase = true) }
        val terms = named.sortedByDescending { it.sales }.map { it.name.lowercase() }.distinct().take(query.one("h")?.toIntOrNull() ?: 5)
        val categories = LinkedHashSet<Int>()
        return JsonObject().apply {
            addProperty("status", "OK")
            addProperty("query", keyword)
            add("suggestions", JsonArray().apply {
                terms.forEach { term ->
                    val ids = named.filter { it.name.contains(term, ignoreCase = true) }.map { it.categoryId }.distinct()
                        .take(query.one("ci")?.toIntOrNull() ?: 0)
                    categories.addAll(ids)
                    add(JsonObject().apply {
                        addProperty("terms", term)
                        add("cid", JsonArray().apply { ids.forEach { add(it.toString()) } })
                    })
                }
            })
            add("cm", JsonObject().apply { categories.forEach { addProperty(it.toString(), catalog.category(it)?.name) } })
        }
    }

    // ---------------- ranking ----------------

    /** Items of the category (any level; none or 0: all), best sellers first. */
    /** Recommendations for the item of `id` ("shop@item"): the other items of its shop or category, best sellers first. */
    private fun recommend(query: Map<String, List<String>>): JsonElement {
        val item = catalog.items.find { it.itemId == query.one("id")?.substringAfterLast('@') }
        val recommended = catalog.items
            .filter { item != null && it.itemId != item.itemId && (it.shopId == item.shopId || it.categoryId == item.categoryId) }
            .sortedByDescending { it.sales }
        val offset = query.one("offset")?.toIntOrNull() ?: 0
        val limit = query.one("limit")?.toIntOrNull() ?: recommended.size
        return JsonObject().apply {
            add("reco", JsonArray().apply {
                recommended.drop(offset).take(limit).forEach { add(JsonObject().apply { addProperty("id", "${it.shopId}@${it.itemId}") }) }
            })
            addProperty("reco_count", recommended.size)
            addProperty("status", "OK")
        }
    }

    /**
     * Image search (`v2/image_search`): the items whose picture (Catalog.picture) is of about the colour of
     * the one sent (`image`, a base64 JPEG), the closest first, then the best sellers; up to `num`.
     */
    private fun imageSearch(request: JsonObject): JsonElement {
        fun colourOf(picture: ByteArray): List<Int> = ImageIO.read(picture.inputStream()).let { image ->
            val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
            listOf(16, 8, 0).map { shift -> pixels.sumOf { it shr shift and 0xFF } / pixels.size }
        }
        val sent = colourOf(Base64.getDecoder().decode(request.string("image").orEmpty()))
        val similar = catalog.items
            .map { item -> item to colourOf(catalog.picture(item.images.first())).zip(sent) { a, b -> Math.abs(a - b) }.max() }
            .filter { it.second <= 8 }
            .sortedWith(compareBy({ it.second }, { -it.first.sales }))
            .take(request.get("num")?.asInt ?: 200)
        return JsonObject().apply {
            addProperty("num", similar.size)
            add("objects", JsonArray().apply {
                add(JsonObject().apply {
                    add("result", JsonArray().apply {
                        similar.forEach { (item, distance) ->
                            add(JsonObject().apply { addProperty("key", item.itemId); addProperty("similarityScore", 1 - distance / 255.0) })
                        }
                    })
                    addProperty("score", 1.0)
                })
            })
            addProperty("status", "OK")
        }
    }

    private fun ranking(query: Map<String, List<String>>): JsonElement {
        val category = query.one("category")?.toIntOrNull()?.takeIf { it != 0 }
        val ranked = catalog.items
            .filter { item -> category == null || catalog.categoryPath(item.categoryId).any { it.id == category } }
            .sortedByDescending { it.sales }
        val offset = query.one("offset")?.toIntOrNull() ?: 0
        val hits = query.one("hits")?.toIntOrNull() ?: 30
        return JsonObject().apply {
            add("response", JsonObject().apply {
                addProperty("period", query.one("period"))
                addProperty("calculated_date", LocalDate.now().toString())
                addProperty("num_found", ranked.size)
                addProperty("offset", offset)
                add("docs", JsonArray().apply {
                    ranked.withIndex().drop(offset).take(hits).forEach { (index, item) ->
                        add(JsonObject().apply {
                            addProperty("rank", index + 1)
                            addProperty("item_id", item.itemId)
                            addProperty("shop_id", item.shopId)
                            addProperty("merchant_id", catalog.shop(item.shopId)?.merchantId)
                            addProperty("base_sku", item.baseSku)
                        })
                    }
                })
            })
            addProperty("status", "200")
        }
    }

    // ---------------- reviews ----------------

    /** Reviews of an item, or of every item of a shop; newest first, `hits` a page, pages from 1. */
    private fun reviewList(query: Map<String, List<String>>): JsonElement {
        // the app sends a shop's list with an empty item_id
        val itemId = query.one("item_id")?.takeIf { it.isNotEmpty() }
        val shopId = query.one("shop_id")?.takeIf { it.isNotEmpty() }
        val reviews = catalog.reviews
            .filter { review ->
                val item = catalog.item(review.itemId)!!
                (itemId == null || item.itemId == itemId) && (shopId == null || item.shopId == shopId)
            }
            .sortedByDescending { it.createdAt }
        val hits = query.one("hits")?.toIntOrNull() ?: 20
        val page = query.one("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val average = if (reviews.isEmpty()) "0" else "%.1f".format(reviews.map { it.score }.average())
        return JsonObject().apply {
            addProperty("review_count", reviews.size.toString())
            addProperty("review_count_buy", reviews.size.toString())
            addProperty("score_average", average)
            addProperty("score_average_buy", average)
            add("reviews", JsonArray().apply {
                reviews.drop((page - 1) * hits).take(hits).forEach { review ->
                    val item = catalog.item(review.itemId)!!
                    val shop = shop(item.shopId)
                    add(JsonObject().apply {
                        addProperty("unique_id", "${review.itemId}-${review.nickname}")
                        addProperty("review_type", query.one("review_type") ?: "item")
                        addProperty("mall_id", catalog.mallId)
                        addProperty("merchant_id", shop.merchantId)
                        addProperty("shop_id", shop.shopId)
                        addProperty("shop_name", shop.name)
                        addProperty("shop_url", shop.shopUrl)
                        addProperty("item_id", item.itemId)
                        addProperty("item_name", item.name)
                        addProperty("nickname", review.nickname)
                        addProperty("score", review.score.toString())
                        addProperty("title", review.title)
                        addProperty("review", review.review)
                        addProperty("created_at", REVIEW_TIME.format(Instant.parse(review.createdAt)))
                        addProperty("updated_at", REVIEW_TIME.format(Instant.parse(review.createdAt)))
                    })
                }
            })
        }
    }

    // ---------------- shop info ----------------

    private fun shopInfo(shopIds: List<String>): JsonElement = JsonObject().apply {
        add("shops", JsonArray().apply {
            shopIds.mapNotNull { catalog.shop(it) }.forEach { shop ->
                add(JsonObject().apply {
                    addProperty("shopId", shop.shopId)
                    addProperty("shopUrl", shop.shopUrl)
                    add("shopLogoWidget", JsonObject().apply {
                        addProperty("imageUrl", shop.logoUrl)
                        addProperty("isActive", shop.logoUrl != null)
                    })
                })
            }
        })
        addProperty("status", 200)
    }

    // ---------------- pickup server ----------------

    /** The pickup server's envelope around [data]; its calls carry the time-based token in `authToken`. */
    private fun pickupAnswer(exchange: HttpExchange, data: JsonElement): Pair<Int, JsonElement> {
        exchange.requestHeaders.getFirst("authToken")?.takeIf { it.isNotEmpty() } ?: throw HttpError(401, "no pickup auth token")
        return 200 to JsonObject().apply {
            addProperty("success", true)
            addProperty("responseTime", PICKUP_TIME.format(Instant.now()))
            add("data", data)
        }
    }

    /** A pickup request the server turns down: a PARAMETER error with its code, in the envelope. */
    private class PickupError(val code: Int, message: String) : Exception(message)

    /** As above for an answer that may be turned down; the token is checked first. */
    private fun pickupAnswer(exchange: HttpExchange, answer: () -> JsonElement): Pair<Int, JsonElement> {
        exchange.requestHeaders.getFirst("authToken")?.takeIf { it.isNotEmpty() } ?: throw HttpError(401, "no pickup auth token")
        return try {
            pickupAnswer(exchange, answer())
        } catch (e: PickupError) {
            200 to JsonObject().apply {
                addProperty("success", false)
                addProperty("responseTime", PICKUP_TIME.format(Instant.now()))
                add("error", JsonObject().apply {
                    addProperty("code", e.code)
                    addProperty("message", e.message)
                    addProperty("type", 3)
                    addProperty("typeName", "PARAMETER")
                })
            }
        }
    }

    /** What is still to pick up of an order line. */
    private fun remaining(line: Catalog.PickupOrderItem) = line.quantity - line.exchangedQuantity - (pickedUp[line.orderItemId] ?: 0)

    /** A bought variant the member has not yet picked up in full. */
    private data class Waiting(val order: Catalog.PickupOrder, val line: Catalog.PickupOrderItem, val item: Catalog.Item, val variant: Catalog.Variant)

    private fun pickupMember(request: JsonObject): String =
        request.string("rakutenMemberId")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "no rakutenMemberId")

    /** The member's items waiting, of orders placed before `orderCreateTimeBefore` when it is given; newest order first. */
    private fun waitingItems(request: JsonObject): List<Waiting> {
        val memberId = pickupMember(request)
        val before = request.string("orderCreateTimeBefore").orEmpty()
        return catalog.pickup.orders
            .filter { it.memberId == memberId && (before.isEmpty() || Instant.parse(it.orderDate) < Instant.parse(before)) }
            .sortedByDescending { Instant.parse(it.orderDate) }
            .flatMap { order ->
                order.items.filter { remaining(it) > 0 }.map { line ->
                    val item = catalog.itemOfVariant(line.variantId)!!
                    Waiting(order, line, item, item.variants.first { it.variantId == line.variantId })
                }
            }
    }

    /** The member's gifts at a shop, still to pick up or not; newest first. */
    private fun pickupGifts(memberId: String, shopId: String?, exchangeable: Boolean): List<Catalog.PickupGift> =
        catalog.pickup.gifts
            .filter { it.memberId == memberId && catalog.itemOfVariant(it.variantId)?.shopId == shopId && it.exchangeable() == exchangeable }
            .sortedByDescending { Instant.parse(it.receiveGiftTime) }

    private fun Catalog.PickupGift.exchangeable() = status == "EXCHANGEABLE" && giftId !in giftsPickedUp

    /** `pageSize` entries from page `pageIndex` (from 0). */
    private fun <T> List<T>.page(request: JsonObject): List<T> {
        val size = request.get("pageSize")?.asInt ?: size
        return drop((request.get("pageIndex")?.asInt ?: 0) * size).take(size)
    }

    /**
     * The shops where the member has items or gifts to pick up (`api/shop/list`), the one with the newest order or
     * gift first: each with its count of items waiting and of gifts, and how it hands them over.
     */
    private fun pickupShopList(request: JsonObject): JsonElement {
        val memberId = pickupMember(request)
        val waiting = waitingItems(request)
        val latest = (waiting.map { it.item.shopId to Instant.parse(it.order.orderDate) } +
            catalog.pickup.gifts.filter { it.memberId == memberId && it.exchangeable() }
                .map { catalog.itemOfVariant(it.variantId)!!.shopId to Instant.parse(it.receiveGiftTime) })
            .groupBy({ it.first }, { it.second }).mapValues { (_, times) -> times.max() }
        val shops = latest.keys.sortedByDescending { latest[it] }
        return JsonObject().apply {
            addProperty("totalCount", shops.size)
            add("shopList", JsonArray().apply {
                shops.page(request).forEach { shopId ->
                    val shop = shop(shopId)
                    val pickupShop = catalog.pickup.shops.find { it.shopId == shopId }
                    add(JsonObject().apply {
                        addProperty("shopId", shop.shopId.toInt())
                        addProperty("shopUrl", shop.shopUrl)
                        addProperty("rmsgShopId", shop.shopId)
                        addProperty("rmsgMerchantId", shop.merchantId)
                        addProperty("name", shop.name)
                        addProperty("merchantImgUrl", shop.logoUrl)
                        addProperty("orderItemCount", waiting.count { it.item.shopId == shopId })
                        addProperty("exchangeableGiftCount", pickupGifts(memberId, shopId, true).size)
                        addProperty("exchangeMethod", pickupShop?.exchangeMethod)
                        addProperty("phoneNumber", pickupShop?.phoneNumber)
                    })
                }
            })
        }
    }

    /**
     * The member's items waiting at a shop (`api/shop/itemAndPresent`): bought items and presents, newest order
     * first, prices in dollars; the image is a path on the app's image host.
     */
    private fun pickupItemList(request: JsonObject): JsonElement {
        val waiting = waitingItems(request).filter { it.item.shopId == request.get("shopId")?.asString }
        return JsonObject().apply {
            addProperty("totalCount", waiting.size)
            add("itemList", JsonArray().apply {
                waiting.page(request).forEach { (order, line, item, variant) ->
                    add(JsonObject().apply {
                        addProperty("currencyCode", "TWD")
                        addProperty("exchangeableQuantity", remaining(line))
                        addProperty("exchangedQuantity", line.quantity - remaining(line))
                        addProperty("giver", line.giver)
                        addProperty("imgUrl", URI(item.images.first()).path.trimStart('/'))
                        addProperty("itemSetAmount", 1)
                        addProperty("itemTotal", variant.price * line.quantity)
                        addProperty("name", item.name)
                        add("order", JsonObject().apply {
                            addProperty("indicationOrderNumber", order.orderId)
                            addProperty("orderDate", order.orderDate)
                            addProperty("orderId", order.orderId)
                            addProperty("status", order.status)
                        })
                        addProperty("orderItemId", line.orderItemId)
                        addProperty("originUnitPrice", variant.listPrice ?: variant.price)
                        addProperty("quantityPerSet", 1)
                        addProperty("rmsgItemId", item.itemId)
                        addProperty("totalQuantity", line.quantity)
                        addProperty("unitPrice", variant.price)
                        addProperty("sku", variant.sku)
                        addProperty("isDisableLayout", false)
                    })
                }
            })
        }
    }

    /** The member's gifts at a shop (`api/shop/gift`): those still to pick up when `exchangeable` is "true", else the others. */
    private fun pickupGiftList(request: JsonObject): JsonElement {
        val gifts = pickupGifts(pickupMember(request), request.get("shopId")?.asString, request.string("exchangeable") == "true")
        return JsonObject().apply {
            addProperty("totalCount", gifts.size)
            add("giftList", JsonArray().apply {
                gifts.page(request).forEach { gift ->
                    val item = catalog.itemOfVariant(gift.variantId)!!
                    val variant = item.variants.first { it.variantId == gift.variantId }
                    add(JsonObject().apply {
                        addProperty("campaignName", catalog.campaigns.find { it.campaignId == gift.campaignId }?.name.orEmpty())
                        addProperty("campaignUrl", "")
                        addProperty("exchangeGiftEndDate", gift.exchangeGiftEndDate)
                        addProperty("exchangeGiftStartDate", gift.exchangeGiftStartDate)
                        addProperty("giftId", gift.giftId)
                        addProperty("productImgUrl", item.images.first())
                        addProperty("productName", item.name)
                        addProperty("productPrice", variant.price)
                        addProperty("productSku", variant.sku)
                        addProperty("receiveGiftTime", gift.receiveGiftTime)
                        addProperty("status", gift.status)
                    })
                }
            })
        }
    }

    /** The member's memberships (`api/account/membership`): each one's kind and when it ends. */
    private fun memberships(memberId: String): JsonElement = JsonObject().apply {
        add("membershipList", JsonArray().apply {
            catalog.member(memberId)?.memberships?.forEach { membership ->
                add(JsonObject().apply {
                    addProperty("expirationDate", membership.expirationDate)
                    addProperty("value", membership.value)
                })
            }
        })
    }

    /** The member cards' designs (`api/monkeys/card`, no token, no envelope), one a membership and year. */
    private fun memberCards(): JsonElement = JsonObject().apply {
        add("membershipList", JsonArray().apply {
            catalog.pickup.memberCards.forEach { card ->
                add(JsonObject().apply {
                    addProperty("expiration_date", card.expirationDate)
                    addProperty("image", card.image)
                    addProperty("info", card.info)
                    addProperty("value", card.value)
                })
            }
        })
    }

    /** Items a member takes at a shop with an exchange code, until [expires]; the branch it is shown at, once bound. */
    private class Exchange(val memberId: String, val shopId: String, val lines: Map<String, Int>, val giftIds: List<Int>, val expires: Instant) {
        var branch: Catalog.Branch? = null
        var confirmed = false
    }

    /**
     * An exchange code (`genExchangeCode`) for the member's order lines (`exchangeItemList`: order item id and quantity,
     * at most what is still to pick up) and gifts (`giftIdList`), all of one shop; valid for [EXCHANGE_SECONDS].
     */
    private fun newExchange(form: Map<String, List<String>>): JsonElement {
        val memberId = form.one("rakutenMemberId")?.takeIf { it.isNotEmpty() } ?: throw PickupError(1, "no rakutenMemberId")
        val waiting = waitingItems(JsonObject().apply { addProperty("rakutenMemberId", memberId) }).associateBy { it.line.orderItemId }
        val lines = JsonParser.parseString(form.one("exchangeItemList") ?: "[]").asJsonArray
            .associate { it.asJsonObject.string("itemId").orEmpty() to it.asJsonObject.get("quantity").asInt }
        val giftIds = JsonParser.parseString(form.one("giftIdList") ?: "[]").asJsonArray.map { it.asInt }
        val shops = lines.map { (id, quantity) ->
            val line = waiting[id]?.takeIf { quantity in 1..remaining(it.line) } ?: throw PickupError(2, "not to pick up: $id")
            line.item.shopId
        } + giftIds.map { id ->
            val gift = catalog.pickup.gifts.find { it.giftId == id && it.memberId == memberId && it.exchangeable() } ?: throw PickupError(2, "no such gift: $id")
            catalog.itemOfVariant(gift.variantId)!!.shopId
        }
        val shopId = shops.distinct().singleOrNull() ?: throw PickupError(2, "not the items of one shop")
        val code = UUID.randomUUID().toString().take(8).uppercase()
        val expires = Instant.now().plusSeconds(EXCHANGE_SECONDS)
        exchanges[code] = Exchange(memberId, shopId, lines, giftIds, expires)
        return JsonObject().apply {
            addProperty("exchangeCode", code)
            addProperty("expiredTime", PICKUP_TIME.format(expires))
            addProperty("remainingSecond", EXCHANGE_SECONDS)
        }
    }

    /** The exchange of a code still valid. */
    private fun exchange(code: String?): Exchange =
        exchanges[code.orEmpty()]?.takeIf { !it.confirmed && Instant.now() < it.expires } ?: throw PickupError(200, "the exchange code is not valid")

    /** Binds the branch whose counter barcode (or number) was given to the code (`bindBranchToExchangeCode`). */
    private fun bindBranch(form: Map<String, List<String>>): JsonElement {
        val exchange = exchange(form.one("exchangeCode"))
        val branch = catalog.pickup.shops.find { it.shopId == exchange.shopId }?.branches?.find { it.branchCode == form.one("branchCode") }
            ?: throw PickupError(2, "no such branch of the shop")
        exchange.branch = branch
        return JsonObject().apply {
            addProperty("shopName", shop(exchange.shopId).name)
            addProperty("branchName", branch.name)
            addProperty("expiredTime", PICKUP_TIME.format(exchange.expires))
            addProperty("remainingSecond", Duration.between(Instant.now(), exchange.expires).seconds)
        }
    }

    /** The member confirms the exchange at the bound branch (`confirm`): its items and gifts are picked up. */
    private fun confirmExchange(form: Map<String, List<String>>): JsonElement {
        val exchange = exchange(form.one("exchangeCode"))
        if (exchange.memberId != form.one("rakutenMemberId") || exchange.branch == null) throw PickupError(2, "not bound to a branch for this member")
        exchange.confirmed = true
        exchange.lines.forEach { (id, quantity) -> pickedUp.merge(id, quantity, Int::plus) }
        giftsPickedUp.addAll(exchange.giftIds)
        return JsonNull.INSTANCE
    }

    private fun status(status: String, message: String) = JsonObject().apply {
        addProperty("status", status)
        add("message", JsonArray().apply { add(message) })
    }

    private fun readJson(exchange: HttpExchange): JsonObject =
        exchange.requestBody.reader(StandardCharsets.UTF_8).use { JsonParser.parseReader(it) }.asJsonObject

    private fun readForm(exchange: HttpExchange): Map<String, List<String>> =
        parseQuery(exchange.requestBody.reader(StandardCharsets.UTF_8).use { it.readText() })

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun Map<String, List<String>>.one(name: String): String? = get(name)?.firstOrNull()

    private fun parseQuery(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second })

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        internal val gson = Gson()

        /** the pickup server's times: UTC with milliseconds */
        private val PICKUP_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        /** how long an exchange code is valid */
        private const val EXCHANGE_SECONDS = 180L

        /** the review list's times: UTC, as the review rows read them */
        private val REVIEW_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(ZoneOffset.UTC)

        /** key and IV the chat service decrypts the server time with */
        private const val CHAT_AES_KEY = "YOUR_AES_KEY_16B"
        private const val CHAT_AES_IV = "YOUR_AES_IV_16BY"
    }
}
