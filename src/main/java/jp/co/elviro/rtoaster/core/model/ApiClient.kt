/*
 * Runs API requests one at a time in FIFO order. execute queues an entry, and the head of the
 * queue is posted as a Runnable to the connection handler, where the HTTP call runs. The listener
 * is then called on the callback handler before the next entry is started. The deque, the entry
 * waiting to run and the entry in flight are all guarded by one ReentrantLock. Responses with code
 * 500 or 504, and I/O exceptions, are retried after the request's interval while its retry count
 * allows.
 */
package jp.co.elviro.rtoaster.core.model

import android.os.Handler
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import jp.co.elviro.rtoaster.core.util.Assert
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterProxyUnauthenticated
import jp.co.elviro.rtoaster.core.util.debug
import kotlin.concurrent.withLock

class ApiClient(private val httpClient: IHttpClient, private val connectionThread: Handler, private val callbackThread: Handler) : IApiClient {

    companion object {
        const val TAG = "rtoaster.core.ApiClient"
        const val MAX_ENTRY_CAPACITY = 200
    }

    /**
     * Holds every unfinished entry, including the waiting and processing ones, which stay at the
     * head until released; at most one of waitingEntry and processingEntry is set at a time.
     */
    private val entries: ArrayDeque<Entry> = ArrayDeque()
    private val lock: ReentrantLock = ReentrantLock()
    private val condition: Condition = lock.newCondition()
    private var processingEntry: Entry? = null
    private var waitingEntry: Entry? = null

    override fun execute(request: IApiClient.Request, listener: IApiClient.Listener) {
        lock.withLock {
            Assert.assert(waitingEntry?.request != request)
            Assert.assert(processingEntry?.request != request)
            Assert.assertNull(entries.find { it.request == request})
            entries.addLast(Entry(request, listener))
            // Checked after the add, so the size includes the new entry.
            Assert.assertLessThanOrEqualTo(entries.size, MAX_ENTRY_CAPACITY)
            resumeConnectionIfNecessary()
        }
    }

    override fun cancel(request: IApiClient.Request): Boolean {
        lock.withLock {
            // An entry whose HTTP call is under way cannot be stopped, so false is returned and
            // its listener will still get success or failure.
            if (processingEntry?.request == request) return false

            val i = entries.indexOfFirst { it.request == request }
            if (i == -1) return false

            val entry = entries[i]
            // A waiting entry is already posted to the connection thread, so its Runnable is
            // removed there too.
            if (waitingEntry == entry) {
                connectionThread.removeCallbacks(entry)
                waitingEntry = null
            }
            entries.removeAt(i)
            notifyCancel(entry)
            resumeConnectionIfNecessary()

            return true
        }
    }

    private fun resumeConnectionIfNecessary() {
        Assert.assert(lock.isLocked)

        if (entries.size > 0 && waitingEntry == null && processingEntry == null) {
            Logger.debug(TAG, "Resume to connect.\nqueueSize=${entries.size}")
            waitingEntry = entries.first()
            connectionThread.post(waitingEntry!!)
        }
    }

    private fun connect(entry: Entry) {
        val httpResponse: IHttpClient.Response

        lock.withLock {
            Assert.assertEquals(entry, waitingEntry)
            if (entry != waitingEntry) return // Canceled

            processingEntry = waitingEntry
            waitingEntry = null
        }

        try {
            // The HTTP request is built once and cached on the entry, so prepare runs only on the
            // first attempt and retries resend the same request.
            val httpRequest: IHttpClient.Request = entry.httpRequest ?: run {
                entry.request.prepare()
                val url = entry.request.url.toString()
                val method = entry.request.method
                val timeout = entry.request.timeout
                val header = entry.request.header
                val body = entry.request.getBody()

                IHttpClient.Request(url, method, timeout, header, body).also {
                    entry.httpRequest = it
                }
            }

            // The lock is not held during the network call, so execute and cancel can proceed
            // meanwhile.
            httpResponse = httpClient.request(httpRequest)

        } catch (e: Exception) {
            when (e) {
                is IOException, is SocketTimeoutException -> retryOrNotifyFailure(entry, response = null, exception = e)
                else -> throw e
            }
            return
        }

        entry.request.responseFactory.create(httpResponse).let { response ->
            when {
                response.isSuccess -> notifySuccess(entry, response)
                // Checked after isSuccess: 401 and 402 end the entry with
                // RtoasterProxyUnauthenticated, 500 and 504 may retry, and any other failing code
                // reports the response's own error.
                httpResponse.code == 401 || httpResponse.code == 402 -> notifyFailure(entry, RtoasterProxyUnauthenticated(httpResponse.code, httpResponse.message))
                httpResponse.code == 500 || httpResponse.code == 504 -> retryOrNotifyFailure(entry, response = response, exception = null)
                else -> notifyFailure(entry, response.error)
            }
        }
    }

    private fun retryOrNotifyFailure(entry: Entry, response: IApiClient.Response?, exception: Exception?) {
        if (entry.request.incrementRetryCount()) {
            lock.withLock {
                Assert.assertEquals(entry, processingEntry)
                waitingEntry = processingEntry
                processingEntry = null
                // The entry becomes the waiting entry again and stays at the head of the deque, so
                // cancel can still remove it during the delay.
                connectionThread.postDelayed(entry, entry.request.interval)
            }
        } else {
            notifyFailure(entry, response?.error ?: exception!!)
        }
    }

    private fun notifySuccess(entry: Entry, response: IApiClient.Response) {
        lock.withLock {
            Assert.assertEquals(entry, processingEntry)
            entry.request.notifyAccept()
            executeWithSync { entry.listener.onSuccess(entry.request, response.result) }
            releaseProcessingEntry()
        }
    }

    private fun notifyFailure(entry: Entry, exception: Exception) {
        lock.withLock {
            Assert.assertEquals(entry, processingEntry)
            entry.request.notifyReject()
            executeWithSync { entry.listener.onFailure(entry.request, exception) }
            releaseProcessingEntry()
        }
    }

    private fun notifyCancel(entry: Entry) {
        lock.withLock {
            executeWithSync { entry.listener.onCancel(entry.request) }
        }
    }

    // Runs f on the callback thread and waits until it has finished; the caller must hold the lock.
    private fun executeWithSync(f: () -> Unit) {
        Assert.assert(lock.isLocked)

        // On the callback thread itself, posting and then awaiting would block the only thread
        // that could run the callback, so f is called directly.
        if (callbackThread.looper.thread != Thread.currentThread()) {
            val posted = callbackThread.post {
                lock.withLock {
                    try {
                        f()
                    } finally {
                        condition.signal()
                    }
                }
            }
            if (posted) {
                // await releases the lock, letting the posted block take it, run f and signal; if
                // the post fails, nothing is waited for and f never runs.
                condition.await()
            }
        } else {
            f()
        }
    }

    private fun releaseProcessingEntry() {
        Assert.assert(lock.isLocked)

        Assert.assert(entries.remove(processingEntry!!))
        processingEntry = null
        resumeConnectionIfNecessary()
    }

    private inner class Entry(val request: IApiClient.Request, val listener: IApiClient.Listener) : Runnable {

        var httpRequest: IHttpClient.Request? = null

        override fun run() {
            connect(this)
        }
    }
}
