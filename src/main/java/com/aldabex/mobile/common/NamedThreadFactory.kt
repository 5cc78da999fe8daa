package com.aldabex.mobile.common

import java.util.concurrent.ThreadFactory

/**
 * Names each thread after the scope's label.
 */
internal class NamedThreadFactory(private val label: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, label)
}
