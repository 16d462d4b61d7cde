package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Mapper : AgreementStore<Any?>
{
    /**
     * Always yields null; callers must accept a null visit result.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
