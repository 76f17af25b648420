// Stand-in for Firebase's ComponentRegistrar: what a library registers with Firebase.
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<Any>
}
