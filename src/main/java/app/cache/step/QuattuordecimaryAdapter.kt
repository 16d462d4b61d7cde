/*
 * Source whose dispatch completes without emitting anything to the emitter.
 */
package app.cache.step

class QuattuordecimaryAdapter : AgreementStore<Any?> {
  override suspend fun dispatch(event: AppModules<in Any?>) {}
}
