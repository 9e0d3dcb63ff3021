// Stand-in for the Compose runtime's RecomposeScopeImpl (owner).
package app.compose

class RecomposeScopeImpl {
    @JvmField var owner: Composition? = null
}
