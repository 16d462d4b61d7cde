package app.cache.step


class Sorter : AppModules<Any?>
{
    // Drops any value; nothing is stored.
    override suspend fun emit(value: Any?) {}
}
