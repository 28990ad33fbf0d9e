package com.pridatia.app

/** Callback por defecto de perfil: ignora el id recibido. */
internal object ReaderCommentsDialogIgnoreInt : Function1<Int, Unit> { override fun invoke(userId: Int) { } }
