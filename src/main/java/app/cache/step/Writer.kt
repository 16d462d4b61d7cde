package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Writer : AppModules
{
    // Always returns null regardless of value; nothing is passed to emitter.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
