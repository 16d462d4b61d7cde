/*
 * Accepts only non-null values, since T is Any; emit ignores them.
 */
package app.cache.step

class ObjectEmitter : AppModules<Any> {
  override suspend fun emit(event: Any) {}
}
