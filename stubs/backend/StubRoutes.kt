// Stand-in for the app's server: every route of MvApi and MvPublicApi, doing the work on the seed data.
package com.pridatia.stub

import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

object StubRoutes {
    private val seed get() = StubServer.seed

    fun route(c: StubCall, ex: HttpExchange): Any? {
        val p = c.path
        val m = c.method
        fun match(method: String, regex: String): MatchResult? =
            if (m == method) Regex(regex).matchEntire(p) else null
        fun id(r: MatchResult, n: Int = 1) = r.groupValues[n].toInt()
        match("GET", "mv/v1/app-config")?.let { return seed.config }
        match("POST", "mv/v1/auth/login")?.let { return login(c) }
        match("POST", "mv/v1/auth/google")?.let { return google(c) }
        match("GET", "mv/v1/auth/me")?.let {
            if (c.token == null) return mapOf("authenticated" to false)
            val u = c.requireUser()
            return mapOf("authenticated" to true, "expires_at" to StubServer.tokens[c.token]!!.second, "user" to authUser(c, u))
        }
        match("GET", "mv/v1/mangas")?.let { return listMangas(c) }
        match("GET", "mv/v1/mangas/filters")?.let { return filters() }
        match("GET", "mv/v1/mangas/(\\d+)")?.let { return mangaJson(c, manga(id(it))) }
        match("GET", "mv/v1/mangas/(\\d+)/chapters")?.let { return chapters(c, manga(id(it))) }
        match("GET", "mv/v1/mangas/(\\d+)/chapter")?.let { return chapter(c, manga(id(it))) }
        match("POST", "mv/v1/mangas/(\\d+)/chapter/unlock")?.let { return unlock(c, manga(id(it))) }
        match("GET", "mv/v1/mangas/(\\d+)/comments")?.let { return comments(c, manga(id(it)).id, chapterOf(c, manga(id(it))), 0) }
        match("POST", "mv/v1/mangas/(\\d+)/comments")?.let { return postComment(c, manga(id(it)).id, chapterOf(c, manga(id(it))), 0) }
        match("PUT", "mv/v1/mangas/(\\d+)/comments/(\\d+)")?.let { return editComment(c, manga(id(it)), id(it, 2), false) }
        match("DELETE", "mv/v1/mangas/(\\d+)/comments/(\\d+)")?.let { return editComment(c, manga(id(it)), id(it, 2), true) }
        match("POST", "mv/v1/mangas/(\\d+)/comments/(\\d+)/like")?.let { return like(c, id(it, 2)) }
        match("POST", "mv/v1/mangas/(\\d+)/view")?.let {
            val manga = manga(id(it)).apply { views++ }
            return mapOf("ok" to true, "manga_id" to manga.id, "views" to manga.views)
        }
        match("GET", "mv/v1/mangas/(\\d+)/top-donors")?.let { return mapOf("items" to topDonors(c, manga(id(it)).id)) }
        match("POST", "mv/v1/mangas/(\\d+)/donate-stars")?.let { return donate(c, manga(id(it))) }
        match("POST", "mv/v1/me/read")?.let { return markRead(c) }
        match("GET", "mv/v1/me/history")?.let { return history(c) }
        match("GET", "mv/v1/me/bookmarks")?.let { return bookmarks(c) }
        match("POST", "mv/v1/me/bookmarks/toggle")?.let { return toggleBookmark(c) }
        match("GET", "mv/v1/me/library")?.let { return library(c, c.requireUser()) }
        match("POST", "mv/v1/me/library/status")?.let { return setLibrary(c) }
        match("DELETE", "mv/v1/me/library/(\\d+)")?.let { return mapOf("removed" to (c.requireUser().library.remove(id(it).toString()) != null)) }
        match("POST", "mv/v1/me/insignias/toggle")?.let { return toggleInsignia(c) }
        match("GET", "mv/v1/me/chapter-rewards")?.let { return rewards(c.requireUser()) }
        match("POST", "mv/v1/me/fcm/register")?.let {
            val u = c.requireUser()
            val token = c.str("token").orEmpty().ifBlank { throw StubError(400, "invalid_token", "Token FCM vacio.") }
            if (token !in u.fcm) u.fcm.add(token)
            return mapOf("ok" to true, "registered" to true)
        }
        match("POST", "mv/v1/me/fcm/unregister")?.let {
            val removed = c.requireUser().fcm.remove(c.str("token").orEmpty())
            return mapOf("ok" to true, "removed" to removed)
        }
        match("GET", "mv/v1/roulette/config")?.let { return rouletteConfig(c) }
        match("POST", "mv/v1/roulette/spin")?.let { return spin(c) }
        match("POST", "mv/v1/roulette/select-prize")?.let { return selectPrize(c) }
        match("GET", "mv/v1/roulette/obtained-prizes")?.let {
            val u = c.requireUser()
            return mapOf("obtained_prizes" to u.prizes.mapNotNull { t -> seed.roulette.prizes.firstOrNull { it.title == t } }.map { prize(c, it) })
        }
        match("GET", "mv/v1/users/(\\d+)/profile")?.let { return profile(c, user(id(it))) }
        match("GET", "mv/v1/users/(\\d+)/library")?.let { return library(c, user(id(it))) }
        match("GET", "mv/v1/users/(\\d+)/wall")?.let { return comments(c, 0, null, user(id(it)).id) }
        match("POST", "mv/v1/users/(\\d+)/wall")?.let { return postComment(c, 0, null, user(id(it)).id) }
        match("GET", "wp/v2/(manga|wp-manga)")?.let { return wpList(c, ex) }
        throw StubError(404, "rest_no_route", "No se encontro ninguna ruta que coincida con la URL y el metodo de la solicitud.")
    }

