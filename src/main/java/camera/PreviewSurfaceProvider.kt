package camera

// Gives a preview request the surface that the camera draws into.
interface PreviewSurfaceProvider {
    fun provideSurface(request: PreviewSurfaceRequest)
}
