/*
 * A function object that ignores its argument and always returns null.
 */
package com.pridatia.app

object ChapterItemsNoKey : (Any?) -> Nothing? { override fun invoke(value: Any?) = null }
