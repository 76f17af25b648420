/*
 * A SessionOptions subtype that passes its context and version straight through.
 */
package compat

import android.content.Context
import session.SessionOptions

class CompatSessionOptions(context: Context, version: Int) : SessionOptions(context, version)
