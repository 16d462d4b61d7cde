package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Marker : AppModules
{
    // Returns null for every value, null included; emitter is not called.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
