package app.cache.step


class Printer : AppModules<Any?>
{
    // Drops any value, including null, without keeping it.
    override suspend fun emit(value: Any?) {}
}