    // --- accounts ---

    private fun authUser(c: StubCall, u: StubUser) = mapOf(
        "id" to u.id, "username" to u.username, "display_name" to u.name, "email" to u.email,
        "avatar" to c.img("avatar", "user-${u.id}"), "roles" to listOf("subscriber"), "has_vip_1" to u.vip,
        "points" to u.points, "stars" to u.stars,
    )

    private fun session(c: StubCall, u: StubUser): Any {
        val (token, expires) = StubServer.issueToken(u)
        return mapOf("token" to token, "expires_at" to expires, "user" to authUser(c, u))
    }

    private fun login(c: StubCall): Any {
        val name = c.str("username").orEmpty().trim()
        val u = seed.users.firstOrNull { it.username.equals(name, true) || it.email.equals(name, true) }
        if (name.isEmpty() || c.str("password").isNullOrEmpty()) {
            throw StubError(400, "missing_credentials", "Usuario y contrasena son obligatorios.")
        }
        if (u == null || u.password != c.str("password")) {
            throw StubError(401, "invalid_credentials", "Usuario o contrasena incorrectos.")
        }
        return session(c, u)
    }

    /** The sign-in service's stand-in: an id token "google:<email>" stands for that Google account. */
    private fun google(c: StubCall): Any {
        val email = c.str("id_token").orEmpty().removePrefix("google:").takeIf { c.str("id_token").orEmpty().startsWith("google:") && "@" in it }
            ?: throw StubError(401, "invalid_google_token", "No se pudo verificar la cuenta de Google.")
        val u = seed.users.firstOrNull { it.email.equals(email, true) }
            ?: StubUser(id = (seed.users.maxOf { it.id }) + 1, username = email.substringBefore("@"), name = email.substringBefore("@"), email = email, joined = day(System.currentTimeMillis()))
                .also { seed.users.add(it) }
        return session(c, u)
    }

    private fun user(id: Int) = seed.user(id) ?: throw StubError(404, "user_not_found", "Usuario no encontrado.")

    // --- mangas and chapters ---

    private fun manga(id: Int) = seed.manga(id) ?: throw StubError(404, "manga_not_found", "Manga no encontrado.")

    fun mangaJson(c: StubCall, m: StubManga) = mapOf(
        "id" to m.id, "title" to m.title, "cover" to c.img("cover", "manga-${m.id}"), "description" to m.description,
        "link" to "${c.base}manga/${m.slug}/", "status" to m.status, "origin" to m.origin, "chapter_type" to m.type,
        "nsfw" to m.nsfw, "views" to m.views,
        "genres" to m.genres.mapNotNull { g -> seed.genres.firstOrNull { it.id == g } },
        "latest_update" to ago(m.updatedAt * 1000), "latest_update_ts" to m.updatedAt,
        "latest_chapter_title" to "Capitulo ${m.chapters}", "has_locked_chapters" to m.locked.isNotEmpty(),
    )

