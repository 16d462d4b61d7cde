package app.cache.step


class ClickBinder : AppModules<Any?>
{
    // Drops every value; nothing is kept or passed on.
    override suspend fun emit(value: Any?) {}
}
