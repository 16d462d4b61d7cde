package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Pruner : AppModules
{
    // Always returns null; the passed value and emitter are ignored.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
