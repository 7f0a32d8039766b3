/*
 * Replaces OkHttpClient's WebSocket creation with MyWebSocket, which runs the HTTP/1.1 upgrade
 * handshake itself and then hands the upgraded streams to an internal RealWebSocket that does the
 * framing. newWebSocket builds MyWebSocket and calls connect, which enqueues the upgrade call. Its
 * callback checks the response, installs the negotiated extensions, sets up the reader and writer,
 * reports onOpen and then loops reading frames. Every WebSocket method forwards to that single
 * RealWebSocket, the state shared by callers and the callback.
 */
package ua.naiksoftware.stomp.provider

import android.util.Log
import java.io.IOException
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RealCall
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

class MyOkhttpClient() : OkHttpClient() {

    var listener: WebSocketListener? = null

    class MyWebSocket(
        taskRunner: TaskRunner,
        private val originalRequest: Request,
        internal val listener: WebSocketListener,
        private val random: Random,
        private val pingIntervalMillis: Long,
        private var extensions: WebSocketExtensions?,
        private var minimumDeflateSize: Long
    ) : WebSocket {
        /**
         * Base64 of 16 random bytes, sent as Sec-WebSocket-Key and needed again in
         * checkUpgradeSuccess to compute the expected accept value.
         */
        private val key: String
        private val realWebsocket: RealWebSocket
        var call: RealCall? = null
        /**
         * OkHttpClient's class name with "okhttp3." and "Client" removed, giving "OkHttp" as the
         * prefix of the reader and writer name.
         */
        internal val okHttpName: String

        companion object {
            const val DEFAULT_MINIMUM_DEFLATE_SIZE: Long = 1024
            const val ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
            private const val MAX_QUEUE_SIZE = 1024L * 1024 * 16
            private val ONLY_HTTP1 = listOf(Protocol.HTTP_1_1)
            private const val CANCEL_AFTER_CLOSE_MILLIS = 60L * 1000
        }

        init {
            // A non-GET request throws IllegalArgumentException from the constructor, so
            // newWebSocket fails before any connection is attempted.
            require("GET" == originalRequest.method) {
                "Request must be GET: ${originalRequest.method}"
            }
            val nonce = ByteArray(16)
            random.nextBytes(nonce)
            key = nonce.toByteString().base64()
            realWebsocket = RealWebSocket(
                taskRunner, originalRequest, listener, random, pingIntervalMillis,
                extensions, minimumDeflateSize
            )

            okHttpName = OkHttpClient::class.java.name
                .removePrefix("okhttp3.")
                .removeSuffix("Client")
        }


        fun connect(client: OkHttpClient) {
            // connect adds its own permessage-deflate offer, so a caller-set extensions header is
            // reported to the listener as a failure and no request is sent.
            if (originalRequest.header("Sec-WebSocket-Extensions") != null) {
                failWebSocket(
                    ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"),
                    null
                )
                return
            }
            // The upgrade works only over HTTP/1.1, so the call uses a derived client limited to
            // that protocol; the caller's client is left unchanged.
            val client = client.newBuilder()
                .eventListener(EventListener.NONE)
                .protocols(ONLY_HTTP1)
                .build()
            val request = originalRequest.newBuilder()
                .header("Upgrade", "websocket")
                .header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", key)
                .header("Sec-WebSocket-Version", "13")
                .header("Sec-WebSocket-Extensions", "permessage-deflate")
                .build()
            val call = RealCall(client, request, forWebSocket = true)
            // Hands the call to MyWebSocketHelper.setField under the name "call" for
            // realWebsocket, before enqueue, so this precedes any callback.
            MyWebSocketHelper.setField(call, "call", realWebsocket)

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val exchange = MyWebSocketHelper.getResponseField("exchange", response) as Exchange
                    val streams: RealWebSocket.Streams
                    try {
                        // Streams are taken only after the response passes validation; a
                        // ProtocolException or IOException from either step lands in the catch
                        // below.
                        checkUpgradeSuccess(response, exchange) //校验状态是否是101 和 请求头
                        streams = exchange.newWebSocketStreams()  //获取Streams
                    } catch (e: IOException) {
                        // The exchange is told the upgrade failed, the listener gets the failure
                        // with this response, and the response is closed before returning.
                        exchange.webSocketUpgradeFailed()  //socket 升级失败
                        failWebSocket(e, response)
                        response.closeQuietly() //关闭连接
                        return
                    }

                    val extensions = WebSocketExtensions.parse(response.headers)
                    MyWebSocketHelper.setField(extensions, "extensions", realWebsocket)
                    if (!MyWebSocketHelper.isValid(realWebsocket, extensions)) {
                        // For extensions that are not acceptable, the pending queue is emptied
                        // under realWebsocket's lock and a close with code 1010 is queued,
                        // dropping messages sent earlier.
                        synchronized(realWebsocket) {
                            (MyWebSocketHelper.getField("messageAndCloseQueue", realWebsocket) as ArrayDeque<*>).clear()
                            close(
                                1010,
                                "unexpected Sec-WebSocket-Extensions in response header"
                            )
                        }
                    }

                    try {
                        //名字
                        val name = "$okHttpName WebSocket ${request.url.redact()}"
                        //创建读写器
                        realWebsocket.initReaderAndWriter(name, streams)
                        listener.onOpen(
                            realWebsocket,
                            response
                        )
                        // loopReader reads frames on this callback thread until reading stops; an
                        // exception from setup, onOpen or reading goes to failWebSocket with no
                        // response.
                        realWebsocket.loopReader() //循环读
                    } catch (e: Exception) {
                        Log.d("MyWebscoket", "146 " + e.localizedMessage)
                        failWebSocket(e, null)
                    }

                }

                override fun onFailure(call: Call, e: IOException) {
                    failWebSocket(e, null)
                }
            })
        }

        @Throws(IOException::class)
        private fun checkUpgradeSuccess(response: Response, exchange: Exchange?) {
            if (response.code != 101) {
                throw ProtocolException("Expected HTTP 101 response but was '" + response.code + " " + response.message + "'")
            }
            var headerConnection = response.headers("Connection").any { "Upgrade".equals(it, true) }

            if (!headerConnection) {
                throw ProtocolException("Expected 'Connection' header value 'Upgrade' but was ${response.header("Connection")}")
            }
            val headerUpgrade = response.header("Upgrade")
            if (!"websocket".equals(headerUpgrade, true)) {
                throw ProtocolException("Expected 'Upgrade' header value 'websocket' but was '$headerUpgrade'")
            }
            val headerAccept = response.header("Sec-WebSocket-Accept")
            // Base64 of the SHA-1 of key followed by ACCEPT_MAGIC, so it matches only an answer to
            // this request's key.
            val acceptExpected = (key + ACCEPT_MAGIC).encodeUtf8().sha1().base64()
            if (acceptExpected != headerAccept) {
                throw ProtocolException(
                    "Expected 'Sec-WebSocket-Accept' header value '$acceptExpected' but was '$headerAccept'"
                )
            }
            if (exchange == null) {
                throw ProtocolException("Web Socket exchange missing: bad interceptor?")
            }
        }

        fun failWebSocket(e: Exception, response: Response?) {
            realWebsocket.failWebSocket(e, response)
        }

        /**
         * This method and those below forward to realWebsocket, so queueing and closing follow
         * RealWebSocket's rules.
         */
        override fun cancel() {
            realWebsocket.cancel()
        }

        override fun close(code: Int, reason: String?): Boolean {
            return realWebsocket.close(code, reason)
        }

        override fun queueSize(): Long {
            return realWebsocket.queueSize()
        }

        override fun request(): Request {
            return realWebsocket.request()
        }

        override fun send(text: String): Boolean {
            return realWebsocket.send(text)
        }

        override fun send(bytes: ByteString): Boolean {
            return realWebsocket.send(bytes)
        }

    }

    override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket {
        // Uses this client's ping interval and compression threshold, the shared TaskRunner and no
        // initial extensions; connect only enqueues, so the socket is returned before onOpen.
        val webSocket = MyWebSocket(
            TaskRunner.INSTANCE, request, listener, Random(),
            pingIntervalMillis.toLong(), null, minWebSocketMessageToCompress
        )
        webSocket.connect(this)
        return webSocket
    }

    public override fun clone(): Any {
        return super.clone()
    }
}
