/*
 * Source of Long values whose dispatch leaves the given emitter untouched.
 */
package app.cache.step

class OctodecimaryAdapter : AgreementStore<Long> {
  override suspend fun dispatch(event: AppModules<in Long>) {}
}
