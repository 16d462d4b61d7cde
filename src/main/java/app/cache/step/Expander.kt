package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Expander : AppModules
{
    // Returns null for every input; callers must accept a null result.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
