package app.collections

import java.lang.reflect.Array as ReflectArray
import java.util.Arrays

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Copies the elements of this collection into a new array sized to the number of elements
 * actually returned by its iterator.
 */
fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = size

    if (size == 0) return EMPTY_ARRAY

    val iterator = iterator()
    // The iterator can still be empty even though size was nonzero, if the collection shrank in
    // the meantime.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Reallocate in case the collection was concurrently updated
            var newLength = (index * 3 + 1) ushr 1
            // Growth is about 1.5x: index 10 gives 31 ushr 1 = 15. If that growth wraps past 32
            // bits, the result is not above index. The length is then capped at 2147483645, and an
            // array already at the cap cannot grow.
            if (newLength <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newLength = 2147483645
            }
            result = result.copyOf(newLength)
        } else if (!iterator.hasNext()) {
            // The iterator returned fewer elements than size, so the result is trimmed to the
            // count actually read.
            return result.copyOf(index)
        }
    }
}


/**
 * Copies the elements of this collection into [array] if they fit, otherwise into a new array
 * of the same component type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.collectionToArray(array: Array<T>): Array<T> {
    val size = size

    if (size == 0) {
        // A null right after the last element marks the end, as in the toArray(T[]) contract. With
        // no elements, that null goes in slot 0.
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    val iterator = iterator()

    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    // The caller's array is reused only when size fits. Otherwise a new array is made with the
    // same runtime component type, so the result keeps that type.
    var result: Array<T> =
            if (size <= array.size) array else ReflectArray.newInstance(array.javaClass.componentType, size) as Array<T>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Reallocate in case the collection was concurrently updated
            var newLength = (index * 3 + 1) ushr 1
            if (newLength <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newLength = 2147483645
            }
            result = Arrays.copyOf(result, newLength)
        } else if (!iterator.hasNext()) {
            // Trim in case the collection was concurrently updated
            if (result === array) {
                // The caller's array is returned untrimmed, with null just after the last element
                // written.
                array[index] = null as T
                return array
            }
            return Arrays.copyOf(result, index)
        }
    }
}
