package app.cache.step


class Marker : AppModules<Any?>
{
    // Drops every value, null included.
    override suspend fun emit(value: Any?) {}
}
