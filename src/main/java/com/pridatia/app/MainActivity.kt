package com.pridatia.app

import androidx.activity.ComponentActivity

/**
 * The screen Android starts.
 */
class MainActivity : ComponentActivity()
