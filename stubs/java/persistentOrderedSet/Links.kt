// Stand-in for the Compose runtime's persistent ordered set links (previous, next).
package persistentOrderedSet

class Links(@JvmField val previous: Any?, @JvmField val next: Any?)
