/*
 * needUpdate compares dot-separated parts as numbers, so 10 beats 9, and a version missing a
 * trailing zero does not count as newer.
 */
package appcore.common.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionUtilTest {
    @Test
    fun comparesDottedNumbers() {
        assertTrue(VersionUtil.needUpdate("1.9.0", "1.10.0"))
        assertFalse(VersionUtil.needUpdate("1.10.0", "1.9.0"))
        assertFalse(VersionUtil.needUpdate("1.0.0", "1.0"))
    }
}
