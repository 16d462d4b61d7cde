/*
 * Emitter accepting any value or null; each emit call does nothing.
 */
package app.cache.step

class PrimaryEmitter : AppModules<Any?> {
  override suspend fun emit(event: Any?) {}
}
