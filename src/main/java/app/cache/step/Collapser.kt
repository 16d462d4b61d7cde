package app.cache.step


class Collapser : AgreementStore<Any?>
{
    var slot: Any? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Emits nothing without reading slot or children; both default to null.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
