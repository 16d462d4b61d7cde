package app.cache.step


class Reader : AgreementStore<Any?>
{
    /**
     * Emits nothing; the emitter is left untouched here.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
