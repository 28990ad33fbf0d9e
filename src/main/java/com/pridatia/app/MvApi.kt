package com.pridatia.app

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API manga-vip.
 */
interface MvApi {

    /**
     * Config de la app.
     */
    @GET("wp-json/mv/v1/app-config")
    suspend fun getAppConfig(): AppConfigResponse

    /**
     * Login.
     * POST /wp-json/mv/v1/auth/login
     */
    @POST("wp-json/mv/v1/auth/login")
    suspend fun login(@Body body: AuthLoginRequest): AuthLoginResponse

    /**
     * Verifica usuario actual.
     * GET /wp-json/mv/v1/auth/me
     */
    @GET("wp-json/mv/v1/auth/me")
    suspend fun me(): AuthMeResponse

    /**
     * Lista mangas con filtros, genre, status, origin, nsfw, chapter_type.
     * GET /wp-json/mv/v1/mangas (plural).
     */
    @GET("wp-json/mv/v1/mangas")
    suspend fun listMangas(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("search") search: String = "",
        @Query("feed") feed: String = "discover",
        @Query("ranking") ranking: String = "",
        @Query("genre") genre: String = "",
        @Query("status") status: String = "",
        @Query("origin") origin: String = "",
        @Query("chapter_type") chapterType: String = "",
        @Query("nsfw") nsfw: Boolean = false
    ): MangaListResponse

    /**
     * Detalle de un manga.
     * GET /wp-json/mv/v1/mangas/{id}
     */
    @GET("wp-json/mv/v1/mangas/{id}")
    suspend fun getManga(@Path("id") mangaId: Int): MangaItem

    /**
     * Contenido de un capítulo.
     * GET /wp-json/mv/v1/mangas/{id}/chapter?cap_index=&chapter_slug=
     */
    @GET("wp-json/mv/v1/mangas/{id}/chapter")
    suspend fun getChapter(
        @Path("id") mangaId: Int,
        @Query("cap_index") capIndex: Int? = null,
        @Query("chapter_slug") chapterSlug: String? = null
    ): ChapterResponse

    /**
     * Lista de capítulos de un manga (paginado, con búsqueda).
     * GET /wp-json/mv/v1/mangas/{id}/chapters
     */
    @GET("wp-json/mv/v1/mangas/{id}/chapters")
    suspend fun getMangaChapters(
        @Path("id") mangaId: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 100,
        @Query("search") search: String = ""
    ): ChaptersResponse

    /**
     * Comentarios del muro del manga.
     * GET /wp-json/mv/v1/mangas/{id}/comments
     */
    @GET("wp-json/mv/v1/mangas/{id}/comments")
    suspend fun getReaderComments(
        @Path("id") mangaId: Int,
        @Query("page") page: Int = 1,
        @Query("order") order: String = "DESC",
        @Query("cap_index") capIndex: Int? = null,
        @Query("chapter_slug") chapterSlug: String? = null
    ): ReaderCommentsResponse

    /**
     * Crear comentario en muro.
     * POST /wp-json/mv/v1/mangas/{id}/comments
     */
    @POST("wp-json/mv/v1/mangas/{id}/comments")
    suspend fun createReaderComment(
        @Path("id") mangaId: Int,
        @Body body: CreateReaderCommentRequest
    ): ReaderCommentsResponse

    /**
     * Editar comentario.
     * PUT /wp-json/mv/v1/mangas/{id}/comments/{commentId}
     */
    @HTTP(method = "PUT", path = "wp-json/mv/v1/mangas/{id}/comments/{commentId}", hasBody = true)
    suspend fun updateReaderComment(
        @Path("id") mangaId: Int,
        @Path("commentId") commentId: Int,
        @Body body: UpdateReaderCommentRequest
    ): ReaderCommentsResponse

    /**
     * Eliminar comentario (DELETE con body).
     * DELETE /wp-json/mv/v1/mangas/{id}/comments/{commentId}
     */
    @retrofit2.http.HTTP(method = "DELETE", path = "wp-json/mv/v1/mangas/{id}/comments/{commentId}", hasBody = true)
    suspend fun deleteReaderComment(
        @Path("id") mangaId: Int,
        @Path("commentId") commentId: Int,
        @Body body: DeleteReaderCommentRequest
    ): ReaderCommentsResponse

