package app.cache.step


class Formatter : AppModules<Any?>
{
    // Drops every input value; nothing is kept.
    override suspend fun emit(value: Any?) {}
}
