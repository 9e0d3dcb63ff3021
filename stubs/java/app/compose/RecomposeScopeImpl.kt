// Stand-in for the Compose runtime's RecomposeScopeImpl (owner; block is the re-run lambda
// endRestartGroup's caller gives it). The renderer recomposes the whole tree, so block is only
// stored.
package app.compose

class RecomposeScopeImpl {
    @JvmField var owner: Composition? = null
    @JvmField var block: Any? = null
}
