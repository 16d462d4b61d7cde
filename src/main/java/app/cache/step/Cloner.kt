package app.cache.step


class Cloner : AgreementStore<Int>
{
    /**
     * Store is typed for Int; dispatch emits nothing to the Int emitter.
     */
    override suspend fun dispatch(axis: AppModules<in Int>) {}
}
