// Stand-in for a Compose runtime holder of a releasable handle (FunctionDispatch kind 0).
package app.compose

class Pending {
    @JvmField var handle: Releasable? = null
}
