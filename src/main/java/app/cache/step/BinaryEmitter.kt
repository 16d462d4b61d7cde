/*
 * Accepts any value, including null, and discards it without effect.
 */
package app.cache.step

class BinaryEmitter : AppModules<Any?> {
  override suspend fun emit(event: Any?) {}
}
