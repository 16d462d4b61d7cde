package app.cache.step


class Splitter : AgreementStore<Any?>
{
    /**
     * Emits nothing; the emitter is not called here.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
