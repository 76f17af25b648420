/*
 * A SessionBuilder subtype that passes its context and options straight through.
 */
package compat

import android.content.Context
import session.SessionBuilder
import session.SessionOptions

class CompatSessionBuilder(context: Context, sessionOptions: SessionOptions) : SessionBuilder(context, sessionOptions)
