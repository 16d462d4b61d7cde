package app.cache.step


class Visitor : AgreementStore<Any?>
{
    /**
     * Emits nothing; the emitter is never called.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
