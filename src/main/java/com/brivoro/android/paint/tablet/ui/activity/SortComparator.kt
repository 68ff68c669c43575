/*
 * Compares two objects by a rule chosen by kind, casting both arguments to the type that kind
 * expects. Mismatched types fail on the cast, and unlisted kinds throw IllegalArgumentException.
 */
package com.brivoro.android.paint.tablet.ui.activity

import android.graphics.Point
import app.cloud2.FileEntry
import java.io.File
import java.lang.reflect.Constructor

class SortComparator(@JvmField val kind: Int): Comparator<Any?>
{
    override fun compare(o1: Any?, o2: Any?): Int
    {
        when(kind)
        {
            // Files are compared by name with case-sensitive String order; kind 7 does the same.
            0 ->
            {
                o1 as File
                o2 as File
                return o1.name.compareTo(o2.name)
            }
            1, 2 ->
            {
                o1 as String
                o2 as String
                return o1.compareTo(o2)
            }
            3 ->
            {
                o1 as ArtworkPostInfo
                o2 as ArtworkPostInfo
                // Negating the result sorts by tagText in descending order.
                return (o1.tagText.compareTo(o2.tagText)) * -1
            }
            7 ->
            {
                o1 as File
                o2 as File
                return o1.name.compareTo(o2.name)
            }
            8 ->
            {
                o1 as Constructor<*>
                o2 as Constructor<*>

                // Swapped arguments put constructors with more parameters first. For example, 3
                // against 1 gives compareValues(1, 3), which is negative, so the 3-parameter
                // constructor sorts first.
                return compareValues(o2.parameterTypes.size, o1.parameterTypes.size)
            }
            9 ->
            {
                o1 as FileEntry
                o2 as FileEntry
                return o1.path.compareTo(o2.path)
            }
            10 ->
            {
                o1 as String
                o2 as String

                // Characters before index 4 are not compared.
                val min = Math.min(o1.length, o2.length)
                // For example, "ab01x" and "cd01y" differ first at index 4, where 'x' < 'y' gives
                // -1. Strings of four characters or fewer skip the loop.
                var i = 4
                while (i < min)
                {
                    val ca = o1[i]
                    val cb = o2[i]

                    if (ca != cb)
                    {
                        return if (ca.compareTo(cb) >= 0) 1 else -1
                    }
                    i++
                }

                // When all compared characters match, the longer string sorts later. Equal lengths
                // count as equal even if the first four characters differ.
                return if (o1.length == o2.length)
                {
                    0
                } else if (o1.length >= o2.length)
                {
                    1
                } else
                {
                    -1
                }
            }
            11 ->
            {
                o1 as Point
                o2 as Point
                // Points sort by ascending x.
                return o1.x - o2.x
            }
            12 -> {
                o1 as File
                o2 as File

                // Newer files come first. The Long difference is reduced to its sign instead of
                // being cast to Int.
                val diff = o2.lastModified() - o1.lastModified()
                return if (diff == 0L) 0 else if (diff < 0L) -1 else 1
            }
            else ->
            {
                // Kinds 4 to 6 and 13 up sorted ad-SDK and HTTP-library types, left out of this build.
                throw IllegalArgumentException("kind " + kind)
            }
        }
    }
}
