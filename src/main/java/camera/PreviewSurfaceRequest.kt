package camera

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

// A request for a preview surface of the given resolution. It keeps the surface attached to it
// until it is released, and then hands that surface to onReleased on the given executor.
class PreviewSurfaceRequest(val resolution: Size) {

    var surface: Surface? = null
        private set
    private var executor: Executor? = null
    private var onReleased: ((Surface) -> Unit)? = null

    fun attachSurface(surface: Surface, executor: Executor, onReleased: (Surface) -> Unit) {
        this.surface = surface
        this.executor = executor
        this.onReleased = onReleased
    }

    fun release() {
        val released = surface ?: return
        val callback = onReleased!!
        surface = null
        executor!!.execute { callback(released) }
    }
}
