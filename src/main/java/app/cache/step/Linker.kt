package app.cache.step


class Linker : AgreementStore<Any?>
{
    /**
     * Emits nothing; the given emitter receives no events.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