    private fun page(total: Int, page: Int, perPage: Int) = mapOf(
        "page" to page, "per_page" to perPage, "total_items" to total,
        "total_pages" to maxOf(1, (total + perPage - 1) / perPage), "has_next" to (page * perPage < total),
    )

    private fun <T> slice(list: List<T>, page: Int, perPage: Int) = list.drop((page - 1).coerceAtLeast(0) * perPage).take(perPage)

    private fun listMangas(c: StubCall): Any {
        val search = c.q("search").trim()
        var list = seed.mangas.filter { m ->
            (c.q("nsfw") == "true" || !m.nsfw) &&
                (search.isEmpty() || m.title.contains(search, true)) &&
                (c.q("genre").isEmpty() || m.genres.any { g -> seed.genres.any { it.id == g && (it.slug == c.q("genre") || "${it.id}" == c.q("genre")) } }) &&
                (c.q("status").isEmpty() || m.status == c.q("status")) &&
                (c.q("origin").isEmpty() || m.origin == c.q("origin")) &&
                (c.q("chapter_type").isEmpty() || m.type == c.q("chapter_type"))
        }
        list = when (c.q("ranking").ifEmpty { c.q("feed") }) {
            "views", "popular", "weekly" -> list.sortedByDescending { it.views }
            "title" -> list.sortedBy { it.title }
            "new" -> list.sortedByDescending { it.id }
            else -> list.sortedByDescending { it.updatedAt } // discover, updated, latest
        }
        val perPage = c.qInt("per_page", 20).coerceAtLeast(1)
        val pageNo = c.qInt("page", 1)
        return mapOf("items" to slice(list, pageNo, perPage).map { mangaJson(c, it) }, "pagination" to page(list.size, pageNo, perPage))
    }

    private fun filters() = mapOf(
        "genres" to seed.genres.map { mapOf("id" to it.id, "name" to it.name, "slug" to it.slug, "taxonomy" to "manga-genre") },
        "statuses" to seed.filters["statuses"], "origins" to seed.filters["origins"],
        "chapter_types" to seed.filters["chapter_types"], "rankings" to seed.filters["rankings"],
    )

    private fun locked(u: StubUser?, m: StubManga, index: Int) = m.cost(index) > 0 && u?.unlocked?.contains("${m.id}:$index") != true

    /** i is the chapter's number in the story; its index counts down (0 is the newest), as the reader expects. */
    private fun chapterJson(c: StubCall, m: StubManga, i: Int) = mapOf(
        "index" to m.chapters - i, "title" to "Capitulo $i", "label" to "Cap. $i", "number" to "$i",
        "date" to day((m.updatedAt - (m.chapters - i) * 7 * 86400L) * 1000), "chapter_slug" to "capitulo-$i",
        "chapter_id" to m.id * 100 + i, "is_locked" to locked(c.user, m, i), "is_vip_chapter" to false,
        "can_download" to !locked(c.user, m, i), "unlock_cost" to m.cost(i), "is_unlockable" to locked(c.user, m, i),
        "is_read" to (c.user?.read?.contains("${m.id}:$i") == true), "schedule_time" to "",
        "link" to "${c.base}manga/${m.slug}/capitulo-$i/",
    )

    private fun chapters(c: StubCall, m: StubManga): Any {
        val search = c.q("search").trim()
        val list = (m.chapters downTo 1).filter { search.isEmpty() || "Capitulo $it".contains(search, true) || "$it" == search }
        val perPage = c.qInt("per_page", 100).coerceAtLeast(1)
        val pageNo = c.qInt("page", 1)
        return mapOf("items" to slice(list, pageNo, perPage).map { chapterJson(c, m, it) }, "pagination" to page(list.size, pageNo, perPage))
    }

