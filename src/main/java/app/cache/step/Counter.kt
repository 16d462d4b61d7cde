package app.cache.step


class Counter : AppModules<Any?>
{
    // Drops whatever value is given, null included.
    override suspend fun emit(value: Any?) {}
}
