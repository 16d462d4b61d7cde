/*
 * Checks that UnaryAdapter.dispatch returns without emitting any value into the receiver it is
 * given, which records every emitted value.
 */
package app.cache.step

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class UnaryAdapterTest {
    @Test
    fun dispatchesNothingToTheEmitter() = runBlocking {
        val received = mutableListOf<Any?>()
        UnaryAdapter().dispatch(object : AppModules<Any?> {
            override suspend fun emit(value: Any?) { received += value }
        })
        assertEquals(emptyList<Any?>(), received)
    }
}