    /** The chapter's number: cap_index wins over chapter_slug (also chapter_id); null when the request names none. */
    private fun chapterOf(c: StubCall, m: StubManga): Int? {
        val index = (c.query["cap_index"]?.toIntOrNull() ?: c.int("cap_index"))?.let { m.chapters - it }
            ?: (c.query["chapter_slug"] ?: c.str("chapter_slug"))?.removePrefix("capitulo-")?.toIntOrNull()
            ?: c.int("chapter_id")?.takeIf { it > 0 }?.minus(m.id * 100)
            ?: return null
        if (index !in 1..m.chapters) throw StubError(404, "chapter_not_found", "Capitulo no encontrado.")
        return index
    }

    private fun chapter(c: StubCall, m: StubManga): Any {
        val i = chapterOf(c, m) ?: throw StubError(400, "missing_chapter", "Falta el capitulo.")
        val content = when {
            locked(c.user, m, i) -> null
            m.type == "novela" -> {
                val paras = listOf(
                    "Capitulo $i de ${m.title}.",
                    "La lampara del pasillo parpadeo tres veces antes de apagarse, y el bibliotecario supo que alguien habia entrado.",
                    "Entre los estantes, un libro sin titulo esperaba abierto por la ultima pagina.",
                )
                mapOf("type" to "novela", "text" to paras.joinToString("\n\n"), "html" to paras.joinToString("") { "<p>$it</p>" })
            }
            else -> mapOf("type" to "manga", "pages" to (1..m.pages).map { c.img("page", "m${m.id}-c$i-p$it") })
        }
        val item = chapterJson(c, m, i)
        return mapOf(
            "index" to item["index"], "title" to item["title"], "chapter_id" to item["chapter_id"], "chapter_slug" to item["chapter_slug"],
            "is_locked" to item["is_locked"], "can_download" to item["can_download"], "unlock_cost" to m.cost(i),
            "is_unlockable" to item["is_unlockable"], "chapter_type" to m.type,
            "security" to mapOf("enabled" to 0, "header" to ""), "content" to content,
        )
    }

    /** Unlocking pays the chapter's cost in stars (the app labels it "Desbloquear N★"). */
    private fun unlock(c: StubCall, m: StubManga): Any {
        val u = c.requireUser()
        val i = chapterOf(c, m) ?: throw StubError(400, "missing_chapter", "Falta el capitulo.")
        val cost = m.cost(i)
        fun answer(ok: Boolean, msg: String) = mapOf(
            "ok" to ok, "unlocked" to !locked(u, m, i), "message" to msg, "unlock_cost" to cost, "points" to u.points, "stars" to u.stars,
        )
        if (!locked(u, m, i)) return answer(true, "El capitulo ya esta desbloqueado.")
        if (u.stars < cost) return answer(false, "No tienes suficientes estrellas.")
        u.stars -= cost
        u.unlocked.add("${m.id}:$i")
        return answer(true, "Capitulo desbloqueado.")
    }

    // --- comments (manga, chapter and user wall) ---

    private fun commentJson(c: StubCall, k: StubComment): Map<String, Any?> {
        val a = seed.user(k.author) ?: StubUser()
        return mapOf(
            "id" to k.id, "parent_id" to k.parent,
            "author" to mapOf(
                "id" to a.id, "name" to a.name, "avatar" to c.img("avatar", "user-${a.id}"), "is_vip_1" to a.vip,
                "is_vip_2" to false, "vip_label" to (if (a.vip) "VIP" else ""), "exp_category_name" to a.rank,
                "exp_level" to a.exp / 1000 + 1, "coins_category_name" to "Monedas", "coins_level" to (a.points / 500).toInt() + 1,
                "insignias" to a.equipped.mapNotNull { e -> seed.insignias.firstOrNull { it.id == e } }
                    .map { mapOf("id" to it.id, "name" to it.name, "image" to c.img("insignia", "insignia-${it.id}")) },
            ),
            "content" to k.content, "time_ago" to ago(k.at), "like_count" to k.likes.size,
            "liked" to (c.user != null && c.user.id in k.likes), "style" to style(c, a),
        )
    }

    private fun style(c: StubCall, u: StubUser) = mapOf(
        "frame_url" to u.selected["Marcos"]?.let { c.img("prize", it) }.orEmpty(),
        "background_url" to u.selected["Fondos"]?.let { c.img("prize", it) }.orEmpty(),
    )

