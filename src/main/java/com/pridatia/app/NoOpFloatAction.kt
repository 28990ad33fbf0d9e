/*
 * A Float callback, private to this file, that ignores its argument.
 */
package com.pridatia.app

private object NoOpFloatAction : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
