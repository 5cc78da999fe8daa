package com.aldabex.mobile.common

import android.content.Context
import android.content.ContextWrapper

/**
 * The context the SDK's databases are opened through: the application context, so a helper
 * never holds an activity.
 */
internal class DatabaseContextWrapper(context: Context) : ContextWrapper(context.applicationContext ?: context)
