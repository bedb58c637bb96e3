/*
 * Wraps another SSLSocketFactory and narrows the enabled protocols on each socket it creates to
 * TLSv1.2 and TLSv1.1, keeping only those the socket supports. Every createSocket overload
 * delegates to the wrapped factory, then passes the result through enableTLSOnSocket. Cipher-suite
 * queries pass straight through unchanged.
 */
package ru.privitro.wrs.net.wrs.net

import java.io.IOException
import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TLSSocketFactory(private val sslSocketFactory: SSLSocketFactory) : SSLSocketFactory() {
    /**
     * The filter keeps this order, so TLSv1.2 is listed before TLSv1.1 in the enabled set.
     */
    private val protocols = arrayOf("TLSv1.2", "TLSv1.1")

    override fun getDefaultCipherSuites(): Array<String> = sslSocketFactory.defaultCipherSuites

    @Throws(IOException::class)
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean) =
        sslSocketFactory.createSocket(socket, host, port, autoClose).enableTLSOnSocket()

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int) =
        sslSocketFactory.createSocket(host, port).enableTLSOnSocket()

    @Throws(IOException::class)
    override fun createSocket(
        host: String?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ) = sslSocketFactory.createSocket(host, port, localAddress, localPort).enableTLSOnSocket()

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int) =
        sslSocketFactory.createSocket(address, port).enableTLSOnSocket()

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ) = sslSocketFactory.createSocket(address, port, localAddress, localPort).enableTLSOnSocket()

    override fun getSupportedCipherSuites(): Array<String> = sslSocketFactory.supportedCipherSuites

    /**
     * Example: a socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with TLSv1.2 and TLSv1.1
     * enabled. A null or non-SSL socket, or one supporting neither protocol, is returned
     * unchanged.
     */
    private fun Socket?.enableTLSOnSocket(): Socket? =
        if (this is SSLSocket && this.isTLSServerEnabled()) {
            this.enabledProtocols = protocols.filter { it in supportedProtocols }.toTypedArray()
            this
        } else this

    /**
     * True as soon as any supported protocol is in the list. This ensures the filter above never
     * assigns an empty protocol array.
     */
    private fun SSLSocket.isTLSServerEnabled(): Boolean {
        for (protocol: String in supportedProtocols)
            if (protocols.contains(protocol)) return true
        return false
    }
}
