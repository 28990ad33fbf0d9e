/*
 * Builds the rows of a user profile's lazy list. The header, stats and tab row always come first,
 * followed by the section chosen by activeTab.value. The biblioteca and muro sections show a
 * skeleton while their LoadState is Loading, and their items or an empty notice on Success. The
 * apoyos and insignias sections read directly from the loaded profile data. Each multi-row section
 * gives the list a count plus key and content-type lookups over the same list its rows render. The
 * other states are passed on to child composables and actions. This class itself only reads
 * activeTab, libraryState and wallState.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope

internal class UserProfileScreenLazyContent(
    private val data: UserProfileResponse,
    private val activeTab: MutableState<String>,
    private val libraryStatus: MutableState<String>,
    private val wallDraft: MutableState<String>,
    private val wallSubmitting: MutableState<Boolean>,
    private val wallState: MutableState<LoadState<ReaderCommentsResponse>>,
    private val wallPage: MutableIntState,
    private val profileState: MutableState<LoadState<UserProfileResponse>>,
    private val togglingInsigniaId: MutableState<Int?>,
    private val libraryState: MutableState<LoadState<LibraryResponse>>,
    private val isOwnProfile: Boolean,
    private val context: Context,
    private val animatedImageLoader: ImageLoader,
    private val onBack: () -> Unit,
    private val onOpenManga: (Int) -> Unit,
    private val onAuthRequired: () -> Unit,
    private val onOpenUserProfile: (Int) -> Unit,
    private val userId: Int,
    private val scope: CoroutineScope
) : (LazyListScope) -> Unit {
    /**
     * Must be called with a lazy list's LazyListScope; rows appear in the order of the calls
     * below, so the header is always first.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            ProfileHeader(
                data = data,
                context = context,
                animatedImageLoader = animatedImageLoader,
                onBack = onBack
            )
        }
        listScope.item {
            ProfileStats(
                data = data,
                context = context,
                animatedImageLoader = animatedImageLoader
            )
        }
        // The tab row is built as an object and invoked with the item's own LazyItemScope; it gets
        // activeTab and libraryStatus, the states that drive the section below.
        listScope.item {
            UserProfileGenreRowItem(
                data = data,
                activeTab = activeTab,
                libraryStatus = libraryStatus
            )(this)
        }
        // A value matching none of the four tabs leaves only the three rows above.
        val activeTabValue = activeTab.value
        when (activeTabValue) {
            "biblioteca" -> {
                listScope.item {
                    // The library view gets an extra row fed by libraryStatus, placed above the
                    // skeleton, the empty notice or the items.
                    UserProfileGenreRow(data = data, libraryStatus = libraryStatus)
                }
                val libraryLoadState = libraryState.value
                // Any state other than Loading or Success adds nothing after that extra row.
                when (libraryLoadState) {
                    is LoadState.Loading -> {
                        listScope.item { CardSkeleton() }
                    }

                    is LoadState.Success -> {
                        // An empty list gives a single LibraryEmpty row instead of zero rows.
                        if (libraryLoadState.data.items.isEmpty()) {
                            listScope.item { LibraryEmpty() }
                        } else {
                            // Keys come from LibraryItemIdSelector, so two entries yielding the same id
                            // would make Compose throw on duplicate keys.
                            val libraryItems = libraryLoadState.data.items
                            // Every library row reports a null content type through
                            // LibraryNullKey.
                            listScope.items(
                                count = libraryItems.size,
                                key = ItemKeyLookup(LibraryItemIdSelector, libraryItems),
                                contentType = ItemContentTypeLookup(LibraryNullKey, libraryItems)
                            ) { index ->
                                LibraryItemContent(
                                    index = index,
                                    items = libraryItems,
                                    onOpenManga = onOpenManga
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }

            "apoyos" -> {
                // Supported mangas come from the already loaded profile, so this tab has no
                // loading state; an empty list gives one placeholder row.
                if (data.supportedMangas.isEmpty()) {
                    listScope.item { SupportedMangasEmpty() }
                } else {
                    // The keys come from SupportedMangaKeySelector over the same list the rows
                    // render, so each index maps to the same manga for both.
                    listScope.items(
                        count = data.supportedMangas.size,
                        key = ItemKeyLookup(SupportedMangaKeySelector, data.supportedMangas),
                        contentType = IndexedItemKey(NullItemKey, data.supportedMangas)
                    ) { index ->
                        MangaItemContent(
                            index = index,
                            items = data.supportedMangas,
                            onOpenManga = onOpenManga
                        )
                    }
                }
            }

            "insignias" -> {
                if (data.insignias.isEmpty()) {
                    listScope.item { InsigniasEmpty() }
                } else {
                    // The hint appears only on the user's own profile, and only above a non-empty
                    // list.
                    if (isOwnProfile) {
                        listScope.item { InsigniasHint() }
                    }
                    val insignias = data.insignias
                    // One InsigniaItem serves every row of this build; each row calls it with its
                    // own LazyItemScope and index.
                    val insigniaItem = InsigniaItem(
                        items = insignias,
                        isOwnProfile = isOwnProfile,
                        togglingInsigniaId = togglingInsigniaId,
                        scope = scope,
                        onAuthRequired = onAuthRequired,
                        context = context,
                        profileState = profileState
                    )
                    // Keys come from ProfileInsigniaIdSelector and all content types are null
                    // through InsigniaNullKey; the count is insignias.size, so InsigniaItem never
                    // receives an index past the end.
                    listScope.items(
                        count = insignias.size,
                        key = InsigniaKey(ProfileInsigniaIdSelector, insignias),
                        contentType = InsigniaContentType(InsigniaNullKey, insignias)
                    ) { index ->
                        insigniaItem(this, index)
                    }
                }
            }

            "muro" -> {
                // The input row is added whatever wallState holds, so it stays visible while
                // comments load or when there are none.
                listScope.item {
                    UserProfileWallInputContent(
                        wallDraftDelegate = wallDraft,
                        wallSubmittingDelegate = wallSubmitting,
                        scope = scope,
                        onAuthRequired = onAuthRequired,
                        userId = userId,
                        wallPageDelegate = wallPage,
                        wallStateDelegate = wallState
                    )
                }
                val wallLoadState = wallState.value
                // As with the library, only Loading and Success add rows below the input.
                when (wallLoadState) {
                    is LoadState.Loading -> {
                        listScope.item { CardSkeleton() }
                    }

                    is LoadState.Success -> {
                        // An empty page shows WallEmpty and no pager row.
                        if (wallLoadState.data.items.isEmpty()) {
                            listScope.item { WallEmpty() }
                        } else {
                            // Keys are comment ids: keyed by author, several comments by the same
                            // user would produce duplicate keys, which Compose rejects.
                            val wallItems = wallLoadState.data.items
                            listScope.items(
                                count = wallItems.size,
                                key = ItemKeyLookup(UserProfileCommentIdSelector, wallItems),
                                contentType = ItemContentTypeLookup(NullContentType, wallItems)
                            ) { index ->
                                ReaderCommentItemContent(
                                    index = index,
                                    items = wallItems,
                                    onOpenUserProfile = onOpenUserProfile
                                )
                            }
                            // The pager follows the comments and gets wallPage plus the current
                            // Success state, so it appears only when the loaded page has at least
                            // one comment.
                            listScope.item {
                                UserProfilePagerRow(
                                    wallPageDelegate = wallPage,
                                    wallLoadState = wallLoadState
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }
}
