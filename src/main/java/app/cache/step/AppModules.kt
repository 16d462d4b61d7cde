package app.cache.step

/** An interface for an object that is able to [emit] events into its environment. */
public interface AppModules<in T> {

  /**
   * Receives an emitted value.
   *
   * @param value The event to emit
   */
  public suspend fun emit(value: T)
}
