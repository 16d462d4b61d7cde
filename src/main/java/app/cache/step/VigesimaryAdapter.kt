/*
 * Keeps slot and children fields, yet dispatch neither reads them nor calls emit.
 */
package app.cache.step

class VigesimaryAdapter : AgreementStore<Any?> {
  @JvmField
  var slot: Any? = null

  /** Adapters held by this adapter. */
  @JvmField
  var children: Array<AgreementStore<*>?>? = null

  override suspend fun dispatch(event: AppModules<in Any?>) {}
}
