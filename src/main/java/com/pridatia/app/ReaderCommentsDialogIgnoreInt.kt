package com.pridatia.app

/** Callback por defecto de perfil: ignora el id recibido. */
internal object ReaderCommentsDialogIgnoreInt : (Int) -> Unit { override fun invoke(userId: Int) { } }
