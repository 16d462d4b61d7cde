/*
 * Discards every emitted value; no state is read or changed.
 */
package app.cache.step

class QuaternaryEmitter : AppModules<Any?> {
  override suspend fun emit(event: Any?) {}
}
