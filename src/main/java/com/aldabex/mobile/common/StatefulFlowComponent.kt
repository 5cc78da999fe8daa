package com.aldabex.mobile.common

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A component whose current state is read and observed through one state flow.
 */
internal interface StatefulFlowComponent<T> {
    val flowState: MutableStateFlow<T>
}