    /** Pages count threads (a top-level comment with all its replies); order sorts the threads by date. */
    private fun comments(c: StubCall, mangaId: Int, cap: Int?, wall: Int, order: String = c.q("order")): Any {
        val all = seed.comments.filter { it.m == mangaId && it.cap == cap && it.wall == wall }
        val tops = all.filter { it.parent == 0 }.sortedBy { it.at }.let { if (order.equals("ASC", true)) it else it.reversed() }
        val perPage = 20
        val pageNo = c.qInt("page", 1)
        fun thread(k: StubComment): List<StubComment> =
            listOf(k) + all.filter { it.parent == k.id }.sortedBy { it.at }.flatMap { thread(it) }
        return mapOf(
            "items" to slice(tops, pageNo, perPage).flatMap { thread(it) }.map { commentJson(c, it) },
            "total" to all.size, "pagination" to page(tops.size, pageNo, perPage),
        )
    }

    private fun postComment(c: StubCall, mangaId: Int, cap: Int?, wall: Int): Any {
        val u = c.requireUser()
        val text = c.str("content").orEmpty().trim()
        if (text.isEmpty()) throw StubError(400, "empty_comment", "El comentario no puede estar vacio.")
        val parent = c.int("parent_id") ?: 0
        if (parent != 0 && seed.comments.none { it.id == parent && it.m == mangaId && it.wall == wall && it.cap == cap }) {
            throw StubError(404, "parent_not_found", "El comentario al que respondes no existe.")
        }
        val k = StubComment(id = seed.comments.maxOf { it.id } + 1, m = mangaId, cap = cap, wall = wall, parent = parent, author = u.id, content = text)
        k.at = System.currentTimeMillis()
        seed.comments.add(k)
        return comments(c, mangaId, cap, wall, c.str("order") ?: "DESC")
    }

    private fun editComment(c: StubCall, m: StubManga, id: Int, delete: Boolean): Any {
        val u = c.requireUser()
        val k = seed.comments.firstOrNull { it.id == id && it.m == m.id }
            ?: throw StubError(404, "comment_not_found", "Comentario no encontrado.")
        if (k.author != u.id) throw StubError(403, "rest_forbidden", "Solo el autor puede cambiar este comentario.")
        if (delete) {
            fun drop(cid: Int) { seed.comments.filter { it.parent == cid }.forEach { drop(it.id) }; seed.comments.removeAll { it.id == cid } }
            drop(k.id)
        } else {
            k.content = c.str("content").orEmpty().trim().ifEmpty { throw StubError(400, "empty_comment", "El comentario no puede estar vacio.") }
        }
        return comments(c, m.id, k.cap, 0, c.str("order") ?: "DESC")
    }

    private fun like(c: StubCall, id: Int): Any {
        val u = c.requireUser()
        val k = seed.comments.firstOrNull { it.id == id } ?: throw StubError(404, "comment_not_found", "Comentario no encontrado.")
        if (!k.likes.remove(u.id)) k.likes.add(u.id)
        return mapOf("comment_id" to k.id, "liked" to (u.id in k.likes), "like_count" to k.likes.size)
    }

    // --- the user's library, bookmarks, history and rewards ---

    private fun markRead(c: StubCall): Any {
        val u = c.requireUser()
        val m = manga(c.int("manga_id") ?: 0)
        val i = chapterOf(c, m) ?: throw StubError(400, "missing_chapter", "Falta el capitulo.")
        if (locked(u, m, i)) throw StubError(400, "chapter_locked", "El capitulo esta bloqueado.")
        u.history.removeAll { it.m == m.id }
        u.history.add(0, StubHist(m.id, i).apply { seenAt = System.currentTimeMillis() })
        var coins = 0
        var exp = 0
        if ("${m.id}:$i" !in u.read) {
            // Rewards only for a chapter read the first time, up to the daily limits.
            u.read.add("${m.id}:$i")
            val r = seed.rewards
            coins = minOf(r.coins, r.coins_limit - u.coinsToday).coerceAtLeast(0)
            exp = minOf(r.exp, r.exp_limit - u.expToday).coerceAtLeast(0)
            u.coinsToday += coins; u.points += coins
            u.expToday += exp; u.exp += exp
        }
        return mapOf("ok" to true, "manga_id" to m.id, "cap_index" to m.chapters - i, "rewards" to mapOf("coins" to coins, "exp" to exp))
    }

