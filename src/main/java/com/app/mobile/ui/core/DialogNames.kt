package com.app.mobile.ui.core

import strings.StringDecoder

val regionCode: String? get() = getRegionCode()

fun createNoviceDialog() = createTaskDialog(StringDecoder.decode("", ""), true)
