package com.pridatia.app

/** Chave de cada item do carrossel: a própria posição. */
internal object PrizeCarouselKey : (Int) -> Any {
    /**
     * Keys follow position, so duplicate prizes still get distinct keys, but reordering moves item
     * state.
     */
    override fun invoke(index: Int): Any = index
}