    private fun rewards(u: StubUser): Any {
        val r = seed.rewards
        fun kind(per: Int, today: Int, limit: Int) = mapOf(
            "per_chapter" to per, "today" to today, "limit" to limit,
            "remaining" to (limit - today).coerceAtLeast(0), "reached_limit" to (today >= limit),
        )
        return mapOf("ok" to true, "chapter_rewards" to mapOf(
            "date" to day(System.currentTimeMillis()),
            "coins" to kind(r.coins, u.coinsToday, r.coins_limit), "exp" to kind(r.exp, u.expToday, r.exp_limit),
        ))
    }

    private fun history(c: StubCall): Any {
        val u = c.requireUser()
        val list = u.history.sortedByDescending { it.seenAt }
        val perPage = c.qInt("per_page", 0).let { if (it <= 0) maxOf(1, list.size) else it }
        val pageNo = c.qInt("page", 1)
        return mapOf(
            "items" to slice(list, pageNo, perPage).mapNotNull { h ->
                val m = seed.manga(h.m) ?: return@mapNotNull null
                mapOf("manga" to mangaJson(c, m), "chapter" to chapterJson(c, m, h.c), "seen_at" to h.seenAt)
            },
            "total" to list.size, "pagination" to page(list.size, pageNo, perPage),
        )
    }

    private fun bookmarks(c: StubCall): Any {
        val u = c.requireUser()
        val list = u.bookmarks.reversed()
        val perPage = c.qInt("per_page", 0).let { if (it <= 0) maxOf(1, list.size) else it }
        val pageNo = c.qInt("page", 1)
        return mapOf(
            "items" to slice(list, pageNo, perPage).mapNotNull { b ->
                val m = seed.manga(b.m) ?: return@mapNotNull null
                val ch = b.c?.let { chapterJson(c, m, it) }
                mapOf("manga" to mangaJson(c, m), "chapter" to ch, "link" to (ch?.get("link") ?: "${c.base}manga/${m.slug}/"))
            },
            "total" to list.size, "pagination" to page(list.size, pageNo, perPage),
        )
    }

    private fun toggleBookmark(c: StubCall): Any {
        val u = c.requireUser()
        val m = manga(c.int("post_id") ?: 0)
        val i = chapterOf(c, m)
        val had = u.bookmarks.any { it.m == m.id && it.c == i }
        val want = when (c.str("mode")) { "add" -> true; "remove" -> false; else -> !had }
        u.bookmarks.removeAll { it.m == m.id && it.c == i }
        if (want) u.bookmarks.add(StubBookmark(m.id, i))
        return mapOf("bookmarked" to want)
    }

    private fun library(c: StubCall, u: StubUser): Any {
        val status = c.q("status")
        val entries = u.library.entries.mapNotNull { (k, v) -> seed.manga(k.toInt())?.let { it to v } }
        return mapOf(
            "items" to entries.filter { status.isEmpty() || it.second == status }.map { (m, s) ->
                mapOf("status" to s, "status_label" to seed.statuses[s].orEmpty(), "manga" to mangaJson(c, m))
            },
            "statuses" to seed.statuses,
            "counts" to seed.statuses.keys.associateWith { s -> entries.count { it.second == s } },
        )
    }

    private fun setLibrary(c: StubCall): Any {
        val u = c.requireUser()
        val m = manga(c.int("manga_id") ?: 0)
        val status = c.str("status").orEmpty()
        // An empty status takes the manga out of the library.
        if (status.isEmpty()) u.library.remove("${m.id}")
        else if (status !in seed.statuses) throw StubError(400, "invalid_status", "Estado no valido.")
        else u.library["${m.id}"] = status
        return mapOf("manga_id" to m.id, "status" to status, "status_label" to seed.statuses[status].orEmpty())
    }

