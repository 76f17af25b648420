/*
 * Holds a session's context and the version its options were made with.
 */
package session

import android.content.Context

open class SessionOptions(val context: Context, val version: Int)
