package app.cache.step


class Folder : AgreementStore<Any?>
{
    /**
     * Emits nothing; the emitter is not used here.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
