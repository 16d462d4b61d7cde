/*
 * Dispatch never calls emit, so the passed emitter receives no events.
 */
package app.cache.step

class SeptendecimaryAdapter : AgreementStore<Any?> {
  override suspend fun dispatch(event: AppModules<in Any?>) {}
}
