package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Merger : AppModules
{
    // Returns null for any value, including null; emitter goes unused.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
