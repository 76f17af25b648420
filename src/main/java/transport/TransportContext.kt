package transport

import encoding.Priority

// Where events go: a backend, the priority of its events and its extras.
class TransportContext(val backendName: String?, val priority: Priority?, val extras: ByteArray?)