    /**
     * Toggle like en comentario.
     * POST /wp-json/mv/v1/mangas/{id}/comments/{commentId}/like
     */
    @POST("wp-json/mv/v1/mangas/{id}/comments/{commentId}/like")
    suspend fun toggleCommentLike(
        @Path("id") mangaId: Int,
        @Path("commentId") commentId: Int
    ): CommentLikeResponse

    /**
     * Desbloquear capítulo.
     * POST /wp-json/mv/v1/mangas/{id}/chapter/unlock
     */
    @POST("wp-json/mv/v1/mangas/{id}/chapter/unlock")
    suspend fun unlockChapter(
        @Path("id") mangaId: Int,
        @Body body: UnlockChapterRequest
    ): UnlockChapterResponse

    /**
     * Marcar capítulo como leído.
     * POST /wp-json/mv/v1/me/read
     */
    @POST("wp-json/mv/v1/me/read")
    suspend fun markRead(@Body body: MarkReadRequest): Map<String, Any>

    /**
     * Filtros de mangas.
     * GET /wp-json/mv/v1/mangas/filters
     */
    @GET("wp-json/mv/v1/mangas/filters")
    suspend fun getMangaFilters(): MangaFiltersResponse

    /**
     * Historial de lecturas del usuario (paginado).
     * GET /wp-json/mv/v1/me/history
     */
    @GET("wp-json/mv/v1/me/history")
    suspend fun getHistory(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 0
    ): HistoryListResponse

    /**
     * Bookmarks del usuario (paginado).
     * GET /wp-json/mv/v1/me/bookmarks
     */
    @GET("wp-json/mv/v1/me/bookmarks")
    suspend fun getBookmarks(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 0
    ): BookmarkListResponse

    /**
     * Lista de mangas en biblioteca del usuario.
     * GET /wp-json/mv/v1/me/library?status=
     */
    @GET("wp-json/mv/v1/me/library")
    suspend fun getLibrary(
        @Query("status") status: String = ""
    ): LibraryResponse

    /**
     * Cambia el estado de un manga en la biblioteca.
     * POST /wp-json/mv/v1/me/library/status
     */
    @POST("wp-json/mv/v1/me/library/status")
    suspend fun setLibraryStatus(@Body request: SetLibraryStatusRequest): SetLibraryStatusResponse

    /**
     * Quita un manga de la biblioteca.
     * DELETE /wp-json/mv/v1/me/library/{id}
     */
    @HTTP(method = "DELETE", path = "wp-json/mv/v1/me/library/{id}")
    suspend fun deleteLibraryManga(@Path("id") mangaId: Int)

    /**
     * Toggle bookmark (crear o eliminar).
     * POST /wp-json/mv/v1/me/bookmarks/toggle
     */
    @POST("wp-json/mv/v1/me/bookmarks/toggle")
    suspend fun toggleBookmark(@Body request: BookmarkToggleRequest): BookmarkToggleResponse

    /**
     * Configuración de la ruleta.
     * GET /wp-json/mv/v1/roulette/config
     */
    @GET("wp-json/mv/v1/roulette/config")
    suspend fun getRouletteConfig(): RouletteConfigResponse

    /**
     * Tira la ruleta.
     * POST /wp-json/mv/v1/roulette/spin
     */
    @POST("wp-json/mv/v1/roulette/spin")
    suspend fun spinRoulette(@Body request: RouletteSpinRequest): RouletteSpinResponse

    /**
     * Selecciona un premio.
     * POST /wp-json/mv/v1/roulette/select-prize
     */
    @POST("wp-json/mv/v1/roulette/select-prize")
    suspend fun selectPrize(@Body request: SelectPrizeRequest): SelectPrizeResponse

    /**
     * Premios obtenidos en la ruleta.
     * GET /wp-json/mv/v1/roulette/obtained-prizes
     */
    @GET("wp-json/mv/v1/roulette/obtained-prizes")
    suspend fun getObtainedPrizes(): ObtainedPrizesResponse

    /**
     * Alterna una insignia.
     * POST /wp-json/mv/v1/me/insignias/toggle
     */
    @POST("wp-json/mv/v1/me/insignias/toggle")
    suspend fun toggleInsignia(@Body request: ToggleInsigniaRequest): ToggleInsigniaResponse

    /**
     * Obtiene el estado de las recompensas por capítulo del usuario.
     * GET /wp-json/mv/v1/me/chapter-rewards
     */
    @GET("wp-json/mv/v1/me/chapter-rewards")
    suspend fun getChapterRewardsStatus(): ChapterRewardsStatusResponse

