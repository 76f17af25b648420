package factories

import android.content.Context
import session.SessionBuilder
import session.SessionOptions

// Makes the options of a session, then the session from them.
interface SessionFactory {
    fun createOptions(context: Context): SessionOptions

    @Throws(Exception::class)
    fun createSession(context: Context, sessionOptions: SessionOptions): SessionBuilder
}