    private fun toggleInsignia(c: StubCall): Any {
        val u = c.requireUser()
        val id = c.int("insignia_id") ?: 0
        if (id !in u.insignias) throw StubError(400, "insignia_not_owned", "No tienes esta insignia.")
        u.equipped.remove(id)
        if (c.body.get("equip")?.asBoolean == true) u.equipped.add(id)
        return mapOf("ok" to true, "equipped" to u.equipped)
    }

    // --- stars, donors and the roulette ---

    private fun topDonors(c: StubCall, mangaId: Int) = seed.donations.filter { it.m == mangaId }.groupBy { it.u }
        .mapNotNull { (uid, ds) ->
            val u = seed.user(uid) ?: return@mapNotNull null
            mapOf(
                "id" to u.id, "username" to u.username, "display_name" to u.name, "avatar" to c.img("avatar", "user-${u.id}"),
                "frame_url" to style(c, u)["frame_url"], "background_url" to style(c, u)["background_url"], "is_vip" to u.vip,
                "supported_chapters" to ds.size, "donated_stars" to ds.sumOf { it.stars },
                "total_stars" to seed.donations.filter { it.u == uid }.sumOf { it.stars },
            )
        }.sortedByDescending { it["donated_stars"] as Int }

    private fun donate(c: StubCall, m: StubManga): Any {
        val u = c.requireUser()
        val amount = c.int("amount") ?: 0
        if (amount <= 0) return mapOf("success" to false, "message" to "La cantidad debe ser mayor que cero.")
        if (u.stars < amount) return mapOf("success" to false, "message" to "No tienes suficientes estrellas.")
        u.stars -= amount
        seed.donations.add(StubDonation(m.id, u.id, amount))
        return mapOf("success" to true, "message" to "Gracias por donar $amount estrellas a ${m.title}.")
    }

    private fun prize(c: StubCall, p: StubPrize) = mapOf(
        "title" to p.title, "category" to p.category, "image" to c.img("prize", p.title), "is_vip" to p.vip,
        "vip_scope" to "vip1", "rarity" to p.rarity, "is_coin" to (p.coins > 0),
    )

    private fun rouletteConfig(c: StubCall) = seed.roulette.let { r ->
        mapOf(
            "spin_cost" to r.spin_cost, "spin_cost_x10" to r.spin_cost_x10, "points_type" to "mycred_default",
            "categories" to r.categories, "prizes" to r.prizes.map { prize(c, it) }, "balance" to (c.user?.points ?: 0.0),
            "insufficient_funds_msg" to "No tienes suficientes monedas.",
        )
    }

    /** Each spin costs what the config says (x10 has its own price) and draws a prize by weight. */
    private fun spin(c: StubCall): Any {
        val u = c.requireUser()
        val r = seed.roulette
        val count = if ((c.int("count") ?: 1) >= 10) 10 else 1
        val cost = if (count == 10) r.spin_cost_x10 else r.spin_cost
        if (u.points < cost) return mapOf("success" to false, "message" to "No tienes suficientes monedas.", "new_balance" to u.points)
        u.points -= cost
        val won = (1..count).map {
            var roll = Random.nextInt(r.prizes.sumOf { it.weight })
            r.prizes.first { p -> (roll < p.weight).also { roll -= p.weight } }
        }
        won.forEach { p -> if (p.coins > 0) u.points += p.coins else if (p.title !in u.prizes) u.prizes.add(p.title) }
        return mapOf(
            "success" to true, "message" to "Ganaste: ${won.joinToString { it.title }}", "won_prize" to prize(c, won.first()),
            "won_prizes" to won.map { prize(c, it) }, "new_balance" to u.points,
            "prize_type" to if (won.first().coins > 0) "coins" else "item",
        )
    }

    /** One selected prize per category, among those the user has won. */
    private fun selectPrize(c: StubCall): Any {
        val u = c.requireUser()
        val title = c.str("prize_title").orEmpty()
        val p = seed.roulette.prizes.firstOrNull { it.title == title && it.category == c.str("prize_category") }
        if (p == null || title !in u.prizes) return mapOf("success" to false, "message" to "Aun no tienes este premio.")
        u.selected[p.category] = p.title
        return mapOf("success" to true, "message" to "Premio seleccionado: ${p.title}")
    }

