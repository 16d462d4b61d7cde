package app.cache.step


class Expander : AppModules<Any?>
{
    // Drops every input value; nothing is returned.
    override suspend fun emit(value: Any?) {}
}
