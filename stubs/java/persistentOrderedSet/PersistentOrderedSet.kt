// Stand-in for the Compose runtime's persistent ordered set: an immutable set kept as a map of
// element -> Links in insertion order, with its first and last element.
package persistentOrderedSet

import chain.EndOfChain

class PersistentOrderedSet<E>(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val hashMap: PersistentHashMap<Links>
) {
    fun isEmpty(): Boolean = hashMap.size == 0

    /** The set without element (this set itself when it is absent). */
    fun minus(element: Any?): PersistentOrderedSet<E> {
        val links = hashMap[element] ?: return this
        var map = hashMap.remove(element)
        if (links.previous !== EndOfChain) {
            map = map.put(links.previous, Links(map[links.previous]!!.previous, links.next))
        }
        if (links.next !== EndOfChain) {
            map = map.put(links.next, Links(links.previous, map[links.next]!!.next))
        }
        val first = if (links.previous === EndOfChain) links.next else firstElement
        val last = if (links.next === EndOfChain) links.previous else lastElement
        return PersistentOrderedSet(first, last, map)
    }

    companion object {
        @JvmField val EMPTY = PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap())
    }
}

/** Immutable map: put and remove return a new map. */
class PersistentHashMap<V>(private val map: Map<Any?, V> = emptyMap()) {
    val size: Int get() = map.size

    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    operator fun get(key: Any?): V? = map[key]

    fun put(key: Any?, value: V): PersistentHashMap<V> = PersistentHashMap(LinkedHashMap(map).apply { put(key, value) })

    fun remove(key: Any?): PersistentHashMap<V> = PersistentHashMap(LinkedHashMap(map).apply { remove(key) })
}
