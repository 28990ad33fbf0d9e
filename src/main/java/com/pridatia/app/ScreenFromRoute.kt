package com.pridatia.app

// Restores a Screen from the route string it was saved as.
object ScreenFromRoute : (String) -> Screen {
    /**
     * Lets the function be passed wherever a (String) -> Screen is expected.
     */
    override fun invoke(it: String): Screen = screenFromRoute(it)
}
