package app.cache.step


class Hasher : AgreementStore<Any?>
{
    var bucket: Any? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Emits nothing without reading bucket or children; both may stay null.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
