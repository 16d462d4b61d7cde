package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Sorter : AppModules
{
    // Always returns null for any value; the emitter is never used.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
