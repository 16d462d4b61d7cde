package app.cache.step


class Walker : AgreementStore<Any?>
{
    var entry: Any? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Emits nothing without reading entry or children, so both may remain null.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
