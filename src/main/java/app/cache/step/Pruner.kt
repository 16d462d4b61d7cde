package app.cache.step


class Pruner : AppModules<Any?>
{
    // Returns at once; the passed value is ignored.
    override suspend fun emit(value: Any?) {}
}
