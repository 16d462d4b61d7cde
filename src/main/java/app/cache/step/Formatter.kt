package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Formatter : AppModules
{
    // Returns null for every input value; the emitter is never called.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
