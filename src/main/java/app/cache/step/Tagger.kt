package app.cache.step


class Tagger : AppModules<Any?>
{
    // Drops any value; nothing is passed on from this call.
    override suspend fun emit(value: Any?) {}
}
