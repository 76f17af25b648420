package lookup

import java.io.File

object TextResolver {
    // The asset lookup key of a name: its path under the app's flutter_assets folder.
    fun resolve(name: String): String = "flutter_assets" + File.separator + name
}
