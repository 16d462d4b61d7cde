package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Tagger : AppModules
{
    // Returns null for any value; emitter receives nothing from this call.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
