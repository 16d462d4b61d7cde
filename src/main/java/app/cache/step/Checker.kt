package app.cache.step


class Checker : AgreementStore<Any?>
{
    var slot: Any? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Emits nothing without consulting slot or children, which default to null.
     */
    override suspend fun dispatch(axis: AppModules<in Any?>) {}
}
