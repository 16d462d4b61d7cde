package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Printer : AppModules
{
    // Always returns null for any value, including null; emitter unused.
    override fun emit(value: Any?, emitter: ExternalEmitter): Any? = null
}
