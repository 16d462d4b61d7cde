package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Linker : AgreementStore<Any?>
{
    /**
     * Always returns null; callers must handle a null visit result.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
