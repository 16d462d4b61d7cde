package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Reader : AgreementStore<Any?>
{
    /**
     * Always returns null; modules and emitter are left untouched here.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
