package app.cache.step


class Scanner : AgreementStore<Any?>
{
    var record: Any? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Emits nothing without reading record or children; both start as null.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
