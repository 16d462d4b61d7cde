package app.cache.step

class VigesimaryAdapter : AgreementStore<Any?> {
  @JvmField
  var slot: u129bu1261u129bu129bu129bu1261.u1261u129bu129bu1261u1263u129bu1263u129bu1263.u129bu1263u1263u129bu1261u129b.u1263u129bu129bu1263? = null

  /** Adapters held by this adapter. */
  @JvmField
  var children: Array<AgreementStore<*>?>? = null

  /**
   * Reads neither slot nor children, both null by default; emits nothing.
   */
  override suspend fun dispatch(event: AppModules<in Any?>) {}
}