    /**
     * Registra el token FCM para notificaciones push.
     * POST /wp-json/mv/v1/me/fcm/register
     */
    @POST("wp-json/mv/v1/me/fcm/register")
    suspend fun registerFcmToken(
        @Body request: FcmRegisterRequest
    ): Map<String, Any>

    /**
     * Desregistra el token FCM del backend.
     * POST /wp-json/mv/v1/me/fcm/unregister
     */
    @POST("wp-json/mv/v1/me/fcm/unregister")
    suspend fun unregisterFcmToken(
        @Body request: FcmUnregisterRequest
    ): Map<String, Any>
    
    /**
     * Desregistra el token FCM enviando el header Authorization.
     * POST /wp-json/mv/v1/me/fcm/unregister
     * 
     * @param authorizationHeader Header Authorization
     * @param request Cuerpo con el token FCM a desregistrar
     */
    @POST("wp-json/mv/v1/me/fcm/unregister")
    suspend fun unregisterFcmTokenWithAuth(
        @retrofit2.http.Header("Authorization") authorizationHeader: String?,
        @Body request: FcmUnregisterRequest
    ): Map<String, Any>

    /**
     * Autenticación con token de Google.
     * POST /wp-json/mv/v1/auth/google
     */
    @POST("wp-json/mv/v1/auth/google")
    suspend fun googleLogin(@Body request: AuthGoogleRequest): AuthLoginResponse

    /**
     * Busca una lista de mangas en el endpoint v2 de WordPress.
     * GET /wp-json/wp/v2/manga
     */
    @GET("wp-json/wp/v2/manga")
    suspend fun listMangaV2(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("search") search: String = "",
        @Query("_embed") embed: Int = 1
    ): List<WpMangaV2Item>

    /**
     * (Alternativo) Busca una lista de mangas en el endpoint v2 de WordPress.
     * GET /wp-json/wp/v2/wp-manga
     */
    @GET("wp-json/wp/v2/wp-manga")
    suspend fun listWpMangaV2(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 20,
        @Query("search") search: String = "",
        @Query("_embed") embed: Int = 1
    ): List<WpMangaV2Item>

    /**
     * Muro de usuario (paginado).
     * GET /wp-json/mv/v1/users/{id}/wall
     */
    @GET("wp-json/mv/v1/users/{id}/wall")
    suspend fun getUserWall(
        @Path("id") userId: Int,
        @Query("page") page: Int = 1,
        @Query("order") order: String = "DESC"
    ): ReaderCommentsResponse

    /**
     * Agrega un comentario en el muro de otro usuario.
     * POST /wp-json/mv/v1/users/{id}/wall
     */
    @POST("wp-json/mv/v1/users/{id}/wall")
    suspend fun postUserWallComment(
        @Path("id") userId: Int,
        @Body body: WallCommentRequest
    ): ReaderCommentsResponse

    /**
     * Top donantes de estrellas del manga.
     * GET /wp-json/mv/v1/mangas/{id}/top-donors
     */
    @GET("wp-json/mv/v1/mangas/{id}/top-donors")
    suspend fun getMangaTopDonors(@Path("id") mangaId: Int): TopDonorsResponse

    /**
     * Donar estrellas a un manga.
     * POST /wp-json/mv/v1/mangas/{id}/donate-stars
     */
    @POST("wp-json/mv/v1/mangas/{id}/donate-stars")
    suspend fun donateStars(@Path("id") mangaId: Int, @Body body: DonateStarsRequest): DonateStarsResponse

    /**
     * Perfil público de usuario por ID.
     * GET /wp-json/mv/v1/users/{id}/profile
     */
    @GET("wp-json/mv/v1/users/{id}/profile")
    suspend fun getUserProfile(@Path("id") userId: Int): UserProfileResponse

    /**
     * Biblioteca pública de otro usuario (byID).
     * GET /wp-json/mv/v1/users/{id}/library
     */
    @GET("wp-json/mv/v1/users/{id}/library")
    suspend fun getUserPublicLibrary(
        @Path("id") userId: Int,
        @Query("status") status: String = ""
    ): LibraryResponse

    /**
     * Registra una vista de un manga.
     * POST /wp-json/mv/v1/mangas/{id}/view
     */
    @POST("wp-json/mv/v1/mangas/{id}/view")
    suspend fun trackMangaView(@Path("id") mangaId: Int): MangaViewTrackResponse
}
