// Stand-in for the Compose runtime's persistent-ordered-set end marker.
package chain

object EndOfChain
