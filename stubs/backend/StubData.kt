// Stand-in for the app's server: the data it serves, loaded from stubs/seed.json.
package com.pridatia.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File

class StubGenre(val id: Int = 0, val name: String = "", val slug: String = "")

class StubManga(
    val id: Int = 0, val title: String = "", val slug: String = "", val description: String = "",
    val status: String = "", val origin: String = "", val type: String = "manga", val nsfw: Boolean = false,
    var views: Int = 0, val genres: List<Int> = emptyList(), val ago: Long = 0, val chapters: Int = 0,
    val pages: Int = 3, val locked: Map<String, Int> = emptyMap(),
) {
    var updatedAt = 0L // epoch seconds, set when the seed loads
    fun cost(index: Int) = locked[index.toString()] ?: 0
}

class StubHist(val m: Int = 0, var c: Int = 0, val ago: Long = 0) { var seenAt = 0L }
class StubBookmark(val m: Int = 0, val c: Int? = null)

class StubUser(
    val id: Int = 0, val username: String = "", val password: String = "", val name: String = "",
    val email: String = "", var vip: Boolean = false, var points: Double = 0.0, var stars: Double = 0.0,
    var exp: Int = 0, val rank: String = "", val joined: String = "",
    val library: MutableMap<String, String> = mutableMapOf(), val history: MutableList<StubHist> = mutableListOf(),
    val read: MutableList<String> = mutableListOf(), val bookmarks: MutableList<StubBookmark> = mutableListOf(),
    val insignias: MutableList<Int> = mutableListOf(), val equipped: MutableList<Int> = mutableListOf(),
    val prizes: MutableList<String> = mutableListOf(), val selected: MutableMap<String, String> = mutableMapOf(),
    val unlocked: MutableList<String> = mutableListOf(), val fcm: MutableList<String> = mutableListOf(),
) {
    var coinsToday = 0
    var expToday = 0
}

class StubComment(
    val id: Int = 0, val m: Int = 0, val cap: Int? = null, val wall: Int = 0, val parent: Int = 0,
    val author: Int = 0, var content: String = "", val ago: Long = 0, val likes: MutableList<Int> = mutableListOf(),
) { var at = 0L }

class StubDonation(val m: Int = 0, val u: Int = 0, val stars: Int = 0)
class StubInsignia(val id: Int = 0, val name: String = "", val requisito: String = "", val condition: String = "")
class StubPrize(
    val title: String = "", val category: String = "", val rarity: String = "common", var weight: Int = 1,
    val vip: Boolean = false, val coins: Int = 0,
)
class StubRoulette(
    val spin_cost: Int = 100, val spin_cost_x10: Int = 1000, val categories: List<String> = emptyList(),
    val prizes: List<StubPrize> = emptyList(),
)
class StubRewards(val coins: Int = 0, val coins_limit: Int = 0, val exp: Int = 0, val exp_limit: Int = 0)

class StubSeed(
    val config: JsonObject = JsonObject(), val statuses: Map<String, String> = emptyMap(),
    val filters: JsonObject = JsonObject(), val genres: List<StubGenre> = emptyList(),
    val mangas: MutableList<StubManga> = mutableListOf(), val users: MutableList<StubUser> = mutableListOf(),
    val comments: MutableList<StubComment> = mutableListOf(), val donations: MutableList<StubDonation> = mutableListOf(),
    val insignias: List<StubInsignia> = emptyList(), val roulette: StubRoulette = StubRoulette(),
    val rewards: StubRewards = StubRewards(),
) {
    fun manga(id: Int) = mangas.firstOrNull { it.id == id }
    fun user(id: Int) = users.firstOrNull { it.id == id }

    companion object {
        /** stubs/seed.json from the working directory or a parent of it (tests run from the repo root). */
        fun load(): StubSeed {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/seed.json").exists()) dir = dir.parentFile
            val file = File(dir ?: File("."), "stubs/seed.json")
            val seed = Gson().fromJson(file.readText(), StubSeed::class.java)
            // Ages become times relative to now, so "hace 2 horas" stays true whenever the seed loads.
            val now = System.currentTimeMillis()
            seed.mangas.forEach { it.updatedAt = (now - it.ago * 60_000) / 1000 }
            seed.users.forEach { u -> u.history.forEach { it.seenAt = now - it.ago * 60_000 } }
            seed.comments.forEach { it.at = now - it.ago * 60_000 }
            return seed
        }
    }
}
