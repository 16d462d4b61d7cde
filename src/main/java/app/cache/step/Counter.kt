package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Counter : AppModules
{
    // Always returns null whatever value is given; emitter is unused.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
