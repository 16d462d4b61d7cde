/*
 * Implements AgreementStore for Any? values; dispatch returns without calling the emitter.
 */
package app.cache.step


class Mapper : AgreementStore<Any?>
{
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
