/*
 * Emit accepts any value and returns without storing or forwarding it.
 */
package app.cache.step

class SecondaryEmitter : AppModules<Any?> {
  override suspend fun emit(event: Any?) {}
}
