package app.cache.step

import common.ExternalHolder.ExternalEmitter

class ClickBinder : AppModules
{
    // Returns null regardless of value; nothing is sent to the emitter.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