    // --- public profiles and wp/v2 ---

    private fun profile(c: StubCall, u: StubUser): Any {
        val lib = u.library.values
        return mapOf(
            "user" to mapOf(
                "id" to u.id, "display_name" to u.name, "username" to u.username, "avatar" to c.img("avatar", "user-${u.id}"),
                "frame_url" to style(c, u)["frame_url"], "cover_url" to c.img("cover", "user-${u.id}"), "cover_is_video" to false,
                "is_vip" to u.vip, "rank" to u.rank, "joined_date" to u.joined,
            ),
            "exp" to mapOf("balance" to u.exp, "progress" to (u.exp % 1000) / 10.0, "title" to u.rank, "prefix" to "Nivel ${u.exp / 1000 + 1}", "remaining" to 1000 - u.exp % 1000),
            "coins" to mapOf("balance" to u.points, "progress" to 0, "title" to "Monedas", "prefix" to "", "remaining" to 0),
            "supported_mangas" to seed.donations.filter { it.u == u.id }.groupBy { it.m }.mapNotNull { (mid, ds) ->
                val m = seed.manga(mid) ?: return@mapNotNull null
                mapOf("manga_id" to m.id, "title" to m.title, "cover" to c.img("cover", "manga-${m.id}"), "link" to "${c.base}manga/${m.slug}/", "supported_chapters" to ds.size)
            },
            "insignias" to seed.insignias.map {
                mapOf(
                    "id" to it.id, "name" to it.name, "image" to c.img("insignia", "insignia-${it.id}"), "requisito" to it.requisito,
                    "condition_label" to it.condition, "owned" to (it.id in u.insignias), "equipped" to (it.id in u.equipped),
                )
            },
            "library_statuses" to seed.statuses,
            "library_counts" to seed.statuses.keys.associateWith { s -> lib.count { it == s } },
        )
    }

    private fun wpList(c: StubCall, ex: HttpExchange): Any {
        val search = c.q("search").trim()
        // Only titles are searched here, while the WordPress REST API's search parameter also
        // matches a post's excerpt and content, so a term that appears only in a description finds
        // nothing in this stub.
        val list = seed.mangas.filter { search.isEmpty() || it.title.contains(search, true) }.sortedByDescending { it.updatedAt }
        // A per_page outside 1 to 100 is clamped into that range here, while WordPress rejects it
        // with a 400 rest_invalid_param error.
        val perPage = c.qInt("per_page", 10).coerceIn(1, 100)
        // A page below 1 is served as page 1 here, because slice drops nothing for it, while
        // WordPress rejects such a page with a 400 rest_invalid_param error.
        val pageNo = c.qInt("page", 1)
        val pages = maxOf(1, (list.size + perPage - 1) / perPage)
        if (pageNo > pages && list.isNotEmpty()) {
            throw StubError(400, "rest_post_invalid_page_number", "El numero de pagina solicitado es mayor que el numero de paginas disponibles.")
        }
        ex.responseHeaders.add("X-WP-Total", "${list.size}")
        ex.responseHeaders.add("X-WP-TotalPages", "$pages")
        return slice(list, pageNo, perPage).map { m ->
            mapOf(
                "id" to m.id, "link" to "${c.base}manga/${m.slug}/", "title" to mapOf("rendered" to m.title),
                "excerpt" to mapOf("rendered" to "<p>${m.description}</p>"), "content" to mapOf("rendered" to "<p>${m.description}</p>"),
            ) + if (c.q("_embed").isNotEmpty() && c.q("_embed") != "0") {
                mapOf("_embedded" to mapOf("wp:featuredmedia" to listOf(mapOf("source_url" to c.img("cover", "manga-${m.id}")))))
            } else emptyMap()
        }
    }

    // --- dates ---

    private fun day(ms: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    fun ago(ms: Long): String {
        val min = (System.currentTimeMillis() - ms) / 60_000
        return when {
            min < 1 -> "hace un momento"
            min < 60 -> "hace $min min"
            min < 1440 -> "hace ${min / 60} h"
            else -> "hace ${min / 1440} d"
        }
    }
}
