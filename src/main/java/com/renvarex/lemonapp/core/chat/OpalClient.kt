package com.renvarex.lemonapp.core.chat

/**
 * Both constants are private to this file.
 */
private const val TAG    = "OpalClient"
private const val prefix = "opal"
