package app.cache.step


class Relay : AgreementStore<Any?>
{
    /**
     * Emits nothing; the emitter is not read by this dispatch.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
