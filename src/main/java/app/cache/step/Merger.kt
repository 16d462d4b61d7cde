package app.cache.step


class Merger : AppModules<Any?>
{
    // Drops any value, including null.
    override suspend fun emit(value: Any?) {}
}
