/*
 * Connection states of SocketCore; connect returns early on OPEN or CONNECTING.
 */
package com.zenmetix.liftoff.socketcore.model

/** State of the chat socket, as the data source checks it before sending. */
enum class SocketConnectionStatus {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED
}
