/*
 * Starts a transport context from a builder with no context or options.
 */
package transport

import session.SessionBuilder

object TransportContexts {
    fun builder(): SessionBuilder = SessionBuilder()
}
