/*
 * Keeps downloaded chapters on device storage under the app's files directory, with one folder per
 * manga holding a JSON manifest, an optional cover and a chapters folder with one subfolder per
 * chapter. Listing, lookup and removal all go through the manifest, parsed with Gson, and a manga
 * whose manifest is unreadable or has no chapters is treated as absent. saveChapter downloads
 * pages or images with OkHttp into a staging folder, merges a new chapter record into the
 * manifest, then swaps the folders and rewrites the manifest. Throughout, a chapter matches by
 * index or, when a non-blank slug is given, by slug.
 */
package com.pridatia.app

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object OfflineReaderStore {
    private val gson = Gson()
    /**
     * One client, built with defaults, is shared by every cover, page and image download.
     */
    private val httpClient = OkHttpClient.Builder().build()

    private fun baseDir(context: Context): File = File(context.filesDir, "offline_reader")

    private fun mangaDir(context: Context, mangaId: Int): File = File(baseDir(context), "manga_$mangaId")

    private fun manifestFile(context: Context, mangaId: Int): File = File(mangaDir(context, mangaId), "manifest.json")

    /**
     * Example: index 12 with slug " cap 3/final " trims to "cap 3/final" and becomes
     * "12_cap_3_final"; a null or blank slug gives "12_no-slug".
     */
    private fun chapterFolderName(index: Int, chapterSlug: String?): String {
        val safeSlug = chapterSlug?.trim().orEmpty().ifBlank { "no-slug" }
        val sanitizedSlug = safeSlug.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        return "${index}_$sanitizedSlug"
    }

    /**
     * A missing file, a read error and malformed JSON all yield null, so callers cannot tell a
     * damaged manifest from no download.
     */
    private fun readManifest(context: Context, mangaId: Int): OfflineMangaRecord? {
        return try {
            val file = manifestFile(context, mangaId)
            if (!file.exists()) return null
            gson.fromJson(file.readText(Charsets.UTF_8), OfflineMangaRecord::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Overwrites the whole manifest; the folder is created because this can run before anything
     * else exists for the manga.
     */
    private fun writeManifest(context: Context, record: OfflineMangaRecord) {
        val dir = mangaDir(context, record.mangaId)
        if (!dir.exists()) dir.mkdirs()
        val file = manifestFile(context, record.mangaId)
        file.writeText(gson.toJson(record), Charsets.UTF_8)
    }

    fun hasOfflineChapters(context: Context): Boolean {
        return listMangas(context).any { it.chapters.isNotEmpty() }
    }

    /**
     * Only folders named manga_ plus an integer count, so "manga_abc" is skipped; the result is
     * ordered by each manga's most recent chapter savedAt, newest first.
     */
    fun listMangas(context: Context): List<OfflineMangaRecord> {
        val base = baseDir(context)
        if (!base.exists()) return emptyList()
        return base.listFiles()
            .orEmpty()
            .filter { it.isDirectory && it.name.startsWith("manga_") }
            .mapNotNull { dir ->
                val mangaId = dir.name.removePrefix("manga_").toIntOrNull() ?: return@mapNotNull null
                readManifest(context, mangaId)
            }
            .filter { it.chapters.isNotEmpty() }
            .sortedByDescending { record ->
                record.chapters.maxOfOrNull { it.savedAt } ?: 0L
            }
    }

    fun getManga(context: Context, mangaId: Int): OfflineMangaRecord? {
        return readManifest(context, mangaId)?.takeIf { it.chapters.isNotEmpty() }
    }

    /**
     * Returns the first match in manifest order (highest index first), so a slug match on another
     * chapter can win over the requested index when it comes earlier.
     */
    fun getChapter(context: Context, mangaId: Int, chapterIndex: Int, chapterSlug: String?): OfflineChapterRecord? {
        val record = getManga(context, mangaId) ?: return null
        return record.chapters.firstOrNull {
            it.index == chapterIndex || (!chapterSlug.isNullOrBlank() && it.chapterSlug == chapterSlug)
        }
    }

    fun removeManga(context: Context, mangaId: Int) {
        val dir = mangaDir(context, mangaId)
        if (dir.exists()) {
            dir.deleteRecursively()
        }
    }

    /**
     * Finds one target, then drops every entry sharing its index or non-blank slug, but deletes
     * only the folder named from the target's own index and slug.
     */
    fun removeChapter(context: Context, mangaId: Int, chapterIndex: Int, chapterSlug: String?) {
        val current = readManifest(context, mangaId) ?: return
        val target = current.chapters.firstOrNull {
            it.index == chapterIndex || (!chapterSlug.isNullOrBlank() && it.chapterSlug == chapterSlug)
        } ?: return
        val updatedChapters = current.chapters.filterNot {
            it.index == target.index || (target.chapterSlug.isNotBlank() && it.chapterSlug == target.chapterSlug)
        }

        val chapterDir = File(
            mangaDir(context, mangaId),
            "chapters/${chapterFolderName(target.index, target.chapterSlug)}"
        )
        if (chapterDir.exists()) {
            chapterDir.deleteRecursively()
        }

        // With no chapters left, the whole manga folder goes, cover included, rather than keeping
        // an empty manifest.
        if (updatedChapters.isEmpty()) {
            removeManga(context, mangaId)
            return
        }
        writeManifest(context, current.copy(chapters = updatedChapters))
    }

    /**
     * Any exception inside becomes a failed Result instead of propagating; all file and network
     * work runs on the IO dispatcher.
     */
    suspend fun saveChapter(
        context: Context,
        mangaId: Int,
        manga: MangaItem?,
        chapter: ChapterResponse
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // The messages are user-facing text; a chapter with null content fails before any
            // folder is touched.
            val content = chapter.content ?: throw IllegalStateException("El capitulo no tiene contenido.")
            val baseManga = mangaDir(context, mangaId)
            if (!baseManga.exists()) baseManga.mkdirs()

            val chapterDirName = "chapters/${chapterFolderName(chapter.index, chapter.chapterSlug)}"
            val chapterDir = File(baseManga, chapterDirName)
            // Files land in a staging folder that replaces the chapter's only once the save has
            // succeeded, so a failed re-download keeps the stored pages the manifest lists.
            val stagingDir = File(baseManga, "$chapterDirName.part")
            // Clears a staging folder left by an earlier interrupted save so its files cannot mix
            // with this download.
            if (stagingDir.exists()) stagingDir.deleteRecursively()
            stagingDir.mkdirs()

            val localPages = mutableListOf<String>()
            // For manga, any failed page aborts the save so a chapter is never recorded with
            // missing pages.
            if (content.type == "manga") {
                val pages = content.pages
                if (pages.isEmpty()) {
                    throw IllegalStateException("Este capitulo no tiene paginas para descargar.")
                }
                pages.forEachIndexed { index, url ->
                    val order = index + 1
                    val ext = inferExtension(url)
                    val file = File(stagingDir, String.format("page_%03d.%s", order, ext))
                    // The security header is sent only when security.enabled is 1; otherwise the
                    // empty string makes downloadBinary add no header.
                    val ok = downloadBinary(url, chapter.security.header.takeIf { chapter.security.enabled == 1 }.orEmpty(), file)
                    if (!ok) {
                        throw IllegalStateException("Fallo la descarga de la pagina $order.")
                    }
                    // The recorded path points into the final chapter folder, not the staging one,
                    // because it is only valid after the rename below.
                    localPages.add(File(chapterDir, file.name).absolutePath)
                }
            }

            val localImages = mutableListOf<String>()
            // Novel images are best effort: a failed image is skipped, and since names keep their
            // original position the stored files can have gaps, such as image_001 and image_003.
            if (content.type == "novela" && content.images.isNotEmpty()) {
                content.images.forEachIndexed { index, url ->
                    val order = index + 1
                    val ext = inferExtension(url)
                    val file = File(stagingDir, String.format("image_%03d.%s", order, ext))
                    val ok = downloadBinary(
                        url,
                        chapter.security.header.takeIf { chapter.security.enabled == 1 }.orEmpty(),
                        file
                    )
                    if (ok) {
                        localImages.add(File(chapterDir, file.name).absolutePath)
                    }
                }
            }

            val existing = readManifest(context, mangaId)
            // Fallback order: the incoming title, then the stored one, then a generated name, e.g.
            // "Manga 42" when both are blank.
            val resolvedTitle = manga?.title?.takeIf { it.isNotBlank() }
                ?: existing?.title?.takeIf { it.isNotBlank() }
                ?: "Manga $mangaId"
            // The cover is re-downloaded on every save that supplies one, without the security
            // header; if that fails, the previously stored path is kept.
            val resolvedCover = manga?.cover?.takeIf { !it.isNullOrBlank() }?.let { cover ->
                val coverFile = File(baseManga, "cover.${inferExtension(cover)}")
                if (downloadBinary(cover, "", coverFile)) coverFile.absolutePath else existing?.coverPath.orEmpty()
            } ?: existing?.coverPath.orEmpty()

            val chapterRecord = OfflineChapterRecord(
                chapterId = chapter.chapterId,
                index = chapter.index,
                title = chapter.title,
                chapterSlug = chapter.chapterSlug,
                contentType = content.type,
                savedAt = System.currentTimeMillis(),
                pages = localPages,
                text = content.text,
                html = content.html,
                images = localImages
            )

            // Any stored entry with the same index or non-blank slug is replaced, then the list is
            // kept highest index first.
            val chapters = (existing?.chapters.orEmpty()).toMutableList()
            chapters.removeAll {
                it.index == chapterRecord.index || (chapterRecord.chapterSlug.isNotBlank() && it.chapterSlug == chapterRecord.chapterSlug)
            }
            chapters.add(chapterRecord)
            chapters.sortByDescending { it.index }

            // Type and genres come from the incoming manga when present, otherwise from the stored
            // record.
            val record = OfflineMangaRecord(
                mangaId = mangaId,
                title = resolvedTitle,
                coverPath = resolvedCover,
                chapterType = manga?.chapterType ?: existing?.chapterType.orEmpty(),
                genres = manga?.genres?.map { it.name } ?: existing?.genres.orEmpty(),
                chapters = chapters
            )

            // The old folder goes only now, so pages left over from an earlier save with more
            // pages cannot linger.
            if (chapterDir.exists()) chapterDir.deleteRecursively()
            // The folder swap happens before the manifest write, so the written paths name files
            // that are already in place.
            stagingDir.renameTo(chapterDir)
            writeManifest(context, record)
        }
    }

    /**
     * Network errors, non-2xx statuses, an absent body and write errors all return false instead
     * of throwing; the body is read fully into memory before writing.
     */
    private fun downloadBinary(url: String, securityHeader: String, target: File): Boolean {
        return try {
            val request = Request.Builder()
                .url(url)
                .apply {
                    if (securityHeader.isNotBlank()) {
                        // Custom header carrying the chapter's security value, added only when
                        // that value is non-blank.
                        header("Fansy", securityHeader)
                    }
                }
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return false
                val bytes = response.body?.bytes() ?: return false
                target.parentFile?.mkdirs()
                target.writeBytes(bytes)
                true
            }
        } catch (_: Exception) {
            false
        }
    }

    private fun inferExtension(url: String): String {
        val clean = url.substringBefore("?").substringBefore("#")
        val fromPath = clean.substringAfterLast('.', "")
        if (fromPath.length in 2..5 && fromPath.all { it.isLetterOrDigit() }) {
            return fromPath.lowercase()
        }
        // Only webp, png and gif are mapped; every other or unknown type falls back to "jpg".
        val guessed = URLConnection.guessContentTypeFromName(clean).orEmpty().lowercase()
        return when (guessed) {
            "image/webp" -> "webp"
            "image/png" -> "png"
            "image/gif" -> "gif"
            else -> "jpg"
        }
    }
}
