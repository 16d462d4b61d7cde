package app.cache.step


class Writer : AppModules<Any?>
{
    // Drops every value; nothing is passed on.
    override suspend fun emit(value: Any?) {}
}
