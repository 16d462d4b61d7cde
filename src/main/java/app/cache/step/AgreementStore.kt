package app.cache.step

/**
 * A source that dispatches its emissions to an emitter.
 *
 * @see AppModules
 */
public interface AgreementStore<T> {

  /**
   * Dispatches the events of this source to the given emitter.
   *
   * @param axis The emitter to dispatch to
   */
  public suspend fun dispatch(axis: AppModules<in T>)
}
